package com.belririo.oldercare.model;

/**
 * Fields without a sample entry (identity_card, contact_phone, birthday, phone) start null; the
 * int switches start at 0.
 */
public class UpdateUserInfo {

    /**
     * id : 13
     * name : 我的名字
     * gender : 0
     * contact_name : 联系人姓名
     * blood_group : B
     * data_switch : 1
     * snore_switch : 1
     * warn_switch : 0
     * disease : 糖尿病
     * systolic_pressure : 150
     * diastolic_pressure : 50
     */

    public int id;
    public String name;
    public int gender;
    public String identity_card;
    public String contact_name;
    public String contact_phone;
    public String blood_group;
    public int data_switch;
    public int snore_switch;
    public int warn_switch;
    public String birthday;
    public String disease;
    public String phone;
    public int systolic_pressure;
    public int diastolic_pressure;
}
