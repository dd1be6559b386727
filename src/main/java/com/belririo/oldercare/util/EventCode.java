/*
 * Collects the identifiers that the app's components pass as event codes: int constants for most
 * events, plus three String keys. Interface fields are implicitly public, static and final, and
 * these are compile-time constants, so code that uses them has the value inlined and must be
 * recompiled when a value changes. Codes are grouped by topic into ranges: small decimal and hex
 * values up to 133, a 1001 to 1052 range, and 1100 to 1129. Several groups are declared out of
 * numeric order, so a code's neighbours in the file are not always its numeric neighbours.
 */
package com.belririo.oldercare.util;

/**
 * Holds no methods, so a class can implement it just to use the names unqualified, or refer to
 * them as EventCode.NAME.
 */
public interface EventCode {

    /***************************************************************************/
    //蓝牙通知开启成功
    String EVENT_BLE_NOTIFY_SUCCESS = "onNotifySuccess";

    /**
     * 去一站式协议
     */
    int EVENTBUS_GO_PROTOCOL = 1;

    /**
     * 设置
     */
    //显示toast信息
    int EVENTBUS_SHOW_MESSAGE = 2;
    //刷新设备连接状态
    int EVENTBUS_REFRESH_DEVICE_CONNECT_STATUS = 3;
    //弹出对话框
    int EVENTBUS_REQUEST_WRITE_SETTING = 5;
    //刷新LED
    int EVENTBUS_REFRESH_LED_STATUS = 6;
    //开始搜索
    int EVENTBUS_START_SEARCHING = 7;
    //跳转GPS设置
    int EVENTBUS_GO_GPS_SETTING = 8;

    /**
     * Takes 9 in the same int sequence as the EVENTBUS_ codes around it, even though its name
     * lacks that prefix.
     */
    int SHOW_OR_HIDE_GPS_TIP = 9;

    //意见反馈列表刷新
    int EVENTBUS_FEEDBACK = 12;
    //检查版本
    int EVENTBUS_GETNEWVERSION = 11;
    //开始内存统计
    int STARTMEMORY = 0x66;
    //停止内存统计
    int STOPMEMORY = 0x67;
    //初始化步骤
    int INITSTEP = 0x47;
    //初始化床型
    int INITCHANGE = 0x48;

    //控制按摩测试
    int EVENTBUS_CONTROL_MASSAGE_TIMER = 14;
    //控制头部按摩强度
    int EVENTBUS_CONTROL_MASSAGE_LEVEL_HEAD = 17;
    //控制脚部按摩强度
    int EVENTBUS_CONTROL_MASSAGE_LEVEL_FOOT = 18;

    //刷新access_token
    int EVENTBUS_FRESHTOKEN = 13;
    //刷新床连接状态
    int EVENTBUS_FRESH_BED_CONNECT_STATUS = 15;
    //跳转搜索
    int EVENTBUS_GO_SEARCH = 16;

    //退出登录统一流程
    int EVNETBUS_LOGOUT = 19;
    //tcp连接成功
    int EVENTBUS_TCP_CONNECT_SUCCESS = 20;
    //点击走夜灯
    int EVENTBUS_SHOWLIGHT = 21;
    //返回页面变化
    int EVENTBUS_HOME_PAGE_CHANGE = 22;
    /**
     * 管理
     */
    //已绑定床位信息界面刷新
    int EVENTBUS_REQUESTSELECTEDBEDSIDEINFO2 = 0x6E;
    //已绑定床位信息请求失败
    int EVENTBUS_REQUESTSELECTEDBEDSIDEINFO2_FAIL = 0x71;
    //保存记忆设置
    int EVENTBUS_SAVEMEMORYTIMER = 0x6F;
    //跳转到管理页面全部列表/新增页面
    int EVENTBUS_MAIN_TO_ALL_OR_NEW = 0x70;
    //查找设备
    int EVENTBUS_FINDDEVICE = 114;
    //停止扫描
    int STOPSCAN = 115;
    //重新扫描
    int EVENTBUS_RESTART_SCAN = 116;
    //跳转恢复扫描
    int EVENTBUS_CARE_SCAN_ADD_FAIL_TO_RESUME_SCAN = 1120;
    //修改授权
    int EVENTBUS_APPLY_AUTH = 117;
    //刷新User
    int EVENTBUS_FRESH_USER = 118;
    //首页显示连接蓝牙弹窗
    int EVENTBUS_SHOW_CONNECT_POP = 119;
    //首页连接蓝牙
    int EVENTBUS_START_CONNECT_BLE = 120;
    //首页显示系统日历
    int EVENTBUS_SHOW_DAY_CALENDAR = 121;
    //刷新记录 轮询
    int EVENTBUS_FRESH_DAY_REPORT = 122;
    //修改日报告当天日期
    int EVENTBUS_CHANGE_DAY_DATE = 123;
    //从报告4一站式进首页
    int EVENTBUS_HOME_2_REPORT = 124;

    /**************************心率呼吸翻身夹杂Event******************************************/
    //心率呼吸翻身夹杂Event
    int EVENTBUS_REPORT_DAY_BREATH = 125;
    /**
     * The day-report codes run consecutively from 125 to 129, one per kind of reading named in the
     * constant.
     */
    int EVENTBUS_REPORT_DAY_HEART = 126;
    int EVENTBUS_REPORT_DAY_BLOOD = 127;
    int EVENTBUS_REPORT_DAY_SNORE = 128;
    int EVENTBUS_REPORT_DAY_EXAMPLE = 129;

    //糖尿病日历
    int EVENTBUS_SUGAR_DAY_CALENDAR = 130;
    //体征实时记录
    int EVENTBUS_RIJI_FRESH_TIMELINE = 131;

    //实时界面血氧timeline
    int EVENTBUS_REPORT_FRESH_TIMELINE = 132;
    //清除trend
    int EVENTBUS_TREND_CLEAR = 133;

    /**************************报告疾病Event******************************************/
    //报告选择日期
    int EVENTBUS_REPORT_CHOOSE_DATE = 1009;
    //清空trend
    int EVENTBUS_REPORT_CHANGE_CLEAR = 1010;
    //更新上床离床
    int EVENTBUS_HOME_ONLINE_REQUEST = 1011;
    //更新连接状态
    int EVENTBUS_CONFIG_CONNECT_STATUS = 1012;
    //离在床时长更新
    int EVENTBUS_UPDATE_SLEEP_TIME = 1013;
    //首页图表和记事本联动
    int EVENTBUS_FRESH_HOME_DIARY = 1014;
    //取消订阅报告
    int EVENTBUS_CANCEL_REQUEST_CARE = 1015;
    //同意
    int EVENTBUS_CARED_AGREE = 1016;
    //拒绝
    int EVENTBUS_CARED_CANCEL = 1017;
    //切换报告用户
    int EVENTBUS_REPORT3_CHANGE_REPORT_USER = 1018;
    //播放语音
    int EVENTBUS_REPORT3_PLAY_VOICE = 1020;
    //日日历
    int EVENTBUS_REPORT3_DAY_CALENDAR = 1021;
    //日-刷新日期
    int EVENTBUS_REPORT3_FRESH_DAY_DATE = 1022;
    //日-刷新睡眠
    int EVENTBUS_REPORT3_FRESH_DAY_SLEEP = 1023;
    //日-刷新健康指数
    int EVENTBUS_REPORT_DAY_HEALTH = 1024;
    //周日历
    int EVENTBUS_REPORT3_WEEK_CALENDAR = 1025;

    /**
     * After the week calendar at 1025, the month and year calendars take 1026 and 1027. From 1028
     * each period takes five consecutive codes in the order sleep, heart, health, pressure, snore:
     * week starts at 1028, month at 1033 and year at 1038. So the month heart code is 1033 + 1 =
     * 1034. The breath codes follow separately at 1043 to 1045, in week, month, year order.
     */
    int EVENTBUS_REPORT3_MONTH_CALENDAR = 1026;
    int EVENTBUS_REPORT3_YEAR_CALENDAR = 1027;
    int EVENTBUS_REPORT3_WEEK_SLEEP = 1028;
    int EVENTBUS_REPORT3_WEEK_HEART = 1029;
    int EVENTBUS_REPORT3_WEEK_HEALTH = 1030;
    int EVENTBUS_REPORT3_WEEK_PRESSURE = 1031;
    int EVENTBUS_REPORT3_WEEK_SNORE = 1032;
    int EVENTBUS_REPORT3_MONTH_SLEEP = 1033;
    int EVENTBUS_REPORT3_MONTH_HEART = 1034;
    int EVENTBUS_REPORT3_MONTH_HEALTH = 1035;
    int EVENTBUS_REPORT3_MONTH_PRESSURE = 1036;
    int EVENTBUS_REPORT3_MONTH_SNORE = 1037;
    int EVENTBUS_REPORT3_YEAR_SLEEP = 1038;
    int EVENTBUS_REPORT3_YEAR_HEART = 1039;
    int EVENTBUS_REPORT3_YEAR_HEALTH = 1040;
    int EVENTBUS_REPORT3_YEAR_PRESSURE = 1041;
    int EVENTBUS_REPORT3_YEAR_SNORE = 1042;
    int EVENTBUS_REPORT3_WEEK_BREATH = 1043;
    int EVENTBUS_REPORT3_MONTH_BREATH = 1044;
    int EVENTBUS_REPORT3_YEAR_BREATH = 1045;
    int EVENTBUS_REPORT3_FRESH_HOME_MODE = 1046;
    int EVENTBUS_REPORT3_FRESH_HOME_DATE = 1047;
    int EVENTBUS_REPORT3_FRESH_HOME_REPORT = 1048;
    int EVENTBUS_REPORT3_MODE_UPDATE_LOADING = 1049;
    int EVENTBUS_REPORT3_GET_MONTH = 1050;
    int EVENTBUS_REPORT3_CHANGE_DAY_MULT = 1051;//月报告上一月下一月
    int EVENTBUS_REPORT3_MAIN_ONRESUME = 1052;//onResume广播

    /**************************首页图表Event******************************************/
    //首页图表-日
    int EVENTBUS_DIARY_SUGAR_DAY = 1100;
    //首页图表-周
    int EVENTBUS_DIARY_SUGAR_WEEK = 1101;
    //首页图表-月
    int EVENTBUS_DIARY_SUGAR_MONTH = 1102;
    //首页图表-年
    int EVENTBUS_DIARY_SUGAR_YEAR = 1103;

    /**
     * Codes 1100 to 1119 form blocks of four, in day, week, month, year order, one block per
     * measurement: sugar at 1100, temperature at 1104, oxygen at 1108, weight at 1112 and blood
     * pressure at 1116. The weight year code is therefore 1112 + 3 = 1115.
     */
    int EVENTBUS_DIARY_TEMPARTURE_DAY = 1104;
    //首页图表-周
    int EVENTBUS_DIARY_TEMPARTURE_WEEK = 1105;
    //首页图表-月
    int EVENTBUS_DIARY_TEMPARTURE_MONTH = 1106;
    //首页图表-年
    int EVENTBUS_DIARY_TEMPARTURE_YEAR = 1107;
    //首页图表-日
    int EVENTBUS_DIARY_OXYGEN_DAY = 1108;
    //首页图表-周
    int EVENTBUS_DIARY_OXYGEN_WEEK = 1109;
    //首页图表-月
    int EVENTBUS_DIARY_OXYGEN_MONTH = 1110;
    //首页图表-年
    int EVENTBUS_DIARY_OXYGEN_YEAR = 1111;
    //首页图表-日
    int EVENTBUS_DIARY_WEIGHT_DAY = 1112;
    //首页图表-周
    int EVENTBUS_DIARY_WEIGHT_WEEK = 1113;
    //首页图表-月
    int EVENTBUS_DIARY_WEIGHT_MONTH = 1114;
    //首页图表-年
    int EVENTBUS_DIARY_WEIGHT_YEAR = 1115;
    //首页图表-日
    int EVENTBUS_DIARY_BLOODPRESSURE_DAY = 1116;
    //首页图表-周
    int EVENTBUS_DIARY_BLOODPRESSURE_WEEK = 1117;
    //首页图表-月
    int EVENTBUS_DIARY_BLOODPRESSURE_MONTH = 1118;
    //首页图表-年
    int EVENTBUS_DIARY_BLOODPRESSURE_YEAR = 1119;

    /**************************配网Event******************************************/
    //通知状态
    int EVENTBUS_CONFIG_NOTIFY_STATUS = 1006;
    //打开通知
    int EVENTBUS_CONFIG_OPEN_NOTIFY = 1004;
    /**
     * The configuration codes fill 1001 to 1008 but are listed out of numeric order, so read the
     * values, not their positions, to see which numbers this group already uses.
     */
    int EVENTBUS_CONFIG_SET_MTU_BACK = 1005;
    //配网进度
    int EVENTBUS_CONFIG_PROGRESS = 1007;
    //刷新床在线状态
    int EVENTBUS_FRESH_BED_ONLINE = 1008;
    //扫描到设备
    int EVENTBUS_GO_SCAN = 1001;
    //扫描完成到点击进入Flutter
    int EVENTBUS_CONNECT_STEP_TWO_SCAN = 1003;
    //进入离在床停止扫描
    int EVENTBUS_CONNECT_STEP_TWO_NEAR = 1002;

    /**
     * These four take 1121 to 1124 and are listed out of order. 1120, just below them, is declared
     * earlier beside the 114 to 118 codes, and the AI codes that follow continue from 1125.
     */
    int EVENTBUS_REPORT_TO_MAIN = 1124;
    int EVENTBUS_MAIN_CARE_PRE = 1122;
    int EVENTBUS_MAIN_CARE_NEXT = 1123;
    int EVENTBUS_MAIN_BINDS = 1121;
    //AI首页切换设备
    int EVENTBUS_AI_CHANGE_MAIN = 1125;
    //AI报告更换日
    int EVENTBUS_AI_CHANGE_REPORT = 1126;
    //AI更新Trend
    int EVENTBUS_AI_UPDATE_TREND = 1127;
    //AI更新报告
    int EVENTBUS_AI_UPDATE_REPORT = 1128;
    //AI报告接口报错
    int EVENTBUS_AI_HTTP_ERROR = 1129;

    /**
     * Like EVENT_BLE_NOTIFY_SUCCESS at the top, these two are String identifiers rather than int
     * codes, so they form a key space separate from every int value here.
     */
    String EVENT_BIND_EMPTY ="bindEmpty";
    String EVENT_DELETE_BED ="deleteBed";

    int EVENTBUS_HTTP_TOKEN_ERROR = 101;
    int EVENTBUS_HTTP_TOKEN_ERROR2 = 102;

}
