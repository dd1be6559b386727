/*
 * Displays live vital signs for one device as two scrolling MPAndroidChart line charts: heart and
 * breath rate every 5 seconds, and systolic/diastolic blood pressure every 60 seconds. initView
 * styles both charts and installs two labelled, empty data sets in each. initData picks the data
 * source and starts two RxJava interval timers. On each tick, BLE mode turns the latest
 * EventBus-cached sensor message into a RealTimeData and passes it straight to the matching
 * success callback, while presenter mode sends a request to HomePresenter. The success callbacks
 * keep short rolling lists of values and time labels and rebuild the chart entries from them, and
 * a "disconnect_ble" event moves the screen out of BLE mode.
 */
package com.belririo.oldercare.activity.one.real;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.contract.HomeContract;
import com.belririo.oldercare.model.bed.LastRealTimeData;
import com.belririo.oldercare.model.bed.RealTimeData;
import com.belririo.oldercare.model.blef.Sensor1minMessage;
import com.belririo.oldercare.model.blef.Sensor5secMessage;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.out.BleUtil;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.ExplainBean;
import com.belririo.oldercare.out.popup.ExplainBottomPopup;
import com.belririo.oldercare.presenter.HomePresenter;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Shows live heart and breath rate (5 s) and blood pressure (60 s) as two line charts. Values come
 * either from the cached BLE messages or from presenter requests, depending on `bleConnected`.
 */
public class RealChartActivity extends BaseMvpActivity<HomeContract.Presenter> implements HomeContract.View {

    /**
     * Log tag used by the two sensor message handlers.
     */
    String TAG="RealChartActivity";
    @BindString(R.string.title_now_real)
    String title;

    /**
     * Subscriptions for the two polling timers created in initData; closeDispose disposes both
     * together when the activity is destroyed.
     */
    Disposable sensor5sOb;
    Disposable sensor60sOb;
    /**
     * Bed side sent with both presenter requests; nothing here changes it from 0.
     */
    int bedSide = 0;
    /**
     * Device id taken from the "obj" intent extra; initData turns null or empty into "" before the
     * BLE check and the presenter calls.
     */
    String deviceId;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.lcHeart)
    LineChart lcHeart;
    @BindView(R.id.lcBloodPressure)
    LineChart lcBloodPressure;

    /**
     * Current top of the heart chart's left axis. It starts at 100 and only rises, when a heart
     * rate above it arrives; breath values never move it.
     */
    int maxChart0 = 100;
    /**
     * Current top of the blood pressure axis, raised only by a systolic value above 150.
     */
    int maxChart1 = 150;
    int minChart1 = 0;
    /**
     * Time labels of the heart chart, index-aligned with heart5sList and breath5sList. Entry x
     * values are these indices, so the x-axis formatter maps x back to a label.
     */
    List<String> timeForChart0 = new ArrayList<>();
    /**
     * Time labels ("HH:mm") of the blood pressure chart, index-aligned with bloodFirst60sList and
     * bloodSecond60sList.
     */
    List<String> timeForChart1 = new ArrayList<>();

    /**
     * Window size of the blood pressure lists: when five labels are held, the oldest point is
     * dropped before a new one is added.
     */
    final int MAXSIZE = 5;
    final int SENSOR5SPERIOD = 5;
    final int SENSOR60SPERIOD = 60;

    //5s心率呼吸率缓存起来
    ArrayList<Integer> heart5sList = new ArrayList<>();
    /**
     * Breath rates aligned with heart5sList; both lists are trimmed and appended together so their
     * indices stay matched.
     */
    ArrayList<Integer> breath5sList = new ArrayList<>();
    /**
     * 60s血压缓存起来
     */
    int deleteNumIndexFor60s = 0;
    /**
     * Systolic values (the part of "bm" before the slash), plotted as the "high" set.
     */
    ArrayList<Integer> bloodFirst60sList = new ArrayList<>();
    /**
     * Diastolic values (the part of "bm" after the slash), plotted as the "low" set.
     */
    ArrayList<Integer> bloodSecond60sList = new ArrayList<>();
    // true: data comes from the connected BLE device; false: data is requested from the presenter
    boolean bleConnected = false;
    /**
     * Gates presenter polling outside BLE mode. It is set when the device is not connected at
     * startup, or when the user confirms after a disconnect; while it is false and BLE mode is
     * off, ticks do nothing.
     */
    boolean requestCheck = false;
    /**
     * Written by the EventBus handlers and read by the interval ticks, both on the main thread. The
     * zero-filled initial values mean that ticks before the first message plot 0.
     */
    volatile Sensor5secMessage sensor5secMessage = new Sensor5secMessage(0,0, new byte[]{0, 0, 0, 0,0});
    volatile Sensor1minMessage sensor1minMessage = new Sensor1minMessage(0,0,0,0,0,0,0,0,0);

    @Override
    public HomeContract.Presenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_chart;
    }

    @Override
    public void initView() {

        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);

        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ChartUtils.initRealLineChart(lcHeart, true);
        ChartUtils.initRealLineChart(lcBloodPressure, true);
        // Dashed reference lines on the heart chart's left axis: 10 and 21 in one colour, 50 and
        // 85 in another.
        addLimit(lcHeart, 10, ContextCompat.getColor(this, R.color.color_62AAFF));
        addLimit(lcHeart, 21, ContextCompat.getColor(this, R.color.color_62AAFF));
        addLimit(lcHeart, 50, ContextCompat.getColor(this, R.color.color_E3505C));
        addLimit(lcHeart, 85, ContextCompat.getColor(this, R.color.color_E3505C));
        initChart0();
        // Reference lines on the blood pressure axis at 60, 90 and 139.
        addLimit(lcBloodPressure,60,ContextCompat.getColor(this, R.color.color_5797F3));
        addLimit(lcBloodPressure,90,ContextCompat.getColor(this, R.color.color_927CE1));
        addLimit(lcBloodPressure,139,ContextCompat.getColor(this, R.color.color_927CE1));
        initChart1();
        // The deviceId read here is the value initData checks for a BLE connection.
        if (getIntent()!=null)deviceId = (String) getIntent().getSerializableExtra("obj");
        // The labels "heart" and "breath" must match the lookups in getRealTime5sDataSuccess. If
        // the label is not found, getDataSetByLabel returns null and the update fails inside its
        // catch, so nothing is drawn.
        LineDataSet set1 = create5sSet( "heart", Color.parseColor("#FFD08081"));
        LineDataSet set2 = create5sSet("breath", Color.parseColor("#FF62AAFF"));

        LineData lineData = new LineData(set1, set2);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(20f);
        lcHeart.setData(lineData);
        lcHeart.getLineData().notifyDataChanged();
        lcHeart.notifyDataSetChanged();
        lcHeart.invalidate();
        // Nonzero values are padded with spaces on opposite sides, which shifts the systolic
        // digits left and the diastolic digits right, so two labels at the same x sit apart. Zero
        // is shown bare as "0".
        set1 = create5sSet( "high", 0xFF927CE1);//color_927CE1
        set1.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                if (value!=0f)return (int)value + "    ";
                else return "0";
            }
        });
        set2 = create5sSet("low", 0xFF5797F3);//color_5797F3
        set2.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                if (value!=0f)return  "    " + (int)value;
                else return "0";
            }
        });

        // "high" and "low" are the labels getRealTime60sDataSuccess looks up.
        lineData = new LineData(set1, set2);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(20f);
        lcBloodPressure.setData(lineData);
        lcBloodPressure.setScaleYEnabled(false);
        lcBloodPressure.getLineData().notifyDataChanged();
        lcBloodPressure.notifyDataSetChanged();
        lcBloodPressure.invalidate();
    }

    @Override
    public void initData() {
        // Normalising a missing id to "" keeps null away from BleUtil.isConnected and the
        // presenter calls.
        if(TextUtils.isEmpty(deviceId)) deviceId = "";
        LogUtil.e("===real==deviceid======================"+deviceId);
        // Chooses the data source once at start; afterwards only a "disconnect_ble" event changes
        // it.
        bleConnected = BleUtil.isConnected(deviceId);
        if (!bleConnected) requestCheck=true;
        LogUtil.e("==real=="+requestCheck+","+bleConnected);

        // interval(0, ...) fires immediately and then every period. The consumer runs on the main
        // thread, so in BLE mode the chart update runs where the chart is drawn.
        sensor5sOb = Observable.interval(0, SENSOR5SPERIOD, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LogUtil.e("==getReal==request5s");
                // BLE mode wraps the cached 5-second message in a RealTimeData stamped with the
                // current time, in the same pattern the success callback parses. "bm" is set to
                // "0/0", which getRealTime5sDataSuccess never reads. Otherwise a presenter request
                // is sent on every tick, but only while requestCheck holds.
                if (bleConnected) {
                    try {
                        RealTimeData realTimeData = new RealTimeData();
                        realTimeData.bm = "0/0";
                        realTimeData.br = sensor5secMessage.breath;
                        realTimeData.hr = sensor5secMessage.heart;
                        realTimeData.time = 0;
                        realTimeData.create_date = DateTime.now().toString("yyyy-MM-dd HH:mm:ss");
                        getRealTime5sDataSuccess(realTimeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCheck)
                    ((HomeContract.Presenter) mPresenter).getRealTime5sData(deviceId, bedSide);
            }
        });
        // Same scheme every 60 seconds. In BLE mode, bm is built as "SBP/DBP" from the cached
        // 1-minute message. For example, SBP 128 and DBP 80 give "128/80", which
        // getRealTime60sDataSuccess splits back into 128 and 80.
        sensor60sOb  = Observable.interval(0, SENSOR60SPERIOD, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LogUtil.e("==getReal==request60s");
                if (bleConnected) {
                    try {
                        RealTimeData realTimeData = new RealTimeData();
                        realTimeData.bm = sensor1minMessage.SBP+"/"+sensor1minMessage.DBP;
                        realTimeData.br = sensor1minMessage.breath;
                        realTimeData.hr = sensor1minMessage.heart;
                        // The 60-second success callback does not read time, so NSD does not
                        // appear on the chart.
                        realTimeData.time = sensor1minMessage.NSD;
                        realTimeData.create_date = DateTime.now().toString("yyyy-MM-dd HH:mm:ss");
                        getRealTime60sDataSuccess(realTimeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCheck)
                    ((HomeContract.Presenter) mPresenter).getRealTime60sData(deviceId, bedSide);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvIntro})
    public void onViewClicked(View view) {
        // tvIntro opens a bottom popup with a single explanation entry that cannot be dragged;
        // ivBack closes the screen.
        switch (view.getId()) {
            case R.id.tvIntro:
                List<ExplainBean> list = new ArrayList<>();
                list.add(new ExplainBean(
                        "说明",
                        "基于非接触式传感器来采集数据并进行相关的分析，心率、呼吸率和体动分析结果以5秒的间隔周期进行更新，血压以1分钟的间隔周期进行更新，实时数据可能会因翻身、体动等造成一定误差。"));
                new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .maxHeight((int) getResources().getDimension(R.dimen.dp_600))
                        .dismissOnTouchOutside(true).enableDrag(false)
                        .navigationBarColor(ContextCompat.getColor(this, R.color.white))
                        .asCustom(new ExplainBottomPopup(this, list))
                        .show();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDispose();
    }

    /**
     * Disposing stops both timers so no tick reaches the charts after destruction. The catch also
     * covers disposables that are still null if initData never ran.
     */
    private void closeDispose() {
        try {
            sensor5sOb.dispose();
            sensor60sOb.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if ("disconnect_ble".equals(message)) {
            LogUtil.e("==MyFragment==onGetMessage disconnect_ble");
            // The dialog appears only when leaving BLE mode. `bleConnected` is cleared first so that later
            // ticks stop replaying the stale BLE cache. Only the confirm button turns presenter
            // polling on.
            if (bleConnected) {
                bleConnected = false;
                new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(new ConfirmPopup(context, "蓝牙已断开，是否继续查看实时数据？", "确定", "取消", view -> {
                    // Cancel leaves requestCheck unchanged. If it was false, the timers keep
                    // firing but do nothing.
                    if (view.getId() == R.id.tvConfirm)
                        requestCheck = true;
                })).show();
            }
        }
    }

    /**
     * Only caches the message; nothing is drawn until the next 5-second tick reads it. A null
     * message leaves the previous cache in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSensor5secMessage(Sensor5secMessage sensor5secMessage) {
        try {
            LogUtil.e(TAG,"onGetSensor5secMessage"+JsonHelp.toJson(sensor5secMessage));
            if (sensor5secMessage==null)return;
            this.sensor5secMessage = sensor5secMessage;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Cached the same way for the 60-second tick, which builds "bm" from its SBP and DBP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSensor1minMessage(Sensor1minMessage sensor1minMessage) {
        try {
            LogUtil.e(TAG,"onGetSensor1minMessage"+JsonHelp.toJson(sensor1minMessage));
            if (sensor1minMessage==null)return;
            this.sensor1minMessage = sensor1minMessage;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The remaining HomeContract.View callbacks are not used by this screen and are left empty.
     */
    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> arrayList, int type) {

    }

    @Override
    public void getCareListFail(String msg) {

    }

    @Override
    public void getReportListSuccess(ArrayList<ReportCheck> arrayList, String deviceId) {

    }

    @Override
    public void getReportListFail(String msg, String deviceId) {

    }

    @Override
    public void getReportDaySuccess(ReportDay reportDay, int type, String deviceId) {

    }

    @Override
    public void getReportDayFail(String msg, int type, String deviceId) {

    }

    @Override
    public void getReportDayHomeSuccess(ReportDay reportDay, int type, String deviceId) {

    }

    @Override
    public void getReportDayHomeFail(String msg, int type, String deviceId) {

    }

    @Override
    public void getLastRealTimeSuccess(ArrayList<LastRealTimeData> arrayList) {

    }

    @Override
    public void getLastRealTimeFail(String msg) {

    }

    /**
     * Keeps a rolling window of five points: when five labels are held, the oldest value of each
     * list and its label are dropped first, so a sixth call leaves points two to six. It then
     * appends the new values and an "mm:ss" label, may raise the axis top, and rebuilds both data
     * sets from scratch with x equal to the list index.
     */
    @Override
    public void getRealTime5sDataSuccess(RealTimeData lastRealTimeData) {
        if (SENSOR5SPERIOD <= timeForChart0.size()) {
            heart5sList.remove(0);
            breath5sList.remove(0);
            timeForChart0.remove(0);
        }
        heart5sList.add(lastRealTimeData.hr);
        breath5sList.add(lastRealTimeData.br);
        // create_date must follow this pattern; a create_date ending in 14:03:25 gives the label
        // "03:25".
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime dateTime = DateTime.parse(lastRealTimeData.create_date, formatter);
        String timeStr = dateTime.toString("mm:ss");
        timeForChart0.add(timeStr);
        if (maxChart0 < (lastRealTimeData.hr)) {
            maxChart0 = lastRealTimeData.hr;
            lcHeart.getAxisLeft().setAxisMaximum(maxChart0);
        }
        try {
            LogUtil.d("==getRealTime5sDataSuccess== " + JsonHelp.toJson(lastRealTimeData));
            LineData data = lcHeart.getData();
            if (data != null) {
                // Looks the sets up by the labels given in initView.
                ILineDataSet setForHeart = data.getDataSetByLabel("heart", true);
                ILineDataSet setForBreath = data.getDataSetByLabel("breath", true);
                setForHeart.clear();
                setForBreath.clear();
                for (int i = 0; i < heart5sList.size(); i++) {
                    setForHeart.addEntry(new Entry(i, heart5sList.get(i), 0));
                    setForBreath.addEntry(new Entry(i, breath5sList.get(i), 0));
                }
                // Labels only whole, in-range x values: with five labels, x = 2 returns the third
                // one, while 2.5, -1 or 5 return "".
                lcHeart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        try {
                            if (value >= 0F && timeForChart0.size() - 1 >= value && (value % 1F) == 0F)
                                return timeForChart0.get((int) value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                });
                data.notifyDataChanged();
                lcHeart.notifyDataSetChanged();
                // Shows at most seven x units and scrolls to getEntryCount(), which counts the
                // entries of both sets (five each gives 10), so the view rests at the right end.
                lcHeart.setVisibleXRangeMaximum(7);
                lcHeart.moveViewToX(data.getEntryCount());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRealTime5sDataFail(String msg) {

    }

    /**
     * Same rolling scheme as the heart chart, with MAXSIZE as the window. bm must be "high/low":
     * "128/80" yields 128 and 80. A value without a slash, or with a part that is not a number,
     * throws and is caught, so that call adds no point.
     */
    @Override
    public void getRealTime60sDataSuccess(RealTimeData lastRealTimeData) {
        try {
            if (MAXSIZE <= timeForChart1.size()) {
                bloodFirst60sList.remove(0);
                bloodSecond60sList.remove(0);
                timeForChart1.remove(0);
            }
            String[] split = lastRealTimeData.bm.split("/");
            int size = Integer.parseInt(split[0]);
            // Only the systolic value can raise the axis: 162 lifts the maximum from 150 to 162,
            // and it never drops back.
            if (maxChart1 < size) {
                maxChart1 = size;
                lcBloodPressure.getAxisLeft().setAxisMaximum(maxChart1);
            }
            int low = Integer.parseInt(split[1]);
            bloodFirst60sList.add(size);
            bloodSecond60sList.add(low);
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime dateTime = DateTime.parse(lastRealTimeData.create_date, formatter);
            // Labels use "HH:mm" because the points are a minute apart.
            String hhmmss = dateTime.toString("HH:mm");
            timeForChart1.add(hhmmss);
            LogUtil.d("==getRealTime60sDataSuccess== " + JsonHelp.toJson(lastRealTimeData));
            LineData data = lcBloodPressure.getData();
            if (data != null) {
                ILineDataSet setFirst = data.getDataSetByLabel("high", true);
                ILineDataSet setSecond = data.getDataSetByLabel("low", true);
                setFirst.clear();
                setSecond.clear();
                for (int i = 0; i < bloodFirst60sList.size(); i++) {
                    setFirst.addEntry(new Entry(i, bloodFirst60sList.get(i), 0));
                    setSecond.addEntry(new Entry(i, bloodSecond60sList.get(i), 0));
                }
                lcBloodPressure.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        try {
                            if (value >= 0F && timeForChart1.size() - 1 >= value && (value % 1F) == 0F)
                                return timeForChart1.get((int) value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                });
                data.notifyDataChanged();
                lcBloodPressure.notifyDataSetChanged();
                // As on the heart chart, the view is capped at seven x units and moved to the
                // newest point.
                lcBloodPressure.setVisibleXRangeMaximum(7);
                lcBloodPressure.moveViewToX(data.getEntryCount());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getRealTime60sDataFail(String msg) {

    }

    @Override
    public void getTrendSuccess(TrendCycle trendCycle) {

    }

    @Override
    public void getTrendFail(String msg) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> arrayList) {

    }

    @Override
    public void getNewestUserDiaryFail(String msg) {

    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    public void refreshReportDaySuccess(ReportDay reportDay, int type, String deviceId) {

    }

    @Override
    public void refreshReportDayFail(String msg, int type, String deviceId) {

    }


    /**
     * Adds a dashed line (8 on, 4 off, width 1) with an empty label at the given y on the left
     * axis.
     */
    private void addLimit(LineChart line, float limit, int frontColor) {
        YAxis leftAxis = line.getAxisLeft();
        LimitLine ll = new LimitLine(limit, "");
        ll.enableDashedLine(8f, 4f, 0f);
        ll.setLineColor(frontColor);
        ll.setLineWidth(1f);
        leftAxis.addLimitLine(ll);
    }

    /**
     * Builds an empty left-axis data set with no circles or fill, drawing its values as black text
     * of size 20; it is used for all four series.
     */
    private LineDataSet create5sSet(String label, int color) {
        LineDataSet set = new LineDataSet(null, label);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(color);
        set.setDrawCircles(false);
        set.setDrawFilled(false);
        set.setLineWidth(2f);
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(20f);
        set.setDrawValues(true);
        return set;
    }

    /**
     * Fixes the heart chart's left axis to the range 0 to maxChart0. Granularity 1 makes the x
     * axis ask only for whole indices, which the label formatter needs.
     */
    private void initChart0() {
        YAxis yAxis0 = lcHeart.getAxisLeft();
        yAxis0.setAxisMinimum(0F);
        yAxis0.setTextSize(14f);
        yAxis0.setTextColor(0x99000000);
        yAxis0.setAxisMaximum(maxChart0);

        XAxis xAxis0 = lcHeart.getXAxis();
        xAxis0.setTextColor(0xffb3b3b3);
        xAxis0.setTextSize(14f);
        lcHeart.getXAxis().setGranularity(1f);
        lcHeart.notifyDataSetChanged();
        lcHeart.invalidate();
    }
    /**
     * Same axis setup for the blood pressure chart, with scaling, double-tap zoom and pinch zoom
     * all turned off.
     */
    private void initChart1() {
        YAxis yAxis0 = lcBloodPressure.getAxisLeft();
        yAxis0.setAxisMinimum(0F);
        yAxis0.setTextSize(14f);
        yAxis0.setTextColor(0x99000000);
        yAxis0.setAxisMaximum(maxChart1);

        XAxis xAxis0 = lcBloodPressure.getXAxis();
        xAxis0.setTextColor(0xffb3b3b3);
        xAxis0.setTextSize(14f);
        lcBloodPressure.getXAxis().setGranularity(1f);
        lcBloodPressure.setScaleEnabled(false);
        lcBloodPressure.setDoubleTapToZoomEnabled(false);
        lcBloodPressure.setPinchZoom(false);
        lcBloodPressure.notifyDataSetChanged();
        lcBloodPressure.invalidate();
    }

}
