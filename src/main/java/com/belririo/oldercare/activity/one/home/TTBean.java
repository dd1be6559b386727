package com.belririo.oldercare.activity.one.home;

public class TTBean {
    public TTBean(){}
    public TTBean(int type, String data){
        this.type = type;
        this.data = data;
    }
    /**
     * data may be null or empty, and TTAdapter then shows a prompt.
     */
    public int type;//1、血糖 2、体重 3、血氧 4、血压 5、体温
    public String data;
}
