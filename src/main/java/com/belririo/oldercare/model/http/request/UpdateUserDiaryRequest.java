package com.belririo.oldercare.model.http.request;

/**
 * id names the diary to update; left unset it is 0, the primitive default.
 */
public class UpdateUserDiaryRequest {
    public int id;//"日记ID",
    public int user_id;//"用户ID",
    public int type;//"日记类型（1-日常，2-睡眠，3-护理），复选",
    public int status;//"日记状态（1-姿态，2-心情，3-体征），复选",
    public String value;//"具体选择项（每个选项使用逗号分隔）",
    public String note;//"日记备注",
    public String date;//"日期",
    public String time;//"时间"
}
