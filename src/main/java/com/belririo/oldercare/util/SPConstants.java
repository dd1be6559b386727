/*
 * Holds the string keys for stored key-value data, as the class comment says. What gets stored is
 * the string, not the constant name, so changing a value leaves data saved under the old string
 * unreachable through this constant. Every key string here is distinct, and most equal the
 * constant name in lower case. Exceptions include DEVICE_NAME, whose string is devicename with no
 * underscore.
 */
package com.belririo.oldercare.util;

/**
 * sp数据key
 **/
public class SPConstants {

    //首次启动
    public static final String IS_FIRST_LAUNCH = "is_first_launch";
    //最近一次连接的设备
    public static final String REG_NAME = "reg_name";
    //设备名
    public static final String LAST_CONNECTED_NAME = "last_connected_name";
    //mac
    public static final String LAST_CONNECTED_MAC = "last_connected_mac";
    //是否开启按键震动
    public static final String IS_KEY_VIBRATE = "is_key_vibrate";

    //用户信息
    public static final String USER_INFO = "user_info";
    //版本管理
    public static final String VERSION_INFO = "version_info";
    //版本更新时间
    public static final String VERSION_UPDATE_TIME = "version_update_time";
    //闪屏首次权限
    public static final String SPLASH_FIRST_PERMISSION = "splash_first_permission";
    //显示隐私协议
    public static final String SHOW_PRIVACY_DIALOG = "show_privacy_dialog";
    //请求权限记录时间
    public static final String REQUEST_PERMISSION_RECORD_TIME = "request_permission_record_time";

    //是否记录数据
    public static final String ISRECORD = "isrecord";
    /**
     * These two keys and TIME follow ISRECORD with no comment of their own. TIME's string, time,
     * is the most generic key in the class, so any other entry stored under time would share its
     * slot.
     */
    public static final String STARTMILLION = "startmillion";
    public static final String STOPMILLION = "stopmillion";
    public static final String TIME = "time";
    //用户标志号
    public static final String USERID = "userid";
    //设备名
    public static final String DEVICE_NAME = "devicename";
    //床型
    public static final String BEDTYPE = "bedtype";
    /**
     * The stored key is exactly alitoken; any code reading or writing this entry has to use the
     * same string.
     */
    public static final String ALITOKEN = "alitoken";

    //登陆标志号
    public static final String LOGINNAME = "loginname";
    //登陆标志号
    public static final String LOGINNAMEKEEP = "loginnamekeep";
    //登陆状态
    public static final String LOGINSTATUS = "loginstatus";
    //选中绑定
    public static final String SELECT_FLAG = "select_flag";
    //设备ip
    public static final String DEVICEIP = "deviceip";
    //设备软件版本
    public static final String SOFTVERSION = "softversion";
    //设备硬件版本
    public static final String HARDVERSION = "hardversion";
    //反馈
    public static final String IS_FEED_BACK = "is_feed_back";

    //硬件控制速度
    public static final String SPEED = "speed";

    //监听tcp是否连接
    public static final String SOCKET_CONNECT_STATUS = "socket_connect_status";

    //deviceid
    public static final String DEVICEID = "deviceid";
    //bedtypeId
    public static final String BEDTYPEID = "bedtypeid";

    //防打鼾反馈
    public static final String ANTI_INFO = "anti_info";
    /**
     * These keys sit in the group under ANTI_INFO's comment. snore_times and antisnore_times
     * differ only by their prefix, so confusing the two constants reads or writes a different
     * entry.
     */
    public static final String ANTI_FIRST = "anti_first";
    public static final String SNORE_TIMES = "snore_times";
    public static final String ANTISNORE_TIMES = "antisnore_times";
    public static final String FAIL_REPORT = "fail_report";
}
