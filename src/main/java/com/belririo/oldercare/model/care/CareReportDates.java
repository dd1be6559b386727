/*
 * Keeps a record id, -1 until one is given, and a dates string that starts empty.
 */
package com.belririo.oldercare.model.care;

public class CareReportDates {

    public int id=-1;
    //时间列表:日期_日期_日期
    public String dates="";
    public CareReportDates(){

    }

    public CareReportDates(int id) {
        this.id = id;
    }
}
