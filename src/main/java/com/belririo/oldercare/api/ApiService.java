/*
 * Declares the backend's HTTP endpoints as RxJava Observables, and every endpoint except
 * createChat wraps its payload in BaseRespose. Every method except createChat carries the header
 * url_name:baseUrl. MoreBaseUrlInterceptor strips that header and moves the request onto the
 * scheme, host and port of App.getBaseUrl(0), keeping the path and query. Proxies come from
 * Api.getInstance. Some paths back several methods that differ only in body or result type:
 * api/v1/user/updateInfo serves three of them, and api/v1/diary/statistic is used with and without
 * an extra note query.
 */
package com.belririo.oldercare.api;

import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BindDetailInfo;
import com.belririo.oldercare.model.UpdateUserInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.VerCode;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.bed.BedOnlineStatus;
import com.belririo.oldercare.model.bed.LastRealTimeData;
import com.belririo.oldercare.model.bed.RealTimeData;
import com.belririo.oldercare.model.bed.SelectInfo;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.request.AddUserDiaryRequest;
import com.belririo.oldercare.model.http.request.BedSelectRequest;
import com.belririo.oldercare.model.http.request.CheckVercodeRequest;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.http.request.InitPasswordRequest;
import com.belririo.oldercare.model.http.request.LoginRequest;
import com.belririo.oldercare.model.http.request.ResetPasswordRequest;
import com.belririo.oldercare.model.http.request.UpdateUserDiaryRequest;
import com.belririo.oldercare.model.http.response.UserHeadResponse;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * api接口
 */
public interface ApiService {

    /**
     * 获取验证码
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/user/verCode")
    Observable<BaseRespose<EmptyObj>> getCode(@Query("phone") String phone);
    /**
     * 获取版本信息
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/about/app/version/latest")
    Observable<BaseRespose<AppVersionInfo>> getNewestVersion(@Query("platform") String platform);
    /**
     * 验证码验证
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/checkVerCode")
    Observable<BaseRespose<VerCode>> verCode(@Body CheckVercodeRequest request);

    /**
     * 初始化密码
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/password/set")
    Observable<BaseRespose<EmptyObj>> initPassword(@Body InitPasswordRequest request);

    /**
     * 密码登陆
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/login")
    Observable<BaseRespose<UserInfo>> loginByPassword(@Body LoginRequest request);

    /**
     * 刷新用户信息
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/refresh")
    Observable<BaseRespose<UserInfo>> freshToken(@Body Map<String,Object>header);

    /**
     * 绑定列表
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/device/bind/info")
    Observable<BaseRespose<ArrayList<BindDetailInfo>>> getBind(@Query("user_id") int user_id);

    /**
     * 选择列表
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/device/getSelect")
    Observable<BaseRespose<SelectInfo>> getSelectInfo(@Query("user_id") int user_id);

    /**
     * 添加绑定
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/device/bind")
    Observable<BaseRespose<EmptyObj>> addBind(@Body AddBindRequest request);
    /**
     * 删除绑定的床
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/device/unbind")
    Observable<BaseRespose<EmptyObj>> deleteBindBed(@Body DeleteBindRequest request);
    /**
     * 绑定选择
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/device/select")
    Observable<BaseRespose<EmptyObj>> addSelectSide(@Body BedSelectRequest request);
    /**
     * 绑定取消选择
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/device/unselect")
    Observable<BaseRespose<ArrayList<BindDetailInfo>>> deleteSelectSide(@Body BedSelectRequest request);


    /**
     * 实时健康
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/device/realtimeData")
    Observable<BaseRespose<RealTimeData>> getRealTime60sData(@Query("device_id") String device_id, @Query("bed_side") int side);

    /**
     * 实时健康
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/device/realtimeData/5s")
    Observable<BaseRespose<RealTimeData>> getRealTime5sData(@Query("device_id") String device_id, @Query("bed_side") int side);


    /**
     * 上次体征
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/device/previousData")
    Observable<BaseRespose<ArrayList<LastRealTimeData>>> getLastRealTime(@Query("user_id") int user_id);

    /**
     * 添加照护
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/care/add")
    Observable<BaseRespose<EmptyObj>> addCare(@Body Map<String,Object> body);
    /**
     * 照护搜索
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/care/search")
    Observable<BaseRespose<CareInfo>> searchCare(@Body Map<String,Object> body);
    /**
     * 照护更新
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/care/update")
    Observable<BaseRespose<EmptyObj>> updateCare(@Body Map<String,Object> body);

    /**
     * 照护删除
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/care/delete")
    Observable<BaseRespose<EmptyObj>> deleteCare(@Body Map<String,Object> body);

    /**
     * 照护通知列表
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/care/list")
    Observable<BaseRespose<ArrayList<CareListInfo>>> getCareList(@Query("user_id") int user_id,@Query("user_type") int user_type,@Query("type") int type,@Query("status") int status);

    /**
     * 添加日记
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/diary/add")
    Observable<BaseRespose<EmptyObj>> addDiary(@Body AddUserDiaryRequest request);

    /**
     * 修改日记
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/diary/update")
    Observable<BaseRespose<EmptyObj>> updateDiary(@Body UpdateUserDiaryRequest request);

    /**
     * 删除日记
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/diary/delete")
    Observable<BaseRespose<EmptyObj>> deleteDiary(@Body Map<String,Object> body);

    /**
     * 日记周期
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/diary/statistic")
    Observable<BaseRespose<UserBodyCycle>> getDiaryCycle(@Query("user_id") int user_id, @Query("begin") String begin, @Query("end") String end,@Query("type") int type);

    /**
     * 血糖日记周期
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/diary/statistic")
    Observable<BaseRespose<UserBodyCycle>> getDiaryCycleSugar(@Query("user_id") int user_id, @Query("begin") String begin, @Query("end") String end,@Query("type") int type,@Query("note") String note);

    /**
     * 日记列表
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/diary/list")
    Observable<BaseRespose<ArrayList<UserBody>>> getDiaryList(@Query("user_id") int user_id, @Query("date") String date,@Query("type") int type);

    /**
     * 最新日记
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/diary/latest")
    Observable<BaseRespose<ArrayList<UserBody>>> getLeastSelfTest(@Query("user_id") int user_id);

    /**
     * 日报告
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/report/dailyReport")
    Observable<BaseRespose<ReportDay>> getReportDay(@Query("user_id") int user_id, @Query("date")String date,@Query("version")String version);

    /**
     * 日报告检查检验
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/report/category")
    Observable<BaseRespose<ArrayList<ReportCheck>>> getReportList(@Query("user_id") int user_id, @Query("date")String date);

    /**
     * 周期报告
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/report/statisticalReport")
    Observable<BaseRespose<ReportCycle>> getReportWeek(@Query("user_id") int user_id, @Query("start_date") String start, @Query("end_date") String end,@Query("version") String version);

    /**
     * 首页报告
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/report/homePage")
    Observable<BaseRespose<TrendCycle>> getTrend(@Query("user_id") int user_id, @Query("date") String date);

    /**
     * 重置密码
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/password/reset")
    Observable<BaseRespose<EmptyObj>> changePassword(@Body ResetPasswordRequest request);

    /**
     * 修改用户信息
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/updateInfo")
    Observable<BaseRespose<EmptyObj>> updateUserInfo(@Body UpdateUserInfo request);
    /**
     * 修改用户信息
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/updateInfo")
    Observable<BaseRespose<EmptyObj>> updateUserInfoMap(@Body Map<String,Object> request);

    /**
     * 上传用户头像
     */
    @Headers("url_name:baseUrl")
    @Multipart
    @POST("api/v1/user/imgUpload")
    Observable<BaseRespose<UserHeadResponse>> updateImageHeader(@Part("user_id")int user_id, @Part MultipartBody.Part file);

    /**
     * 修改用户信息，返回用户信息
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/updateInfo")
    Observable<BaseRespose<UserInfo>> updateUserInfoMapUser(@Body Map<String,Object> request);


    /**
     * 更新日报告
     */
    @GET("api/v1/report/refreshDailyReport")
    @Headers("url_name:baseUrl")
    Observable<BaseRespose<ReportDay>> refreshReportDay(@Query("user_id") int user_id, @Query("date")String date);

    /**
     * 删除用户
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/user/cancellation")
    Observable<BaseRespose<EmptyObj>> deleteUser(@Body Map<String,Object>header);

    /**
     * 三级 消息推送
     */
    @Headers("url_name:baseUrl")
    @POST("api/v1/warning/threeLevel/push")
    Observable<BaseRespose<EmptyObj>> sendPush(@Body Map<String,Object>header);

    @POST("api/v3/chat/completions")
    @Streaming
    Observable<ResponseBody> createChat(@Body RequestBody chatRequest);

    @GET("api/v1/device/requestDeviceBind")
    @Headers("url_name:baseUrl")
    Observable<BaseRespose<ArrayList<BedBindStatus>>> requestDeviceBind(@Query("device_ids") String device_ids);

    /**
     * Queries one device by id and returns a single BedOnlineStatus, rerouted onto
     * App.getBaseUrl(0) like the other tagged calls.
     */
    @GET("api/v1/device/status")
    @Headers("url_name:baseUrl")
    Observable<BaseRespose<BedOnlineStatus>> getBedOnlineStatus(@Query("device_id") String device_id);
}
