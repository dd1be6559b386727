/*
 * Keeps the signed-in user's session and the app settings in memory and in the private
 * SharedPreferences file "old_person", reached through a lazily created singleton. Each value
 * pairs a field with a preference key, and setters update the field and commit() the key. Some
 * getters load from preferences only while the field is null or empty. Others reread on every
 * call: all the boolean flags, the last account and the read-report list. clean() drops the
 * session keys and fields. It keeps the Wi-Fi list, app version, feedback, elder-mode, camera and
 * file flags and the last account.
 */
package com.belririo.oldercare.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belririo.oldercare.App;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BedInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.care.CareReportDates;
import com.belririo.oldercare.model.http.response.SelectBedResponse;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.util.JsonHelp;

import java.util.ArrayList;

public class UserDataCache {
    private static UserDataCache instance ;

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static UserDataCache getInstance() {
        if (instance == null) {
            synchronized (UserDataCache.class) {
                if (instance == null) {
                    instance = new UserDataCache();
                }
            }
        }
        return instance;
    }


    /**
     * These strings are the stored preference keys; renaming one orphans values already saved
     * under the old name. lastOpenTimeKey is only used by clean().
     */
    private static final String tokenkey = "token";
    private static final String userkey = "userkey";
    private static final String bedinfokey = "bedinfokey";
    private static final String selectinfokey = "selectinfokey";
    private static final String freshTokenDateKey = "freshTokenDateKey";
    private static final String trendCycleKey = "trendCycleKey";
    private static final String reportDayKey = "reportDayKey";
    private static final String readedreportkey = "readedreportkey";
    private static final String careReportDatesKey = "careReportDatesKey";
    private static final String lastOpenTimeKey = "lastOpenTimeKey";
    private static final String permissionLocationKey = "permissionLocationKey";
    private static final String lastAccountKey = "lastAccountKey";
    private static final String bleDeviceNameKey = "bleDeviceNameKey";
    private static final String appVersionInfoKey = "appVersionInfoKey";
    private static final String wifisKey = "wifisKey";
    private static final String isfeedbackkey = "isfeedbackkey";
    private static final String elderModeKey = "elderModeKey";
    private static final String camerarejectkey = "camerarejectkey";
    private static final String fileRejectKey = "fileRejectKey";

    private SharedPreferences sp;
    private String token;
    private UserInfo user;
    private BedInfo bedinfo;
    private SelectBedResponse selectInfo;
    private String freshTokenDate;
    private TrendCycle trendCycle;
    private ReportDay reportDay;
    private String readedReport;
    private CareReportDates careReportDates;
    private String lastAccount;


    private boolean permissionLocation;
    private String bleDeviceName;

    private AppVersionInfo appVersionInfo;
    /**
     * Starts empty, so the first getWifis() call loads the stored list.
     */
    private ArrayList<String> wifis = new ArrayList<>();

    private boolean isFeedBack;
    private boolean elderMode;
    private boolean cameraReject;
    private boolean fileReject;
    /**
     * Opens the preferences once through the application object, so callers need no Context of
     * their own.
     */
    private SharedPreferences getsp() {
        if (sp == null) {
            sp = App.getApp().getSharedPreferences("old_person", Context.MODE_PRIVATE);
        }
        return sp;

    }

    public void saveToken(String token) {
        this.token = token;
        // Every setter here uses commit(), which blocks until the value is written. These calls
        // therefore wait on disk I/O on whatever thread calls them.
        getsp().edit().putString(tokenkey, token).commit();
    }

    public String getToken() {
        // An empty token counts as not loaded, so before a token is saved, or after saveToken(""),
        // every call rereads the preferences.
        if (TextUtils.isEmpty(token)) {
            token = getTokenBysp();
        }
        return token;
    }

    public String getTokenBysp() {
        return getsp().getString(tokenkey, "");
    }

    public void setUser(UserInfo user) {
        this.user = user;
        getsp().edit().putString(userkey, JsonHelp.toJson(user)).commit();
    }

    public UserInfo getUser() {
        // A null field triggers a read of the stored JSON, and isLogin() reports whether the
        // result of that is non-null.
        if (user == null) {
            user = getUserBysp();
        }
        return user;
    }

    public UserInfo getUserBysp() {
        return JsonHelp.json2Bean(getsp().getString(userkey, ""), UserInfo.class);
    }

    public void setBed(BedInfo bed) {
        this.bedinfo = bed;
        getsp().edit().putString(bedinfokey, JsonHelp.toJson(bed)).commit();
    }

    public BedInfo getBed() {
        if (bedinfo == null) {
            bedinfo = getBedBysp();
        }
        return bedinfo;
    }

    public BedInfo getBedBysp() {
        // Falls back to "{}" rather than the empty string used for the user, so an absent bed is
        // parsed from an empty JSON object.
        return JsonHelp.json2Bean(getsp().getString(bedinfokey, "{}").toString(), BedInfo.class);
    }

    public void setAppVersionInfo(AppVersionInfo appVersionInfo){
        this.appVersionInfo = appVersionInfo;
        getsp().edit().putString(appVersionInfoKey, JsonHelp.toJson(appVersionInfo)).commit();
    }

    public AppVersionInfo getAppVersionInfo() {
        if (appVersionInfo == null) {
            appVersionInfo = getAppVersionInfoBysp();
        }
        return appVersionInfo;
    }

    public AppVersionInfo getAppVersionInfoBysp() {
        return JsonHelp.json2Bean(getsp().getString(appVersionInfoKey, "{}").toString(), AppVersionInfo.class);
    }

    public void setSelectInfo(SelectBedResponse selectInfo) {
        this.selectInfo = selectInfo;
        getsp().edit().putString(selectinfokey, JsonHelp.toJson(selectInfo)).commit();
    }

    public SelectBedResponse getSelectInfo() {
        if (selectInfo == null) {
            selectInfo = getSelectInfoBysp();
        }
        return selectInfo;
    }

    public SelectBedResponse getSelectInfoBysp() {
        return JsonHelp.json2Bean(getsp().getString(selectinfokey, "{}").toString(), SelectBedResponse.class);
    }


    public void setFeedBack(boolean isFeedBack){
        this.isFeedBack=isFeedBack;
        getsp().edit().putBoolean(isfeedbackkey, isFeedBack).commit();
    }

    public boolean isFeedBack(){
        // Rereads the stored flag on every call; the field only keeps the last value read, and a
        // flag that was never set reads as true.
        isFeedBack=getIsFeedBackBysp();
        return isFeedBack;
    }

    private boolean getIsFeedBackBysp() {
        return  getsp().getBoolean(isfeedbackkey,true);
    }

    public void setElderMode(boolean elderMode) {
        this.elderMode = elderMode;
        getsp().edit().putBoolean(elderModeKey, elderMode).commit();

    }

    public boolean isElderMode() {
        // Like the feedback flag, elder mode is reread each time and defaults to true when never
        // saved.
        elderMode = getElderModeBysp();
        return  elderMode;
    }

    private boolean getElderModeBysp() {
        return  getsp().getBoolean(elderModeKey,true);

    }

    public void setCameraReject(boolean cameraReject) {
        this.cameraReject = cameraReject;
        getsp().edit().putBoolean(camerarejectkey, cameraReject).commit();
    }
    public boolean getCameraReject(){
        // Defaults to false until setCameraReject stores a value; the file reject and location
        // flags below follow the same pattern.
        cameraReject=getCameraRejectBysp();
        return  cameraReject;
    }
    public boolean getCameraRejectBysp() {
        return getsp().getBoolean(camerarejectkey,  false);
    }

    public void setFileReject(boolean fileReject) {
        this.fileReject = fileReject;
        getsp().edit().putBoolean(fileRejectKey, fileReject).commit();
    }
    public boolean getFileReject(){
        fileReject = getFileRejectBysp();
        return fileReject;
    }
    public boolean getFileRejectBysp() {
        return getsp().getBoolean(fileRejectKey,false);
    }

    public void setBleDeviceName(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;
        getsp().edit().putString(bleDeviceNameKey,bleDeviceName).commit();
    }

    public String getBleDeviceName() {
        if(TextUtils.isEmpty(bleDeviceName)){
            bleDeviceName = getBleDeviceNameBysp();
        }
        return bleDeviceName;
    }

    public String getBleDeviceNameBysp() {
        return getsp().getString(bleDeviceNameKey,"");
    }

    public boolean getPermissionLocation(){
        permissionLocation = getPermissionLocationBysp();
        return  permissionLocation;
    }

    public boolean getPermissionLocationBysp(){
        return  getsp().getBoolean(permissionLocationKey,false);
    }

    public void setPermissionLocation(boolean permissionLocation) {
        this.permissionLocation = permissionLocation;
        getsp().edit().putBoolean(permissionLocationKey,permissionLocation).commit();
    }


    public String getLastAccount(){
        // Reread on every call. clean() leaves this key in place, so the last account survives a
        // logout.
        lastAccount = getLastAccountBysp();
        return  lastAccount;
    }
    public String getLastAccountBysp(){
        return getsp().getString(lastAccountKey,"");
    }
    public void setLastAccount(String lastAccount){
        this.lastAccount = lastAccount;
        getsp().edit().putString(lastAccountKey,lastAccount).commit();
    }

    public ArrayList<String> getWifis() {
        // A null or empty list is reloaded from preferences, so an emptied list is reread on each
        // call. The returned list is the cached one itself, so changes made to it show up here
        // without being saved.
        if(wifis==null || wifis.size() <1){
            wifis = getWifisBysp();
        }
        return wifis;
    }

    public ArrayList<String> getWifisBysp(){
        // The TypeToken keeps the element type of the generic list; an absent key is read as the
        // empty array "[]".
        return (ArrayList<String>) JsonHelp.json2Bean(getsp().getString(wifisKey,"[]").toString(), new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Works on the list from getWifis and then saves the whole list. Each entry is the ssid joined
     * directly to the password.
     * The first entry that starts with ssid is replaced. Breaking right after remove() keeps the
     * iteration valid.
     */
    public void addWifis(String ssid,String wifiPasswd){
        for (String info: getWifis()) {
            try {
                if(info.startsWith(ssid)){
                    // wifis is the same list getWifis just returned, because getWifis assigns the
                    // field.
                    wifis.remove(info);
                    break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // For example, addWifis("Home", "abc") stores "Homeabc". A later addWifis("Home", "xyz")
        // removes that entry and appends "Homexyz", then the whole list is saved.
        wifis.add(ssid + wifiPasswd);
        getsp().edit().putString(wifisKey, JsonHelp.toJson(wifis)).commit();
    }

    public void removeWifis(){
        // Empties the cached list in place and saves it, so anyone holding the list from getWifis
        // sees it cleared too.
        wifis.clear();
        getsp().edit().putString(wifisKey, JsonHelp.toJson(wifis)).commit();
    }

    public String getReadedReport() {
        readedReport = getReadedReportBySp();
        return  readedReport;
    }
    /**
     * The stored value is a comma-separated list of date strings, reread first on each call. With
     * d1 stored, adding d2 gives "d1,d2" and adding d1 again leaves it as is. A non-empty stored
     * value shorter than ten characters is left unchanged.
     */
    public void setReadedReport(String dateStr) {
        readedReport = getReadedReportBySp();
        if(TextUtils.isEmpty(readedReport)){
            readedReport = dateStr;
        }else {
            if(readedReport.length()>=10 && !readedReport.contains(dateStr)){
                readedReport = readedReport + "," + dateStr;
            }
        }
        getsp().edit().putString(readedreportkey, readedReport).commit();
    }
    public void removeReadedReport(String dateStr){
        // Tries the comma-prefixed form first, so removing d2 from "d1,d2" matches ",d2" and
        // leaves "d1". A lone stored d1 is removed by the bare match, leaving "". The value is
        // committed even when nothing matched.
        readedReport = getReadedReportBySp();
        if(!TextUtils.isEmpty(readedReport)) {
            if (readedReport.length() >= 11 && readedReport.contains("," + dateStr)) {
                readedReport = readedReport.replace("," + dateStr, "");
            } else if (readedReport.length() >= 10 && readedReport.contains(dateStr)) {
                readedReport = readedReport.replace(dateStr, "");
            }
        }
        getsp().edit().putString(readedreportkey, readedReport).commit();
    }
    private String getReadedReportBySp() {
        return getsp().getString(readedreportkey, "");
    }

    public CareReportDates getCareReportDates(int id) {
        // Returns the stored entry only when its id is positive and equals the requested one.
        // Otherwise the stored entry is deleted and a new, unsaved CareReportDates(id) comes back,
        // so asking for another id discards the previous id's dates.
        careReportDates = getCareReportDatesBySp();
        if(careReportDates!=null && careReportDates.id>0 && id==careReportDates.id) {
            return careReportDates;
        }
        getsp().edit().remove(careReportDatesKey).commit();
        return new CareReportDates(id);
    }
    private CareReportDates getCareReportDatesBySp(){
        return  JsonHelp.json2Bean(getsp().getString(careReportDatesKey, "{}").toString(),CareReportDates.class);
    }
    public void addCareReportDates(int id,String dateStr) {
        careReportDates =getCareReportDatesBySp();
        // Dates are kept for one id at a time: a different id starts a fresh record that replaces
        // the stored one. Appending then follows the same comma rules as setReadedReport.
        if(id!=careReportDates.id){
            careReportDates = new CareReportDates(id);
        }
        if(TextUtils.isEmpty(careReportDates.dates)){
            careReportDates.dates = dateStr;
        }else {
            if(careReportDates.dates.length()>=10 && !careReportDates.dates.contains(dateStr)){
                careReportDates.dates = careReportDates.dates + "," + dateStr;
            }
        }
        getsp().edit().putString(careReportDatesKey,
                JsonHelp.toJson(careReportDates)).commit();
    }


    public void saveFreshTokenDate(String freshTokenDate) {
        this.freshTokenDate = freshTokenDate;
        getsp().edit().putString(freshTokenDateKey, freshTokenDate).commit();
    }

    public String getFreshTokenDate() {
        if (TextUtils.isEmpty(freshTokenDate)) {
            // Same lazy rule as the token: an empty value is reread from preferences on each call.
            freshTokenDate = getFreshTokenDateBysp();
        }
        return freshTokenDate;
    }

    public String getFreshTokenDateBysp() {
        return getsp().getString(freshTokenDateKey, "");
    }

    public boolean isLogin() {
        // Loads the user through getUser(), so this also fills the cached field.
        return getUser() != null;
    }

    public void setTrendCycle(TrendCycle trendCycle) {
        this.trendCycle = trendCycle;
        // Null removes the key instead of storing JSON, so getTrendCycleBysp finds no string and
        // returns null without parsing.
        if(trendCycle==null){
            getsp().edit().remove(trendCycleKey).commit();
        }else {
            getsp().edit().putString(trendCycleKey, JsonHelp.toJson(trendCycle)).commit();
        }
    }

    public TrendCycle getTrendCycle() {
        // While nothing is stored the field stays null, so each call goes back to preferences.
        if(trendCycle==null){
            trendCycle = getTrendCycleBysp();
        }
        return trendCycle;
    }

    public TrendCycle getTrendCycleBysp() {
        String json = getsp().getString(trendCycleKey, null);
        if(!TextUtils.isEmpty(json)){
            return JsonHelp.json2Bean(json, TrendCycle.class);
        }
        return null;
    }

    public void setReportDay(ReportDay reportDay) {
        this.reportDay = reportDay;
        // Handled like the trend cycle: null deletes the key.
        if(reportDay==null){
            getsp().edit().remove(reportDayKey).commit();
        }else{
            getsp().edit().putString(reportDayKey, JsonHelp.toJson(reportDay)).commit();
        }
    }

    public ReportDay getReportDay() {
        if(reportDay==null){
            reportDay = getReportDayBysp();
        }
        return reportDay;
    }

    public ReportDay getReportDayBysp() {
        String json = getsp().getString(reportDayKey, null);
        if(!TextUtils.isEmpty(json)){
            return JsonHelp.json2Bean(json, ReportDay.class);
        }
        return null;
    }

    public void clean(){
        // All removals share one edit and one commit. The fields are reset afterwards, so the lazy
        // getters read the removed keys again and get their defaults.
        getsp().edit()
                .remove(userkey)
                .remove(tokenkey)
                .remove(bedinfokey)
                .remove(trendCycleKey)
                .remove(reportDayKey)
                .remove(selectinfokey)
                .remove(bleDeviceNameKey)
                .remove(readedreportkey)
                .remove(careReportDatesKey)
                .remove(lastOpenTimeKey)
                .remove(permissionLocationKey)
                .remove(freshTokenDateKey)
                .commit();
        this.permissionLocation = false;
        // bleDeviceName becomes "" and token becomes null, and their getters treat both values as
        // not loaded.
        this.bleDeviceName = "";
        this.token=null;
        this.user=null;
        this.readedReport = "";
        this.careReportDates = null;
        this.bedinfo = null;
        this.selectInfo = null;
        this.reportDay = null;
        this.trendCycle = null;
        this.freshTokenDate = null;
    }
}
