package com.belririo.oldercare.model.http.request.user;

/**
 * Fields are package-private with no accessors, so code outside this package cannot set them.
 */
public class UpdateUserRequest {
    int id;//"系统中用户ID",
    int gender;//"用户性别（1-男，2-女）",
    /**
     * Unset switches stay 0, which the notes define as off.
     */
    int snore_switch;//"打鼾开关（0关闭，1打开）"
    int warn_switch;//"报警开关（0关闭，1打开）"
    String birthday;//"用户生日",
    String blood_group;//"血型",
    String identity_card;//"身份证号码",
    String name;//"用户名称",
    int systolic_pressure;//"收缩压阈值（低值）",
    int diastolic_pressure;//"舒张压阈值（高值）",
    String contact_name;//"紧急联系人名称",
    String contact_phone;//"紧急联系人电话",
    String phone;//"联系人电话",
}
