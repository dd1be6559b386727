/*
 * Holds a user's profile, contact, health-setting and device fields plus a token. Strings start
 * null and ints start at 0, with gender set to 0 explicitly.
 */
package com.belririo.oldercare.model;

public class UserInfo {

    /**
     * id : 14
     * gender : 0
     * data_switch : 1
     * blood_group : O
     * snore_switch : 1
     * warn_switch : 0
     * disease : Diabetes
     * systolic_pressure : 110
     * diastolic_pressure : 40
     * blood_pressure : 110/40
     * device_id : KESFF001
     * sleep_time : 03/07/2021 02:19:01
     * awake_time : 03/05/2021 22:27:24
     */

    public int id;
    public String name;
    public String img;
    public int gender = 0;
    public String identity_card;
    public String contact_name;
    public String contact_phone;
    public int data_switch;
    public String blood_group;
    public int snore_switch;
    public int warn_switch;
    public String birthday;
    public String disease;
    public String phone;
    public int systolic_pressure;
    public int diastolic_pressure;
    /**
     * Text form kept alongside the two numeric pressures; the sample joins systolic and diastolic
     * with a slash, e.g. 110/40.
     */
    public String blood_pressure;
    public String token;
    public String device_id;
    /**
     * Both times are kept as formatted strings rather than parsed date types, as in the sample
     * above.
     */
    public String sleep_time;
    public String awake_time;
}
