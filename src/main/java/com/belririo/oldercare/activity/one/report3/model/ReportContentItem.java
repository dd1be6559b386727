/*
 * Plain data holder for one report row: an int status code and four display strings. The empty
 * constructor leaves every field at its default.
 */
package com.belririo.oldercare.activity.one.report3.model;

public class ReportContentItem{
    public int status;
    public String title;
    public String num;
    public String tip;
    public String statusTxt;
    public ReportContentItem(){}
    public ReportContentItem(int status,String title,String num,String tip,String statusTxt){
        this.status = status;
        this.title = title;
        this.num = num;
        this.tip = tip;
        this.statusTxt = statusTxt;
    }
}
