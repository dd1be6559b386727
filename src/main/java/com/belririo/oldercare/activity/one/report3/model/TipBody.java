/*
 * Payload for the bottom tip popup: reference range, status word and colour, title, one or two
 * values with units, a content type that selects the layout, and explanatory text. The
 * nine-argument constructor sets the first value only.
 */
package com.belririo.oldercare.activity.one.report3.model;

public class TipBody {
    public String range; //参考范围
    public String status; //状态字
    public int statusColor; //状态字颜色
    /**
     * False by default; the fragment passes true only when a report is loaded.
     */
    public boolean hadStatus = false;
    public String title;
    public String content0;
    public String content0Unit;
    /**
     * Not set by either constructor, so it and content1Unit stay null unless assigned directly.
     */
    public String content1;
    public String content1Unit;
    public TipContentType contentType = TipContentType.DEFAULT;
    public String tip;
    public TipBody(){}
    public TipBody(String range,String status,int statusColor,boolean hadStatus,String title,String content0,String content0Unit,TipContentType contentType,String tip){
        this.tip = tip;
        this.range = range;
        this.statusColor = statusColor;
        this.status = status;
        this.hadStatus = hadStatus;
        this.title = title;
        this.content0 = content0;
        this.content0Unit = content0Unit;
        this.contentType = contentType;
    }
}
