/*
 * Shows one day's sleep report, either for the signed-in user or for someone on their care list.
 * The user can step between those people, pick another date, refresh the report, hear its tips
 * read aloud and switch a large-text layout on or off. Requests go to a HomePresenter, whose
 * success and failure callbacks lead into setReport and updateReport; those fill the gauges,
 * status rows and six charts from a ReportDay. The fields requestDate and currentPeopleId name the
 * report on screen, and the callbacks compare against them so that an answer for another person or
 * date does not overwrite it. Person, date and mode changes also arrive as BaseEvent codes in
 * receiveEvent, and summaries of the newest own report are posted back out over EventBus.
 */
package com.belririo.oldercare.activity.one.fragment.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.belririo_tool.dashview.DashboardViewSimple;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.care.CareActivity;
import com.belririo.oldercare.activity.one.real.RealChartActivity;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.chart.CustomScatterShapeRenderer;
import com.belririo.oldercare.activity.one.report3.tool.CircleProgressView;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.HomeContract;
import com.belririo.oldercare.model.bed.LastRealTimeData;
import com.belririo.oldercare.model.bed.RealTimeData;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.home.ReportPreview;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportWarningInfo;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.bean.SleepChartValueBean;
import com.belririo.oldercare.out.chart.BarChartCustom;
import com.belririo.oldercare.out.chart.CombinedChartCustom;
import com.belririo.oldercare.out.chart.LineChartCustom;
import com.belririo.oldercare.out.popup.CalendarPopup;
import com.belririo.oldercare.out.popup.CareCalendarPopup;
import com.belririo.oldercare.out.ui.SleepChartSmallView;
import com.belririo.oldercare.presenter.HomePresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.permission.LocationUtils;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.king.view.arcseekbar.ArcSeekBar;
import com.lxj.xpopup.XPopup;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The views below are injected by ButterKnife from the layout named in getLayoutId. Presenter
 * results come back through the HomeContract.View methods this class implements.
 */
public class Report3DFragment extends BaseMvpFragment<HomeContract.Presenter> implements HomeContract.View {

    /**
     * chart1 draws the heart series and chart2 the breath series. chart3 draws both series plus
     * leave-bed markers and warning lines. chart4 draws the systolic and diastolic series, and
     * chart5 the snore bars, all filled in updateReport.
     */
    @BindView(R.id.chart1)
    LineChartCustom chart1;
    @BindView(R.id.chart2)
    LineChartCustom chart2;
    @BindView(R.id.chart3)
    CombinedChartCustom chart3;
    @BindView(R.id.chart4)
    LineChartCustom chart4;
    @BindView(R.id.chart5)
    BarChartCustom chart5;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvAhiUnit)
    TextView tvAhiUnit;
    /**
     * tvData0 and tvData01 show total_sleep_time split by updateReport into sleepTime / 60 and
     * sleepTime % 60.
     */
    @BindView(R.id.tvData0)
    TextView tvData0;
    @BindView(R.id.tvData01)
    TextView tvData01;
    @BindView(R.id.tvStatus0)
    TextView tvStatus0;
    @BindView(R.id.tvDate0)
    TextView tvDate0;
    /**
     * tvData1 to tvData5, with their tvDate and tvStatus views, form five summary rows: heart
     * average, breath average, warning count, blood pressure and snore total. clearData puts "--"
     * back into every one of them.
     */
    @BindView(R.id.tvData1)
    TextView tvData1;
    @BindView(R.id.tvData2)
    TextView tvData2;
    @BindView(R.id.tvData3)
    TextView tvData3;
    @BindView(R.id.tvData4)
    TextView tvData4;
    @BindView(R.id.tvData5)
    TextView tvData5;
    @BindView(R.id.tvDate1)
    TextView tvDate1;
    @BindView(R.id.tvDate2)
    TextView tvDate2;
    @BindView(R.id.tvDate3)
    TextView tvDate3;
    @BindView(R.id.tvDate4)
    TextView tvDate4;
    @BindView(R.id.tvDate5)
    TextView tvDate5;
    @BindView(R.id.tvStatus1)
    TextView tvStatus1;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.tvStatus3)
    TextView tvStatus3;
    @BindView(R.id.tvStatus4)
    TextView tvStatus4;
    @BindView(R.id.tvStatus5)
    TextView tvStatus5;
    /**
     * chart0 receives run-length sleep segments from setChart0Data.
     */
    @BindView(R.id.chart0)
    SleepChartSmallView chart0;
    @BindView(R.id.tvCareTip)
    TextView tvCareTip;
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.llData0)
    LinearLayout llData0;
    @BindView(R.id.llData1)
    LinearLayout llData1;
    @BindView(R.id.llData2)
    LinearLayout llData2;
    @BindView(R.id.llData3)
    LinearLayout llData3;
    @BindView(R.id.llData4)
    LinearLayout llData4;
    @BindView(R.id.llData5)
    LinearLayout llData5;
    @BindView(R.id.tvData4Unit)
    TextView tvData4Unit;
    @BindView(R.id.tvAhi)
    TextView tvAhi;
    @BindView(R.id.tvHeartHealth)
    TextView tvHeartHealth;
    @BindView(R.id.tvAhiStatus)
    TextView tvAhiStatus;
    @BindView(R.id.tvHeartHealthStatus)
    TextView tvHeartHealthStatus;
    @BindView(R.id.arcStatusBar1)
    ArcSeekBar arcStatusBar1;
    @BindView(R.id.arcStatusBar2)
    ArcSeekBar arcStatusBar2;
    /**
     * llConnect takes the place of the score circle when showConnect decides the own user has no
     * device and no report.
     */
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.tvConnect)
    TextView tvConnect;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvHeartHealthUnit)
    TextView tvHeartHealthUnit;
    @BindView(R.id.vCircle)
    View vCircle;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    /**
     * tvPre and tvNext show the names of the neighbouring people in persons, as set by setCareLst;
     * tvSelect shows the selected one.
     */
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.ll0)
    LinearLayout ll0;
    /**
     * ivFreshReport is hidden for dates 31 or more days back, using the same expression wherever
     * requestDate changes.
     */
    @BindView(R.id.ivFreshReport)
    ImageView ivFreshReport;
    /**
     * dashboardView shows the breath status and dashboardView2 the heart status, at 95, 65 or 35
     * percent as chosen in updateReport.
     */
    @BindView(R.id.dashboardView)
    DashboardViewSimple dashboardView;
    @BindView(R.id.dashboardView2)
    DashboardViewSimple dashboardView2;
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    /**
     * cp0 is the circular sleep-quality score; its colour band is picked from sleep_quality
     * thresholds in updateReport.
     */
    @BindView(R.id.cp0)
    CircleProgressView cp0;
    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;


    /**
     * userId is the signed-in user's id, read in initData. Callbacks compare it with a person id
     * to tell the user's own reports from those of a cared person.
     */
    int userId;
    /**
     * reportDay is the report last accepted for the shown person and date, or null. showConnect,
     * the speech button and the Report2024Activity intent all read it.
     */
    ReportDay reportDay;

    /**
     * The presenter is handed this view, so each request made through mPresenter ends in one of
     * the HomeContract.View callbacks below.
     */
    @Override
    public HomeContract.Presenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_change_d;
    }

    /**
     * Charts are configured here before any data exists, so the later setChartNData calls only
     * need to supply data sets.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle arguments) {
        ImmersionBar.setStatusBarView(this, fakeStatusBar);
        initTab();
        initChart0();
        initChart1();
        initChart2();
        initChart3();
        initChart4();
        initChart5();
        // The engine starts asynchronously, and chinaVoiceAble keeps its default of true until
        // onInit runs. This is the only place that flag is changed, and it is only ever cleared.
        textToSpeech = new TextToSpeech(requireContext(), new TextToSpeech.OnInitListener() {

            @Override

            public void onInit(int status) {
                // Only a successful start is checked; when status is not SUCCESS the flag keeps
                // its current value.
                if (TextToSpeech.SUCCESS == status) {
                    int result = textToSpeech.setLanguage(Locale.CHINA);
                    // Any of the three LANG_*_AVAILABLE results counts as usable. Missing voice
                    // data or an unsupported locale turns off playback from ivPlayMusic.
                    if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        chinaVoiceAble = false;
                    }
                }
            }

        });
        // The tip starts empty and is filled only when updateReport gets a report.
        tvCareTip.setText("");
    }

    /**
     * Seeds persons with a single "本人" entry for the signed-in user, so persons is never empty
     * before the care list arrives. The selection starts at index 0 with currentPeopleId set to
     * the user's own id.
     */
    private void initTab() {
        persons = new ArrayList<>();
        CareListInfo careListInfo = new CareListInfo();
        careListInfo.name = "本人";
        careListInfo.user_id = UserDataCache.getInstance().getUser().id;
        // The self entry's device_id comes from the cached BLE device name. onClickView7 reads
        // that cache directly rather than this copy.
        careListInfo.device_id = UserDataCache.getInstance().getBleDeviceName();
        LogUtil.e("==CareListInfo=1=" + JsonHelp.toJson(careListInfo));
        persons.add(careListInfo);
        selectCare = careListInfo;
        currentPeopleId = UserDataCache.getInstance().getUser().id;
        selectIndex = 0;
        tvSelect.setText("本人");
        tvPre.setText("");
        // The "本人" entry has no neighbours yet, so both side labels start blank; setCareLst
        // rewrites them once the care list loads.
        tvPre.setText("");

    }

    /**
     * requestDate is the date of the shown report in "yyyy-MM-dd" form. Callbacks compare it by
     * string equality, so every assignment must use that same pattern.
     */
    private String requestDate;
    /**
     * currentMaxDate is the newest report date, set to yesterday. Event 1052 moves it forward
     * after a day change, and comparing a report date with it decides when ReportPreview or clear
     * events are posted.
     */
    private DateTime currentMaxDate;

    /**
     * The order matters here. requestDate is set before the label and the request that use it,
     * elderMode is read before the mode is applied, and clearData runs before the request so
     * placeholders show while the answer is pending.
     */
    @Override
    protected void initData() {
        super.initData();
        // Reports are requested for the day before today by default. The same
        // DateTime.now().minusDays(1) expression appears in receiveEvent and the callbacks, which
        // keeps all of them on the same default day.
        requestDate = DateTime.now().minusDays(1).toString("yyyy-MM-dd");
        reportDate.setText(requestDate.replace("-", "."));
        currentMaxDate = DateTime.now().minusDays(1);
        userId = UserDataCache.getInstance().getUser().id;
        // This replaces the field's default of true with the choice cached by the llBottom toggle.
        elderMode = UserDataCache.getInstance().isElderMode();
        changePageMode();
        updateModeDetail();
        clearData();
        mPresenter.getReportDay(currentPeopleId, requestDate);
    }

    /**
     * currentPeopleId is the user id whose report is shown. It equals userId while the "本人" entry
     * is selected and is passed to every report request.
     */
    int currentPeopleId;

    /**
     * Every resume reloads the care list, so people added or removed elsewhere appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("==============onResume===reportfragment");
        // hide the refresh button for reports that are 31 or more days old
        ivFreshReport.setVisibility((DateTime.now().getMillis() - DateTime.parse(requestDate + " 00:00:00",
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis()) / 1000 / 60 / 60 / 24 >= 31
                ? View.GONE : View.VISIBLE);
        // getCareListSuccess and getCareListFail both dismiss this loading dialog.
        showLoadingDialog("");
        LogUtil.e("==setAIReport 刷新关爱列表");
        // The answer lands in getCareListSuccess, which may fall back to the user's own report if
        // the selected person is no longer in the list.
        mPresenter.getCareList(userId, 1, 1, 1);
        freshFlag = true;
    }

    /**
     * Only logs the comparison between yesterday and currentMaxDate; the day change itself is
     * acted on by event 1052 in receiveEvent.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        DateTime maxDate = DateTime.now().minusDays(1);
        LogUtil.e("==hometest2" + maxDate.toString());
        LogUtil.e("==hometest2" + currentMaxDate.toString());
        LogUtil.e("==hometest2" + (maxDate.compareTo(currentMaxDate) == 1));
        LogUtil.e("==hometest2" + (!maxDate.toString("yyyy-MM-dd").equals(currentMaxDate.toString("yyyy-MM-dd"))));

    }

    /**
     * Stops speech when the page is left, so the tips are not read over another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * stop, removing the listener and shutdown release the speech engine; after shutdown this
     * instance cannot speak again.
     */
    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.setOnUtteranceProgressListener(null);
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Every report tile opens Report2024Activity with the same report JSON, date and person id;
     * only "tab" differs. rl1 to rl5 map to 1 to 5, and rl0 reaches the default branch and sends
     * 0.
     */
    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5,
            R.id.rl0})
    public void onViewClick(View v) {
        int id = v.getId();
        Intent intent = new Intent(requireActivity(), Report2024Activity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if Report2024Activity is already in the task, the
        // activities above it are closed rather than another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("reportDay", JsonHelp.toJson(reportDay));
        intent.putExtra("date", requestDate);
        intent.putExtra("userId", currentPeopleId);
        switch (id) {
            case R.id.rl1: {
                intent.putExtra("tab", 1);
            }
            break;
            case R.id.rl2: {
                intent.putExtra("tab", 2);
            }
            break;
            case R.id.rl3: {
                intent.putExtra("tab", 3);
            }
            break;
            case R.id.rl4: {
                intent.putExtra("tab", 4);
            }
            break;
            case R.id.rl5: {
                intent.putExtra("tab", 5);
            }
            break;
            default: {
                intent.putExtra("tab", 0);
            }
            break;
        }
        requireActivity().startActivity(intent);

    }

    /**
     * These labels do not switch person themselves. They only post EVENTBUS_MAIN_CARE_PRE or
     * EVENTBUS_MAIN_CARE_NEXT, and nothing here changes selectIndex.
     */
    @OnClick({R.id.tvPre, R.id.tvNext})
    public void onClickView5(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvPre: {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_MAIN_CARE_PRE, ""));
            }
            break;
            case R.id.tvNext: {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_MAIN_CARE_NEXT, ""));
            }
            break;
        }
    }

    /**
     * tvGoFront posts an event to move back to the main page. tvConnect starts device pairing,
     * which first needs location permission.
     */
    @OnClick({R.id.tvGoFront, R.id.tvConnect})
    public void onClickView6(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvGoFront: {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_TO_MAIN, ""));
            }
            break;
            case R.id.tvConnect: {
                // Location permission is requested first because Android ties Bluetooth scanning
                // to location access. next() runs only once that step allows it to continue.
                LocationUtils.requestLocationPermission(requireContext(), new LocationUtils.LocationBack() {
                    @Override
                    public void next() {
                        try {
                            // When Bluetooth is on, a scan is started by event; otherwise the
                            // system dialog to enable Bluetooth is shown. Any exception from
                            // BleManager is only printed.
                            if (BleManager.getInstance().isBlueEnable()) {
                                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_GO_SCAN, ""));
                            } else {
                                Intent intentOpen = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(intentOpen, 123);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            break;
        }
    }

    /**
     * The user's own dates use the reusable CalendarPopup, while a cared person gets a
     * CareCalendarPopup built for their id.
     */
    @OnClick({R.id.reportDate})
    public void onClickView4(View view) {
        int id = view.getId();
        if (id == R.id.reportDate) {
            if (currentPeopleId == userId) {
                showCalendar();
            } else {
                showCaredCalendar();
            }
        }
    }


    /**
     * Index 0 is the "本人" entry, so its device name is read fresh from the cache. That also covers
     * a device bound after persons was built.
     */
    @OnClick({R.id.llRealTime})
    public void onClickView7(View view) {
        int id = view.getId();
        if (id == R.id.llRealTime) {
            String device_id;
            if (selectIndex == 0) {
                device_id = UserDataCache.getInstance().getBleDeviceName();
            } else {
                device_id = selectCare.device_id;
            }
            UIHelper.toActivityCommon(requireContext(), RealChartActivity.class, device_id);
        }
    }

    /**
     * Placeholders replace the old values before the refresh request. refreshReportDaySuccess or
     * refreshReportDayFail sets freshFlag back to true.
     */
    @OnClick({R.id.ivFreshReport})
    public void onClickView2(View v) {
        if (v.getId() == R.id.ivFreshReport) {
            freshFlag = false;
            showLoadingDialog("报告刷新中");
            clearData();
            mPresenter.refreshReportDay(currentPeopleId, requestDate);
        }
    }

    /**
     * selectIndex is the position of selectCare inside persons; each person switch updates both
     * together.
     */
    int selectIndex;
    CalendarPopup calendarPopup;
    CareCalendarPopup careCalendarPopup;
    CareListInfo selectCare;//当前选中关爱对象信息
    /**
     * persons always holds the signed-in user as "本人" at index 0, followed by the care list in the
     * order the presenter returned it.
     */
    List<CareListInfo> persons;


    /**
     * A tap on ivPlayMusic while speech is playing stops it. Otherwise the tips are spoken only
     * when the Chinese voice is usable and a report is shown.
     */
    @OnClick({R.id.ivPlayMusic, R.id.llBottom})
    public void onViewClick2(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivPlayMusic: {
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                } else {
                    if (chinaVoiceAble && hadReport) {
                        // '#' characters are stripped before speaking, just as updateReport strips
                        // them for the on-screen tip.
                        String report = reportDay.tips.replace("#", "");
                        textToSpeech.speak(report, TextToSpeech.QUEUE_ADD, null, null);
                    }
                }
            }
            break;
            case R.id.llBottom: {
                // The new mode is saved in the cache so initData restores it on the next start,
                // then both the toggle labels and the report layout are redrawn.
                elderMode = !elderMode;
                UserDataCache.getInstance().setElderMode(elderMode);
                changePageMode();
                updateModeDetail();
            }
            break;
        }
    }

    @OnClick({R.id.ivCare})
    public void onViewClick3(View view) {
        int id = view.getId();
        if (id == R.id.ivCare) {
            UIHelper.toActivityCommon(requireActivity(), CareActivity.class);
        }
    }

    /**
     * elderMode is replaced in initData and by events. chinaVoiceAble is cleared only by the
     * speech engine's init. hadReport is true only while a report for the current person and date
     * is on screen.
     */
    boolean elderMode = true;
    boolean chinaVoiceAble = true;
    boolean hadReport = false;

    /**
     * Sets the toggle's own labels. Each one offers the opposite mode, and the sizes are larger
     * while elder mode is on (26/19 against 22/16).
     */
    private void changePageMode() {
        if (elderMode) {
            tvCareTip0.setText("关闭关怀模式");
            tvCareTip1.setText("字体适中 内容更多");
            tvCareTip0.setTextSize(26);
            tvCareTip1.setTextSize(19);
        } else {
            tvCareTip0.setText("开启关怀模式");
            tvCareTip1.setText("字体更大 内容简洁");
            tvCareTip0.setTextSize(22);
            tvCareTip1.setTextSize(16);
        }
    }

    /**
     * tvCareTip0 and tvCareTip1 are the two lines of the mode toggle that changePageMode rewrites.
     */
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * textToSpeech is created in initView, stopped in onPause and released in onDestroy.
     */
    private TextToSpeech textToSpeech;

    /**
     * The guard keeps a second popup from opening over one already showing. The popup is built
     * once, and its listener reads requestDate and currentPeopleId at selection time, so it always
     * loads for the current person.
     */
    private void showCalendar() {
        if (calendarPopup == null || !calendarPopup.isShow()) {
            if (calendarPopup == null) {
                calendarPopup = new CalendarPopup(requireContext(), requestDate, new CalendarPopup.OnSelectDateListener() {
                    @Override
                    public void onSelect(CalendarDay date) {
                        // CalendarDay.getMonth() is treated as zero-based here; the +1 converts it
                        // to Joda's one-based month.
                        DateTime selectDate = new DateTime(date.getYear(), date.getMonth() + 1, date.getDay(), 0, 0, 0);
                        requestDate = selectDate.toString("yyyy-MM-dd");
                        // Worked example of the day count: a date 30 days and 23 hours back
                        // truncates to 30, so the refresh button stays; from 31 whole days on it
                        // is hidden.
                        ivFreshReport.setVisibility((DateTime.now().getMillis() - DateTime.parse(requestDate + " 00:00:00",
                                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis()) / 1000 / 60 / 60 / 24 >= 31
                                ? View.GONE : View.VISIBLE);
                        reportDate.setText(requestDate.replace("-", "."));
                        showLoadingDialog("");
                        // No clearData here, so the previous values stay on screen until the
                        // answer reaches setReport or getReportDayFail.
                        mPresenter.getReportDay(currentPeopleId, requestDate);
                    }
                });
            } else {
                // A reused popup is brought up to date through setNewestDay and getReadedReports
                // before it is shown again.
                calendarPopup.setNewestDay();
                calendarPopup.getReadedReports();
            }
            new XPopup.Builder(requireContext()).navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent)).asCustom(calendarPopup).show();
        }
    }

    private void clearCareCalendar() {
    }

    /**
     * freshFlag is false while a manual refresh started from ivFreshReport is pending, and true
     * otherwise.
     */
    boolean freshFlag = true;

    /**
     * Handles numeric event codes. The person-switch cases load the report for the new person, and
     * the date and mode cases only update this page's state.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        int code = event.getCode();
        switch (code) {
            // The event data must be an Integer that indexes persons. The date goes back to
            // yesterday, and the view is cleared before the new person's report is requested.
            case 1018: {
                showLoadingDialog("");
                selectIndex = (int) event.getData();
                selectCare = persons.get(selectIndex);
                currentPeopleId = selectCare.user_id;
                // setCareLst runs after selectCare and selectIndex change so the name labels match
                // the new selection.
                setCareLst();
                requestDate = DateTime.now().minusDays(1).toString("yyyy-MM-dd");
                reportDate.setText(requestDate.replace("-", "."));
                ivFreshReport.setVisibility((DateTime.now().getMillis() - DateTime.parse(requestDate + " 00:00:00",
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis()) / 1000 / 60 / 60 / 24 >= 31
                        ? View.GONE : View.VISIBLE);
                showLoadingDialog("");
                clearData();
                mPresenter.getReportDay(currentPeopleId, requestDate);
            }
            break;
            // Takes a "yyyy-MM-dd" string; anything else makes DateTime.parse throw. Only the
            // date, refresh button and label change, and no report is requested.
            case 1047: {
                String date = (String) event.getData();
                requestDate = date;
                ivFreshReport.setVisibility((DateTime.now().getMillis() - DateTime.parse(requestDate + " 00:00:00",
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis()) / 1000 / 60 / 60 / 24 >= 31
                        ? View.GONE : View.VISIBLE);
                reportDate.setText(requestDate.replace("-", "."));
            }
            break;
            // The mode value from the event is applied to the page but not written to the cache,
            // unlike the llBottom toggle.
            case 1046: {
                elderMode = (boolean) event.getData();
                changePageMode();
                updateModeDetail();
            }
            break;
            // The report arrives as JSON. reportDay is assigned before showConnect because
            // showConnect reads it, and a null report clears the page instead of drawing.
            case 1048: {
                reportDay = JsonHelp.json2Bean((String) event.getData(), ReportDay.class);
                showConnect();
                if (reportDay == null) {
                    hadReport = false;
                } else {
                    hadReport = true;
                }
                if (reportDay != null) {
                    updateReport(reportDay, currentPeopleId);
                } else {
                    clearData();
                }
            }
            break;
            // switch to the previous person
            case 1122: {
                // With one person there is nowhere to go. With two, only index 1 can move back to
                // 0. requestDate is kept, so the other person's report for the same date is
                // loaded.
                if (1 == persons.size()) {
                    return;
                }
                if (2 == persons.size()) {
                    if (1 == selectIndex) {
                        selectIndex = 0;
                        selectCare = persons.get(0);
                        currentPeopleId = selectCare.user_id;
                        clearCareCalendar();
                        setCareLst();
                        showLoadingDialog("");
                        mPresenter.getReportDay(currentPeopleId, requestDate);
                    }
                    return;
                }
                if (3 <= persons.size()) {
                    // With three or more people, index 0 wraps to the last: for four people it
                    // goes 0 → 3, and otherwise it steps back one, as in 2 → 1.
                    if (selectIndex == 0) {
                        selectIndex = persons.size() - 1;
                    } else {
                        selectIndex--;
                    }
                    selectCare = persons.get(selectIndex);
                    currentPeopleId = selectCare.user_id;
                    clearCareCalendar();
                    setCareLst();
                    showLoadingDialog("");
                    mPresenter.getReportDay(currentPeopleId, requestDate);
                    return;
                }
            }
            break;
            // switch to the next person
            case 1123: {
                // Mirror of the previous case: one person does nothing, and two people can only
                // move forward from index 0 to 1.
                if (1 == persons.size()) {
                    return;
                }
                if (2 == persons.size()) {
                    if (0 == selectIndex) {
                        selectIndex = 1;
                        selectCare = persons.get(1);
                        currentPeopleId = selectCare.user_id;
                        clearCareCalendar();
                        setCareLst();
                        showLoadingDialog("");
                        mPresenter.getReportDay(currentPeopleId, requestDate);
                    }
                    return;
                }
                if (3 <= persons.size()) {
                    // With three or more people the last index wraps to 0: for four people, 3 → 0;
                    // otherwise it steps forward one.
                    if (selectIndex == persons.size() - 1) {
                        selectIndex = 0;
                    } else {
                        selectIndex++;
                    }
                    selectCare = persons.get(selectIndex);
                    currentPeopleId = selectCare.user_id;
                    clearCareCalendar();
                    setCareLst();
                    showLoadingDialog("");
                    mPresenter.getReportDay(currentPeopleId, requestDate);
                    return;
                }
            }
            break;
            // Runs the home request only when the day has really changed. If currentMaxDate was
            // set at 10:00 and this arrives at 15:00 the same day, maxDate is later but formats to
            // the same day, so nothing happens; after midnight the strings differ.
            case 1052: {
                DateTime maxDate = DateTime.now().minusDays(1);
                if (maxDate.compareTo(currentMaxDate) == 1 && !maxDate.toString("yyyy-MM-dd").equals(currentMaxDate.toString("yyyy-MM-dd"))) {
                    currentMaxDate = maxDate;
                    showLoadingDialog("日期更新中...");
                    // getReportDayHome answers in getReportDayHomeSuccess or getReportDayHomeFail,
                    // which post summaries without changing the report on screen.
                    mPresenter.getReportDayHome(currentPeopleId, maxDate.toString("yyyy-MM-dd"));
                }
            }
            break;
        }
    }

    /**
     * A new CareCalendarPopup is built on every opening with the current currentPeopleId, so after
     * a person switch the calendar shows the new person.
     */
    private void showCaredCalendar() {
        if (careCalendarPopup == null || !careCalendarPopup.isShow()) {
            careCalendarPopup = new CareCalendarPopup(requireContext(), currentPeopleId, requestDate, new CareCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(CalendarDay date) {
                    DateTime selectDate = new DateTime(date.getYear(), date.getMonth() + 1, date.getDay(), 0, 0, 0);
                    requestDate = selectDate.toString("yyyy-MM-dd");
                    ivFreshReport.setVisibility((DateTime.now().getMillis() - DateTime.parse(requestDate + " 00:00:00",
                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis()) / 1000 / 60 / 60 / 24 >= 31
                            ? View.GONE : View.VISIBLE);
                    reportDate.setText(requestDate.replace("-", "."));
                    showLoadingDialog("");
                    mPresenter.getReportDay(currentPeopleId, requestDate);
                }
            });
            new XPopup.Builder(requireContext()).navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent)).asCustom(careCalendarPopup).show();
        }
    }

    /**
     * On failure only the loading dialog closes; persons and the selection keep their previous
     * contents.
     */
    @Override
    public void getCareListFail(String message) {
        dismissLoadingDialog();
    }


    @Override
    public void refreshReportDaySuccess(ReportDay reportDay, int peopleId, String date) {
        dismissProgress();
        freshFlag = true;
        toast("报告刷新成功");
        // A refresh is applied only if the person and requestDate shown still match the refreshed
        // ones.
        if (peopleId == currentPeopleId) {
            if (requestDate.equals(date)) {
                // For the user's own newest day, an empty refreshed report posts
                // EVENTBUS_REPORT_CHANGE_CLEAR so other screens drop their summary.
                if (UserDataCache.getInstance().getUser().id == peopleId) {
                    if (reportDay == null) {
                        if (date.equals(currentMaxDate.toString("yyyy-MM-dd"))) {
                            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_CHANGE_CLEAR, date));
                        }
                    }
                }
                this.reportDay = reportDay;
                UserDataCache.getInstance().setReportDay(reportDay);
                // setReport repeats the person and date checks before drawing.
                setReport(reportDay, peopleId, date);
            }
        }
    }

    /**
     * If yesterday's report for the shown person failed to refresh, the cached and shown report
     * are dropped and the connect panel is re-evaluated. The toast shows the presenter's message
     * in every case.
     */
    @Override
    public void refreshReportDayFail(String message, int peopleId, String date) {
        dismissProgress();
        freshFlag = true;
        if (date.equals(DateTime.now().minusDays(1).toString("yyyy-MM-dd")) && currentPeopleId == peopleId) {
            UserDataCache.getInstance().setReportDay(null);
            reportDay = null;
            hadReport = false;
            showConnect();
        }
        toast(message);
        if (requestDate.equals(date)) {
            LogUtil.e("==getReportDayFail==" + message);
            // For the user's own shown date, the newest day also posts a clear event. The date is
            // then removed from the cached read-report list that setReport adds to.
            if (peopleId == UserDataCache.getInstance().getUser().id) {
                if (date.equals(currentMaxDate.toString("yyyy-MM-dd"))) {
                    EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_CHANGE_CLEAR, date));
                }
                UserDataCache.getInstance().removeReadedReport(date);
            }
        }
    }


    /**
     * Draws a report only when it matches the date and person on screen, and flags whether one is
     * present. A found report's date is recorded in the user's own read list or in the cared
     * person's report dates.
     */
    private void setReport(ReportDay report, int userId, String date) {
        if (!requestDate.equals(date) || currentPeopleId != userId) {
            return;
        }
        if (report != null) {
            hadReport = true;
        } else {
            hadReport = false;
        }
        showConnect();
        // Because of the guard above, this fires for whichever person is shown: an empty report
        // for currentMaxDate posts EVENTBUS_REPORT_CHANGE_CLEAR.
        if (requestDate.equals(date)) {
            if (report == null) {
                if (currentPeopleId == userId) {
                    if (date.equals(currentMaxDate.toString("yyyy-MM-dd"))) {
                        EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_CHANGE_CLEAR, date));
                    }
                }
            }
        }
        if (report != null) {
            if (userId == UserDataCache.getInstance().getUser().id) {
                UserDataCache.getInstance().setReadedReport(date);
            } else {
                UserDataCache.getInstance().addCareReportDates(currentPeopleId, date);
            }
            updateReport(report, userId);
        }
    }

    /**
     * Labels prefer a non-empty note over the name. The selected person goes in tvSelect and the
     * neighbours by index go in tvPre and tvNext, without wrapping.
     */
    private void setCareLst() {
        if (!TextUtils.isEmpty(selectCare.note)) {
            tvSelect.setText(selectCare.note);
        } else {
            tvSelect.setText(selectCare.name);
        }
        // With three or more people, a missing neighbour leaves its label blank. For three people
        // at index 0, tvPre is "" and tvNext shows persons[1]; at index 2, tvNext is "".
        if (persons.size() >= 3) {
            int preIndex = selectIndex - 1;
            int nextIndex = selectIndex + 1;
            if (nextIndex <= persons.size() - 1) {
                if (!TextUtils.isEmpty(persons.get(nextIndex).note)) {
                    tvNext.setText(persons.get(nextIndex).note);
                } else {
                    tvNext.setText(persons.get(nextIndex).name);
                }
            } else {
                tvNext.setText("");
            }
            if (preIndex >= 0) {
                if (!TextUtils.isEmpty(persons.get(preIndex).note)) {
                    tvPre.setText(persons.get(preIndex).note);
                } else {
                    tvPre.setText(persons.get(preIndex).name);
                }
            } else {
                tvPre.setText("");
            }
            return;
        }
        // With two people, the only other person sits on one side: index 0 shows persons[1] next,
        // and index 1 shows persons[0] previous.
        if (persons.size() == 2) {
            if (selectIndex == 0) {
                tvPre.setText("");
                if (!TextUtils.isEmpty(persons.get(1).note)) {
                    tvNext.setText(persons.get(1).note);
                } else {
                    tvNext.setText(persons.get(1).name);
                }
            } else {
                tvNext.setText("");
                if (!TextUtils.isEmpty(persons.get(0).note)) {
                    tvPre.setText(persons.get(0).note);
                } else {
                    tvPre.setText(persons.get(0).name);
                }
            }
            return;
        }
        if (persons.size() == 1) {
            tvPre.setText("");
            tvNext.setText("");
        }
    }

    /**
     * Rebuilds persons with the "本人" entry first and the care list after it. The previous
     * selection is kept by matching user_id, so the selection survives reordering.
     */
    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> careListInfos, int type) {
        dismissLoadingDialog();
        List<CareListInfo> orderPersons = new ArrayList<>();
        CareListInfo careListInfo = new CareListInfo();
        careListInfo.name = "本人";
        // The self entry gets note "本人" as well, so setCareLst, which prefers note, shows that
        // label.
        careListInfo.note = "本人";
        careListInfo.user_id = UserDataCache.getInstance().getUser().id;
        careListInfo.device_id = UserDataCache.getInstance().getBleDeviceName();
        LogUtil.e("==CareListInfo=2=" + JsonHelp.toJson(careListInfo));
        orderPersons.add(careListInfo);
        orderPersons.addAll(careListInfos);
        persons.clear();
        persons.addAll(orderPersons);
        boolean hadSelect = false;
        // The loop has no break, so with duplicate user_id values the last match sets selectIndex.
        for (int index = 0; index < persons.size(); index++) {
            if (persons.get(index).user_id == selectCare.user_id) {
                selectIndex = index;
                hadSelect = true;
            }
        }
        // If the selected person has left the list, the page falls back to the user's own report
        // for yesterday and requests it.
        if (!hadSelect) {
            selectCare = persons.get(0);
            selectIndex = 0;
            currentPeopleId = selectCare.user_id;
            showLoadingDialog("");
            requestDate = DateTime.now().minusDays(1).toString("yyyy-MM-dd");
            ivFreshReport.setVisibility((DateTime.now().getMillis() - DateTime.parse(requestDate + " 00:00:00",
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis()) / 1000 / 60 / 60 / 24 >= 31
                    ? View.GONE : View.VISIBLE);
            reportDate.setText(requestDate.replace("-", "."));
            mPresenter.getReportDay(currentPeopleId, requestDate);
        }
        setCareLst();

    }

    /**
     * Resets every figure to a placeholder. Status rows take the same colour updateReport uses for
     * good statuses. Limit lines on chart3 are left for updateReport to remove.
     */
    private void clearData() {
        cp0.setProgress(0);
        tvBalance.setText("--");
        tvAhi.setText("-");
        tvHeartHealth.setText("--");
        tvAhiStatus.setText("");
        tvHeartHealthStatus.setText("");
        arcStatusBar1.setProgress(0);
        arcStatusBar2.setProgress(0);
        dashboardView.setPercent(0);
        dashboardView2.setPercent(0);
        tvCareTip.setText("");
        tvData0.setText("-");
        tvData01.setText("--");
        tvDate0.setText("--/--");
        tvStatus0.setText("--");
        tvStatus0.setTextColor(0xff47b705);
        tvData1.setText("--");
        tvDate1.setText("--/--");
        tvStatus1.setText("--");
        tvStatus1.setTextColor(0xff47b705);
        tvData2.setText("--");
        tvDate2.setText("--/--");
        tvStatus2.setText("--");
        tvStatus2.setTextColor(0xff47b705);
        tvData3.setText("--");
        tvDate3.setText("--/--");
        tvStatus3.setText("--");
        tvStatus3.setTextColor(0xff47b705);
        tvData4.setText("--");
        tvDate4.setText("--/--");
        tvStatus4.setText("--");
        tvStatus4.setTextColor(0xff47b705);
        tvData5.setText("--");
        tvDate5.setText("--/--");
        tvStatus5.setText("--");
        tvStatus5.setTextColor(0xff47b705);
        chart0.clearData();
        if (chart1.getData() != null) {
            chart1.getData().clearValues();
            chart1.notifyDataSetChanged();
            chart1.invalidate();
        }
        if (chart2.getData() != null) {
            chart2.getData().clearValues();
            chart2.notifyDataSetChanged();
            chart2.invalidate();
        }
        // chart3 gets a fresh empty CombinedData instead of clearValues, which drops the line and
        // scatter parts at once.
        if (chart3.getData() != null) {
            CombinedData data = new CombinedData();
            chart3.setData(data);
            chart3.notifyDataSetChanged();
            chart3.invalidate();
        }
        if (chart4.getData() != null) {
            chart4.getData().clearValues();
            chart4.notifyDataSetChanged();
            chart4.invalidate();
        }
        if (chart5.getData() != null) {
            chart5.getData().clearValues();
            chart5.notifyDataSetChanged();
            chart5.invalidate();
        }
    }

    @Override
    public void getTrendSuccess(TrendCycle trendCycle) {

    }

    @Override
    public void getTrendFail(String message) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> userBodies) {

    }

    @Override
    public void getNewestUserDiaryFail(String message) {

    }

    @Override
    public void getRealTime5sDataSuccess(RealTimeData realTimeData) {

    }

    @Override
    public void getRealTime5sDataFail(String message) {

    }

    @Override
    public void getRealTime60sDataSuccess(RealTimeData realTimeData) {

    }

    @Override
    public void getRealTime60sDataFail(String message) {

    }

    @Override
    public void getLastRealTimeSuccess(ArrayList<LastRealTimeData> lastRealTimeData) {

    }

    @Override
    public void getLastRealTimeFail(String message) {

    }

    @Override
    public void getReportListSuccess(ArrayList<ReportCheck> reportChecks, String type) {

    }

    @Override
    public void getReportListFail(String message, String type) {

    }

    /**
     * chart1 is display only: no legend, description, axes, touch, highlight or scaling. The empty
     * no-data text leaves a blank area until data arrives.
     */
    private void initChart1() {
        Legend legendRT = chart1.getLegend();
        legendRT.setEnabled(false);
        Description descriptionRT = chart1.getDescription();
        descriptionRT.setText("");
        chart1.setNoDataText("");
        chart1.setScaleYEnabled(false);
        chart1.setScaleXEnabled(false);
        XAxis xRt = chart1.getXAxis();
        xRt.setEnabled(false);
        xRt.setPosition(XAxis.XAxisPosition.BOTTOM);
        xRt.setDrawGridLines(false);
        xRt.setDrawAxisLine(false);
        xRt.setAxisLineWidth(0.8f);
        YAxis leftAxisRt = chart1.getAxisLeft();
        leftAxisRt.setEnabled(false);
        leftAxisRt.setDrawGridLines(true);
        leftAxisRt.setDrawAxisLine(true);
        leftAxisRt.setGridLineWidth(0.6f);
        YAxis rightAxisRt = chart1.getAxisRight();
        rightAxisRt.setEnabled(false);
        rightAxisRt.setDrawGridLines(false);
        rightAxisRt.setDrawAxisLine(false);
        chart1.setHighlightPerTapEnabled(false);
        chart1.setTouchEnabled(false);
        chart1.setDragDecelerationFrictionCoef(0.9f);
    }

    /**
     * Same display-only setup as chart1; the left-axis maximum is set later in setChart2Data.
     */
    private void initChart2() {
        Legend legendRT = chart2.getLegend();
        legendRT.setEnabled(false);
        Description descriptionRT = chart2.getDescription();
        descriptionRT.setText("");
        chart2.setNoDataText("");
        chart2.setScaleYEnabled(false);
        chart2.setScaleXEnabled(false);
        XAxis xRt = chart2.getXAxis();
        xRt.setEnabled(false);
        xRt.setPosition(XAxis.XAxisPosition.BOTTOM);
        xRt.setDrawGridLines(false);
        xRt.setDrawAxisLine(false);
        xRt.setAxisLineWidth(0.8f);
        YAxis leftAxisRt = chart2.getAxisLeft();
        leftAxisRt.setEnabled(false);
        leftAxisRt.setDrawGridLines(true);
        leftAxisRt.setDrawAxisLine(true);
        leftAxisRt.setGridLineWidth(0.6f);
        YAxis rightAxisRt = chart2.getAxisRight();
        rightAxisRt.setEnabled(false);
        rightAxisRt.setDrawGridLines(false);
        rightAxisRt.setDrawAxisLine(false);
        chart2.setHighlightPerTapEnabled(false);
        chart2.setTouchEnabled(false);
        chart2.setDragDecelerationFrictionCoef(0.9f);
    }

    /**
     * After the display-only setup, chart3 is seeded with one (0,0) point for each of heart,
     * breath and leave-bed. That is why chart3 already has data when clearData first checks it.
     */
    private void initChart3() {
        Legend legendRT = chart3.getLegend();
        legendRT.setEnabled(false);
        Description descriptionRT = chart3.getDescription();
        descriptionRT.setText("");
        chart3.setNoDataText("");
        chart3.setScaleYEnabled(false);
        chart3.setScaleXEnabled(false);
        XAxis xRt = chart3.getXAxis();
        xRt.setEnabled(false);
        YAxis leftAxisRt = chart3.getAxisLeft();
        leftAxisRt.setEnabled(false);
        YAxis rightAxisRt = chart3.getAxisRight();
        rightAxisRt.setEnabled(false);
        rightAxisRt.setDrawGridLines(false);
        rightAxisRt.setDrawAxisLine(false);
        chart3.setHighlightPerTapEnabled(false);
        chart3.setTouchEnabled(false);
        chart3.setDragDecelerationFrictionCoef(0.9f);
        MoveBean bBean = new MoveBean();
        bBean.setMoveNum(0);
        bBean.setTime("");
        List<MoveBean> allData = new ArrayList<>();
        allData.add(bBean);

        List<Entry> values1 = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();
        List<Entry> values3 = new ArrayList<>();
        values1.add(new Entry(0, 0));
        values2.add(new Entry(0, 0));
        values3.add(new Entry(0, 0));
        setChart3Data(moveBeans, values1, values2, values3);

    }

    /**
     * Same display-only setup as chart1; setChart4Data later sets the axis maximum.
     */
    private void initChart4() {
        Legend legendRT = chart4.getLegend();
        legendRT.setEnabled(false);
        Description descriptionRT = chart4.getDescription();
        descriptionRT.setText("");
        chart4.setNoDataText("");
        chart4.setScaleYEnabled(false);
        chart4.setScaleXEnabled(false);
        XAxis xRt = chart4.getXAxis();
        xRt.setEnabled(false);
        xRt.setPosition(XAxis.XAxisPosition.BOTTOM);
        xRt.setDrawGridLines(false);
        xRt.setDrawAxisLine(false);
        xRt.setAxisLineWidth(0.8f);
        YAxis leftAxisRt = chart4.getAxisLeft();
        leftAxisRt.setEnabled(false);
        leftAxisRt.setDrawGridLines(true);
        leftAxisRt.setDrawAxisLine(true);
        leftAxisRt.setGridLineWidth(0.6f);
        YAxis rightAxisRt = chart4.getAxisRight();
        rightAxisRt.setEnabled(false);
        rightAxisRt.setDrawGridLines(false);
        rightAxisRt.setDrawAxisLine(false);
        chart4.setHighlightPerTapEnabled(false);
        chart4.setTouchEnabled(false);
        chart4.setDragDecelerationFrictionCoef(0.9f);
    }

    /**
     * Bars start from zero on the hidden left axis. The one-second linear Y animation is requested
     * here at setup, and any exception during setup is only printed.
     */
    private void initChart5() {
        try {
            chart5.setDrawGridBackground(false);
            chart5.setDrawBarShadow(false);
            chart5.setHighlightFullBarEnabled(false);
            chart5.setDrawBorders(false);
            chart5.animateY(1000, Easing.Linear);
            chart5.setScaleEnabled(false);

            Description description = new Description();
            description.setEnabled(false);
            chart5.setDescription(description);
            chart5.setNoDataText("");

            chart5.setFitBars(true);
            chart5.setExtraBottomOffset(14f);

            XAxis xAxis = chart5.getXAxis();
            xAxis.setEnabled(false);

            YAxis leftAxis = chart5.getAxisLeft();
            leftAxis.setEnabled(false);
            leftAxis.setAxisMinimum(0);

            YAxis rightAxis = chart5.getAxisRight();
            rightAxis.setEnabled(false);

            Legend l = chart5.getLegend();
            l.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initChart0() {

    }

    /**
     * Decodes the sleep-state bytes from data_value as JSON, merges runs into (length,
     * NumberTool.getStatus) segments, and passes the bed and out-of-bed "HH:mm" parts. Any
     * exception, such as a null field or a short time string, leaves chart0 as clearData left it.
     */
    private void setChart0Data(ReportDay reportDay) {
        try {
            byte[] bs = JsonHelp.json2Bean(reportDay.sleep_detail.data_value, new TypeToken<byte[]>() {
            }.getType());
            ArrayList<SleepChartValueBean> chartValueBeans = new ArrayList<>();
            int sumTime = 0;
            String chartDate;
            List<String> lableDate = new ArrayList<String>();

            chartDate = reportDay.date.substring(5);
            chartDate = chartDate.replaceAll("\\.", "-");
            // merge runs of identical sleep states into one segment each
            for (int index = 0; index < bs.length; index++) {
                // sumTime counts samples in the current run and is reset after each segment is
                // added. For bs = [2,2,3] this yields a segment of length 2 for value 2, then one
                // of length 1 for value 3.
                sumTime++;
                if (index + 1 < bs.length) {
                    if (bs[index + 1] == bs[index]) {
                        continue;
                    } else {
                        chartValueBeans.add(new SleepChartValueBean(sumTime, NumberTool.getStatus(bs[index])));
                    }
                } else if (index + 1 == bs.length) {
                    chartValueBeans.add(new SleepChartValueBean(sumTime, NumberTool.getStatus(bs[index])));
                } else {
                    continue;
                }
                sumTime = 0;
            }
            // substring(11, 16) takes the "HH:mm" part of a "yyyy-MM-dd HH:mm:ss" time.
            chart0.setData(chartValueBeans, reportDay.bed_time.substring(11, 16), reportDay.out_bed_time.substring(11, 16), 14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setChart5Data() {

    }

    /**
     * The x value is the sample index, not the time. A null or empty list leaves chart1 as it was,
     * so after clearData it stays blank.
     */
    private void setChart1Data(List<MoveBean> xBeans) {
        if (xBeans != null && !xBeans.isEmpty()) {
            List<Entry> yValues1 = new ArrayList<>();
            for (int i = 0; i < xBeans.size(); i++) {
                MoveBean bean = xBeans.get(i);
                yValues1.add(new Entry(i, (float) bean.getMoveNum()));
            }
            LineDataSet set = ChartUtils.initDataSet(requireContext(), yValues1, ContextCompat.getColor(requireContext(), R.color.color_E3505C)
                    , ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_heart));
            LineData data = new LineData(set);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            chart1.setData(data);
            chart1.notifyDataSetChanged();
            chart1.invalidate();
        }
    }

    /**
     * The axis top is at least 25 and otherwise yMax + 5: a peak of 18 gives 25, and a peak of 30
     * gives 35.
     */
    private void setChart2Data(List<MoveBean> xBeans) {
        if (xBeans != null && !xBeans.isEmpty()) {
            List<Entry> yValues1 = new ArrayList<>();
            for (int i = 0; i < xBeans.size(); i++) {
                MoveBean bean = xBeans.get(i);
                yValues1.add(new Entry(i, (float) bean.getMoveNum()));
            }
            LineDataSet set = ChartUtils.initDataSet(requireContext(), yValues1, ContextCompat.getColor(requireContext(), R.color.color_62AAFF)
                    , ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_breath));
            LineData data = new LineData(set);
            try {
                chart2.getAxisLeft().setAxisMaximum(Math.max(25f, data.getYMax() + 5f));
            } catch (Exception e) {
                e.printStackTrace();
            }
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            chart2.setData(data);
            chart2.notifyDataSetChanged();
            chart2.invalidate();
        }
    }

    /**
     * Both series are built even when empty, with systolic (hPBeans) first. The axis top is at
     * least 150, or yMax + 5 above that, so a peak of 160 gives 165.
     */
    private void setChart4Data(List<MoveBean> hPBeans, List<MoveBean> lPBeans) {
        List<Entry> yValues1 = new ArrayList<>();
        List<Entry> yValues2 = new ArrayList<>();
        if (hPBeans != null && !hPBeans.isEmpty()) {
            for (int i = 0; i < hPBeans.size(); i++) {
                MoveBean bean = hPBeans.get(i);
                yValues1.add(new Entry(i, (float) bean.getMoveNum()));
            }
        }
        if (lPBeans != null && !lPBeans.isEmpty()) {
            for (int i = 0; i < lPBeans.size(); i++) {
                MoveBean bean = lPBeans.get(i);
                yValues2.add(new Entry(i, (float) bean.getMoveNum()));
            }
        }
        LineDataSet set2 = ChartUtils.initDataSet(requireContext(), yValues1, ContextCompat.getColor(requireContext(), R.color.color_927CE1),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_shou));
        LineDataSet set = ChartUtils.initDataSet(requireContext(), yValues2, ContextCompat.getColor(requireContext(), R.color.color_5797F3),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_zhang));
        LineData data = new LineData(set2, set);
        try {
            chart4.getAxisLeft().setAxisMaximum(Math.max(150f, data.getYMax() + 5f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        chart4.setData(data);
        chart4.notifyDataSetChanged();
        chart4.invalidate();
    }

    /**
     * Combines the heart and breath lines with a scatter set of leave-bed points drawn by
     * CustomScatterShapeRenderer. The axis top is the highest value across all three sets plus 5.
     */
    private void setChart3Data(List<MoveBean> xBeans, List<Entry> heartList, List<Entry> breathList, List<Entry> offBedList) {

        LineDataSet set1 = ChartUtils.initDataSet(requireContext(), heartList, ContextCompat.getColor(requireContext(), R.color.color_E3505C)
                , ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_heart));
        LineDataSet set2 = ChartUtils.initDataSet(requireContext(), breathList, ContextCompat.getColor(requireContext(), R.color.color_62AAFF)
                , ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_breath));
        ScatterData scatterData = new ScatterData();
        ScatterDataSet dataSet = new ScatterDataSet(offBedList, "离床");
        dataSet.setShapeRenderer(new CustomScatterShapeRenderer());
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        // setColor after setColors leaves this single colour in effect for the scatter points.
        dataSet.setColor(0xffdaa0ff);
        dataSet.setScatterShapeSize(15f);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9f);
        scatterData.addDataSet(dataSet);
        LineData lineData = new LineData(set1, set2);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);
        combinedData.setData(scatterData);
        try {
            chart3.getAxisLeft().setAxisMaximum(combinedData.getYMax() + 5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        chart3.setData(combinedData);
        // The combined data is told of its change before the chart, so value ranges are recomputed
        // before redrawing.
        chart3.getData().notifyDataChanged();
        chart3.notifyDataSetChanged();
        chart3.invalidate();
    }

    /**
     * Adds a solid vertical line, 2 wide, at a sample index on chart3. Lines accumulate until
     * updateReport calls removeAllLimitLines.
     */
    private void addXLimit(float xValue, int dataLineColor) {
        LimitLine rtTipLimit = new LimitLine(xValue, "");
        rtTipLimit.disableDashedLine();
        rtTipLimit.setLineColor(dataLineColor);
        rtTipLimit.setLineWidth(2f);
        chart3.getXAxis().addLimitLine(rtTipLimit);
    }

    /**
     * split must hold at least five entries, or split[4] throws. The pieces are joined in
     * value/unit order, and the spans over the second and third values, measured by TextItem2's
     * lengths, are made bold.
     */
    public CharSequence buildCareTip(String[] split) {
        Context context = requireContext();
        TextItem2 careTip = new TextItem2("", split[0], split[1], split[2], split[3], split[4]);
        SpannableStringBuilder stringBuilderCareTip = new SpannableStringBuilder(careTip.getValue() + careTip.getUnit() + careTip.getValue2() + careTip.getUnit2() + careTip.getValue3() + careTip.getUnit3());

        CharSequence value = new TextViewUtil(stringBuilderCareTip).setStyleSpan(context,
                careTip.getFirstLength(), careTip.getFirstLength() + careTip.getValue2Length(), Typeface.BOLD)
                .setStyleSpan(context, careTip.getFirstAndSecondLength(),
                        careTip.getFirstAndSecondLength() + careTip.getValue3Length(), Typeface.BOLD).build();


        return value;
    }


    /**
     * Elder mode hides all six charts and the row icons, enlarges the text, and centres the data
     * rows; normal mode reverses each of these.
     */
    private void updateModeDetail() {
        chart0.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        chart1.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        chart2.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        chart3.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        chart4.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        chart5.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        reportDate.setTextSize(elderMode ? 24 : 20);
        tv0.setTextSize(elderMode ? 26 : 24);
        tv1.setTextSize(elderMode ? 13 : 11);
        tvAhiUnit.setTextSize(elderMode ? 13 : 11);
        tvHeartHealthUnit.setTextSize(elderMode ? 13 : 11);
        tvCareTip.setTextSize(elderMode ? 24 : 16);
        tv2.setTextSize(elderMode ? 24 : 20);
        tv3.setTextSize(elderMode ? 24 : 20);
        tv4.setTextSize(elderMode ? 24 : 20);
        tv5.setTextSize(elderMode ? 24 : 18);
        tv6.setTextSize(elderMode ? 24 : 20);
        tv7.setTextSize(elderMode ? 24 : 20);
        tvDate0.setTextSize(elderMode ? 20 : 14);
        tvDate1.setTextSize(elderMode ? 20 : 14);
        tvDate2.setTextSize(elderMode ? 20 : 14);
        tvDate3.setTextSize(elderMode ? 20 : 14);
        tvDate4.setTextSize(elderMode ? 20 : 14);
        tvDate5.setTextSize(elderMode ? 20 : 14);
        tvStatus0.setTextSize(elderMode ? 22 : 16);
        tvStatus1.setTextSize(elderMode ? 22 : 16);
        tvStatus2.setTextSize(elderMode ? 22 : 16);
        tvStatus3.setTextSize(elderMode ? 22 : 16);
        tvStatus4.setTextSize(elderMode ? 22 : 16);
        tvStatus5.setTextSize(elderMode ? 22 : 16);
        tvData0.setTextSize(elderMode ? 32 : 28);
        tvData01.setTextSize(elderMode ? 32 : 28);
        tvData1.setTextSize(elderMode ? 36 : 32);
        tvData2.setTextSize(elderMode ? 36 : 32);
        tvData3.setTextSize(elderMode ? 36 : 32);
        tvData4.setTextSize(elderMode ? 36 : 22);
        tvData5.setTextSize(elderMode ? 36 : 32);
        iv0.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        iv1.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        iv2.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        iv3.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        iv4.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        iv5.setVisibility(elderMode ? View.GONE : View.VISIBLE);
        // One LayoutParams object is shared by all six rows, and WRAP_CONTENT in both directions
        // replaces whatever size they had in the layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = elderMode ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        llData0.setLayoutParams(params);
        llData1.setLayoutParams(params);
        llData2.setLayoutParams(params);
        llData3.setLayoutParams(params);
        llData4.setLayoutParams(params);
        llData5.setLayoutParams(params);
        // In elder mode the blood-pressure unit is hidden while tvData4 grows from 22 to 36.
        tvData4Unit.setVisibility(elderMode ? View.GONE : View.VISIBLE);
    }

    /**
     * The connect panel appears only when the user's own report is shown, no BLE device name is
     * cached and no report is loaded. For a cared person, or once a report exists, the score area
     * shows instead.
     */
    public void showConnect() {
        try {
            boolean show = currentPeopleId == UserDataCache.getInstance().getUser().id && TextUtils.isEmpty(UserDataCache.getInstance().getBleDeviceName()) && reportDay == null;
            // INVISIBLE rather than GONE keeps the swapped views' space, so the layout does not
            // jump when they toggle.
            llConnect.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            cp0.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            tvCareTip.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            tvBalance.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            tv1.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            vCircle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            ll0.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Per-minute series rebuilt by every updateReport: xBeans for heart, moveBeans2 for breath,
     * moveBeans for snore, and hPBeans and lPBeans for the two pressures. lInfo, hInfo and bInfo
     * hold the warnings grouped by type.
     */
    ArrayList<MoveBean> xBeans;
    ArrayList<MoveBean> hPBeans;
    ArrayList<MoveBean> lPBeans;
    ArrayList<MoveBean> moveBeans;
    ArrayList<MoveBean> moveBeans2;
    List<ReportWarningInfo> lInfo;
    List<ReportWarningInfo> hInfo;
    List<ReportWarningInfo> bInfo;

    /**
     * Clears the view first so nothing from the previous report remains. It then fills the scores,
     * statuses and summary rows, and draws each chart group inside its own try so that a malformed
     * series does not stop the others.
     */
    private void updateReport(ReportDay reportDay, int userId) {
        clearData();
        // The cast truncates: 80.9 becomes 80 and takes the middle band. Above 80, 60 to 80 and
        // below 60 pick the three colour sets.
        int balanceValue = (int) reportDay.sleep_quality;
        tvBalance.setText(String.valueOf(balanceValue));
        if (balanceValue > 80) {
            cp0.setColor(0xffd9dcdc, 0xff9a4eff, 0xffddc3ff);
        } else if (balanceValue >= 60) {
            cp0.setColor(0xffd9dcdc, 0xffffbe4e, 0xfffff5c3);
        } else {
            cp0.setColor(0xffd9dcdc, 0xffff5a4e, 0xffffddc3);
        }
        cp0.setProgress(balanceValue);


        // Only 0 and -1 have their own branches. Any other breath status, including positive ones,
        // shows the top gauge at 95 percent.
        switch (reportDay.breath.status) {
            case 0: {
                tvAhiStatus.setText("一般");
                tvAhiStatus.setTextColor(0xff00a5cd);
                dashboardView.setStartColor(0xfffff5c3);
                dashboardView.setEndColor(0xffffbe4e);
                dashboardView.setPercent(65);
            }
            break;
            case -1: {
                tvAhiStatus.setText("较差");
                tvAhiStatus.setTextColor(0xff00a5cd);
                dashboardView.setStartColor(0xffffddc3);
                dashboardView.setEndColor(0xffff5a4e);
                dashboardView.setPercent(35);
            }
            break;
            default: {
                tvAhiStatus.setText("优秀");
                tvAhiStatus.setTextColor(0xff3da400);
                dashboardView.setStartColor(0xff4dcf1b);
                dashboardView.setEndColor(0xffc2fd81);
                dashboardView.setPercent(95);
            }
        }

        // Heart status uses the same three-way mapping for dashboardView2.
        switch (reportDay.heart.status) {
            case 0: {
                tvHeartHealthStatus.setText("一般");
                tvHeartHealthStatus.setTextColor(0xff00a5cd);
                dashboardView2.setStartColor(0xfffff5c3);
                dashboardView2.setEndColor(0xffffbe4e);
                dashboardView2.setPercent(65);
            }
            break;
            case -1: {
                tvHeartHealthStatus.setText("较差");
                tvHeartHealthStatus.setTextColor(0xff00a5cd);
                dashboardView2.setStartColor(0xffffddc3);
                dashboardView2.setEndColor(0xffff5a4e);
                dashboardView2.setPercent(35);
            }
            break;
            default: {
                tvHeartHealthStatus.setText("优秀");
                tvHeartHealthStatus.setTextColor(0xff3da400);
                dashboardView2.setStartColor(0xff4dcf1b);
                dashboardView2.setEndColor(0xffc2fd81);
                dashboardView2.setPercent(95);
            }
        }


        try {
            // If tips is null, the exception is caught and the tip keeps the empty text from
            // clearData.
            tvCareTip.setText(reportDay.tips.replace("#", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With total_sleep_time 437, the rows show 7 and 17.
        int sleepTime = reportDay.sleep_detail.total_sleep_time;
        tvData0.setText(String.valueOf(sleepTime / 60));
        tvData01.setText(String.valueOf(sleepTime % 60));
        // substring(5) of "yyyy-MM-dd" gives "MM-dd", which becomes "MM/dd" on every row.
        String dateUse = requestDate.substring(5).replace("-", "/");
        tvData1.setText(String.valueOf(reportDay.heart.average));
        tvData2.setText(String.valueOf(reportDay.breath.average));
        List<ReportWarningInfo> warningInfos = new ArrayList<>();
        // Warnings with level "-" are skipped. This loop sits outside any try, so
        // warning_info_list and each warning_level must be non-null.
        for (ReportWarningInfo reportWarningInfo : reportDay.warning_info_list) {
            if (!reportWarningInfo.warning_level.equals("-")) {
                warningInfos.add(reportWarningInfo);
            }
        }
        // The markers drawn on chart3 below: leave-bed, heart and breath warnings of this report.
        lInfo = new ArrayList<>();
        hInfo = new ArrayList<>();
        bInfo = new ArrayList<>();
        for (ReportWarningInfo info : warningInfos) {
            if ("离床".equals(info.warning_type)) {
                lInfo.add(info);
            } else if ("心率".equals(info.warning_type)) {
                hInfo.add(info);
            } else if ("呼吸率".equals(info.warning_type)) {
                bInfo.add(info);
            }
        }
        // Limit lines from the previous report are removed before this report's heart and breath
        // warnings add new ones.
        chart3.getXAxis().removeAllLimitLines();
        tvData3.setText(String.valueOf(reportDay.warning_info_statistics.totalWarnTimes));

        // Shows the two averages joined by a slash, so 120 and 80 read "120/80".
        tvData4.setText(String.valueOf(reportDay.systolic_pressure.average + "/" + reportDay.diastolic_pressure.average));
        tvData5.setText(String.valueOf(reportDay.snore.total));

        tvDate0.setText(dateUse);
        tvDate1.setText(dateUse);
        tvDate2.setText(dateUse);
        tvDate3.setText(dateUse);
        tvDate4.setText(dateUse);
        tvDate5.setText(dateUse);
        // No default branch: a status outside -1..2 leaves tvStatus0 as clearData left it.
        switch (reportDay.status) {
            case 1: {
                tvStatus0.setText("良好");
                tvStatus0.setTextColor(0xff47b705);
            }
            break;
            case 0: {
                tvStatus0.setText("一般");
                tvStatus0.setTextColor(0xfff4a134);
            }
            break;
            case 2: {
                tvStatus0.setText("优秀");
                tvStatus0.setTextColor(0xff47b705);
            }
            break;
            case -1: {
                tvStatus0.setText("较差");
                tvStatus0.setTextColor(0xfff4a134);
            }
            break;
        }
        switch (reportDay.heart.status) {
            case 0: {
                tvStatus1.setText("一般");
                tvStatus1.setTextColor(0xfff4a134);
            }
            break;
            case -1: {
                tvStatus1.setText("较差");
                tvStatus1.setTextColor(0xfff4a134);
            }
            break;
            default: {
                tvStatus1.setText("优秀");
                tvStatus1.setTextColor(0xff47b705);
            }
        }
        switch (reportDay.breath.status) {
            case 0: {
                tvStatus2.setText("一般");
                tvStatus2.setTextColor(0xfff4a134);
            }
            break;
            case -1: {
                tvStatus2.setText("较差");
                tvStatus2.setTextColor(0xfff4a134);
            }
            break;
            default: {
                tvStatus2.setText("优秀");
                tvStatus2.setTextColor(0xff47b705);
            }
        }
        // The warning row reads 正常 only when totalWarnStatus is exactly 0; any other value reads
        // 异常.
        if (0 == reportDay.warning_info_statistics.totalWarnStatus) {
            tvStatus3.setText("正常");
            tvStatus3.setTextColor(0xff47b705);
        } else {
            tvStatus3.setText("异常");
            tvStatus3.setTextColor(0xfff4a134);
        }

        if (0 == reportDay.blood_pressure_average_status) {
            tvStatus4.setText("正常");
            tvStatus4.setTextColor(0xff47b705);
        } else {
            tvStatus4.setText("异常");
            tvStatus4.setTextColor(0xfff4a134);
        }
        // Snore statuses 1 to 3 get the three severity labels; any other value, 0 included, reads
        // 正常.
        switch (reportDay.snore.status) {
            case 1:
                tvStatus5.setText("轻度");
                tvStatus5.setTextColor(0xfff4a134);
                break;
            case 2:
                tvStatus5.setText("中度");
                tvStatus5.setTextColor(0xfff4a134);
                break;
            case 3:
                tvStatus5.setText("重度");
                tvStatus5.setTextColor(0xfff4a134);
                break;
            default:
                tvStatus5.setText("正常");
                tvStatus5.setTextColor(0xff47b705);
                break;
        }

        // bed_time must match "yyyy-MM-dd HH:mm:ss". It is parsed outside any try, so a bad value
        // ends updateReport before any chart is drawn.
        DateTime startSleepData = DateTime.parse(reportDay.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        setChart0Data(reportDay);
        try {
            // Each heart byte goes through NumberTool.getUnsignedByte and is stamped with bed_time
            // plus its index in minutes: with bed_time at 22:30, index 45 gets "23:15".
            byte[] bytes = JsonHelp.json2Bean(reportDay.heart.data_value, new TypeToken<byte[]>() {
            }.getType());
            xBeans = new ArrayList<>();
            if (bytes != null && bytes.length != 0) {
                for (int index = 0; index < bytes.length; index++) {
                    int heartValue = NumberTool.getUnsignedByte(bytes[index]);
                    DateTime localTime = startSleepData.plusMinutes(index);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(heartValue);
                    moveBean.setTime(localTime.toString("HH:mm"));
                    xBeans.add(moveBean);
                }
            }
            byte[] bBytes = JsonHelp.json2Bean(reportDay.breath.data_value, new TypeToken<byte[]>() {
            }.getType());
            moveBeans2 = new ArrayList<>();
            if (bBytes != null && bBytes.length != 0) {
                for (int index = 0; index < bBytes.length; index++) {
                    try {
                        int heartValue = NumberTool.getUnsignedByte(bBytes[index]);
                        // Breath values of 100 or more are divided by 10 with integer division, so
                        // 125 becomes 12 and 99 is kept.
                        if (heartValue >= 100) {
                            heartValue = heartValue / 10;
                        }
                        DateTime localTime = startSleepData.plusMinutes(index);
                        MoveBean moveBean = new MoveBean();
                        moveBean.setMoveNum(heartValue);
                        moveBean.setTime(localTime.toString("HH:mm"));
                        moveBeans2.add(moveBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            List<Entry> yValues1 = new ArrayList<>();
            List<Entry> yValues2 = new ArrayList<>();
            List<Entry> yValues3 = new ArrayList<>();
            for (int i = 0; i < xBeans.size(); i++) {
                MoveBean bean = xBeans.get(i);
                yValues1.add(new Entry(i, (float) bean.getMoveNum()));
            }
            for (int i = 0; i < moveBeans2.size(); i++) {
                MoveBean bean = moveBeans2.get(i);
                yValues2.add(new Entry(i, (float) bean.getMoveNum()));
            }
            // Leave-bed warnings take the first five characters of content as "HH:mm" and must
            // match a heart sample's time exactly. A match adds a scatter point at y 0; content
            // shorter than five characters throws into the outer catch and skips chart drawing.
            if (lInfo != null && xBeans != null) {
                int dataIndex = 0;
                for (int index = 0; index < lInfo.size(); index++) {
                    ReportWarningInfo sleepWarningInfo = lInfo.get(index);
                    String value = sleepWarningInfo.content;
                    String abnormalTime = value.substring(0, 5);
                    // dataIndex is reset for each warning, so every search starts from the first
                    // sample.
                    for (dataIndex = 0; dataIndex < xBeans.size(); dataIndex++) {
                        MoveBean moveBean = xBeans.get(dataIndex);
                        if (abnormalTime.equals(moveBean.getTime())) {
                            yValues3.add(new Entry(dataIndex, 0));
                            break;
                        }
                    }
                }
            }
            // Heart warnings use abnormal_time and become vertical lines at the first heart sample
            // with the same "HH:mm"; unmatched times draw nothing.
            if (hInfo != null && xBeans != null) {
                int dataIndex = 0;
                for (int index = 0; index < hInfo.size(); index++) {
                    ReportWarningInfo sleepWarningInfo = hInfo.get(index);
                    String abnormalTime = sleepWarningInfo.abnormal_time;
                    for (dataIndex = 0; dataIndex < xBeans.size(); dataIndex++) {
                        MoveBean moveBean = xBeans.get(dataIndex);
                        if (abnormalTime.equals(moveBean.getTime())) {
                            addXLimit(dataIndex, 0xfff4a134);
                            break;
                        }
                    }
                }
            }
            // Breath warnings are matched against the breath samples, which share the same start
            // time, so their indices line up with the heart samples on chart3.
            if (bInfo != null && moveBeans2 != null) {
                int dataIndex = 0;
                for (int index = 0; index < bInfo.size(); index++) {
                    ReportWarningInfo sleepWarningInfo = bInfo.get(index);
                    String abnormalTime = sleepWarningInfo.abnormal_time;
                    for (dataIndex = 0; dataIndex < moveBeans2.size(); dataIndex++) {
                        MoveBean moveBean = moveBeans2.get(dataIndex);
                        if (abnormalTime.equals(moveBean.getTime())) {
                            addXLimit(dataIndex, 0xfff4a134);
                            break;
                        }
                    }
                }
            }
            // The charts get their data only after every marker is computed; the limit lines on
            // chart3 are already in place when it redraws.
            setChart1Data(xBeans);
            setChart2Data(moveBeans2);
            setChart3Data(xBeans, yValues1, yValues2, yValues3);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Snore bytes become one bar per minute. An empty or missing series leaves chart5 as
        // clearData left it.
        try {
            byte[] bytes = JsonHelp.json2Bean(reportDay.snore.data_value, new TypeToken<byte[]>() {
            }.getType());
            moveBeans = new ArrayList<>();
            if (bytes != null && bytes.length != 0) {
                for (int index = 0; index < bytes.length; index++) {
                    int soundValue = NumberTool.getUnsignedByte(bytes[index]);
                    DateTime localTime = startSleepData.plusMinutes(index);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(soundValue);
                    moveBean.setTime(localTime.toString("HH:mm"));
                    moveBeans.add(moveBean);
                }
            }
            if (moveBeans != null && !moveBeans.isEmpty()) {

                List<BarEntry> values = new ArrayList<>();

                for (int i = 0; i < moveBeans.size(); i++) {
                    MoveBean bean = moveBeans.get(i);
                    values.add(new BarEntry(i, (float) bean.getMoveNum()));
                }
                BarDataSet set1 = new BarDataSet(values, "");
                set1.setBarBorderColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
                set1.setColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
                set1.setDrawValues(false);
                BarData data = new BarData(set1);
                // A bar width of 0.85 of each slot leaves a small gap between neighbouring
                // minutes.
                data.setBarWidth(0.85f);
                chart5.setData(data);
                chart5.getData().notifyDataChanged();
                chart5.notifyDataSetChanged();
                chart5.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Systolic and diastolic bytes become two per-minute series on chart4, each stamped from
        // bed_time the same way as the heart series.
        try {
            byte[] hPBytes = JsonHelp.json2Bean(reportDay.systolic_pressure.data_value, new TypeToken<byte[]>() {
            }.getType());
            hPBeans = new ArrayList<>();
            if (hPBytes != null && hPBytes.length != 0) {
                for (int index = 0; index < hPBytes.length; index++) {
                    int hPValue = NumberTool.getUnsignedByte(hPBytes[index]);
                    DateTime localTime = startSleepData.plusMinutes(index);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(hPValue);
                    moveBean.setTime(localTime.toString("HH:mm"));
                    hPBeans.add(moveBean);
                }
            }
            byte[] lPBytes = JsonHelp.json2Bean(reportDay.diastolic_pressure.data_value, new TypeToken<byte[]>() {
            }.getType());
            lPBeans = new ArrayList<>();
            if (lPBytes != null && lPBytes.length != 0) {
                for (int index = 0; index < lPBytes.length; index++) {
                    int lPValue = NumberTool.getUnsignedByte(lPBytes[index]);
                    DateTime localTime = startSleepData.plusMinutes(index);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(lPValue);
                    moveBean.setTime(localTime.toString("HH:mm"));
                    lPBeans.add(moveBean);
                }
            }
            setChart4Data(hPBeans, lPBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-applies the mode's sizes and visibility once all values have been written.
        updateModeDetail();
        // A preview is posted only for the user's own report on the newest date. Browsing an older
        // date or a cared person leaves the shared summary alone.
        if (userId == this.userId) {
            if (reportDay.date.equals(currentMaxDate.toString("yyyy-MM-dd"))) {
                ReportPreview reportPreview = new ReportPreview();
                reportPreview.date = reportDay.date;
                reportPreview.heartAverage = reportDay.heart.average;
                reportPreview.previewTip = reportDay.tips;
                reportPreview.breatheAverage = reportDay.breath.average;
                reportPreview.sleep_quality = (int) reportDay.sleep_quality;
                EventBus.getDefault().post(reportPreview);
            }
        }
    }

    /**
     * The field is updated only for the shown date and person. Yesterday's report is cached and
     * EVENTBUS_AI_UPDATE_REPORT is posted for any person; setReport then repeats the checks before
     * drawing.
     */
    @Override
    public void getReportDaySuccess(ReportDay day, int userId, String date) {
        dismissLoadingDialog();
        LogUtil.e("==setAIReport getReportDaySuccess");
        if (requestDate.equals(date) && currentPeopleId == userId) {
            reportDay = day;
        }
        if (date.equals(DateTime.now().minusDays(1).toString("yyyy-MM-dd"))) {
            UserDataCache.getInstance().setReportDay(day);
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_AI_UPDATE_REPORT, ""));
        }
        setReport(day, userId, date);
    }


    /**
     * Yesterday's cache is cleared for any person's failure. Only a failure for the shown date and
     * person resets the view, and for currentMaxDate it also posts a clear event.
     */
    @Override
    public void getReportDayFail(String message, int userId, String date) {
        dismissLoadingDialog();
        LogUtil.e("==setAIReport getReportDayFail" + date);
        if (date.equals(DateTime.now().minusDays(1).toString("yyyy-MM-dd"))) {
            UserDataCache.getInstance().setReportDay(null);
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_AI_UPDATE_REPORT, ""));
        }
        if (!requestDate.equals(date) || currentPeopleId != userId) {
            return;
        }
        reportDay = null;
        showConnect();
        hadReport = false;
        clearData();
        if (requestDate.equals(date)) {
            if (currentPeopleId == userId) {
                if (date.equals(currentMaxDate.toString("yyyy-MM-dd"))) {
                    EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_CHANGE_CLEAR, date));
                }
            }
        }
    }


    /**
     * Answers the request made for event 1052 and never changes the report on screen. Only the
     * user's own result is published: a preview when a report exists, a clear event when it is
     * null.
     */
    @Override
    public void getReportDayHomeSuccess(ReportDay reportDay, int userId, String date) {
        dismissLoadingDialog();
        if (userId == this.userId) {
            if (reportDay == null) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_CHANGE_CLEAR, date));
            } else {
                ReportPreview reportPreview = new ReportPreview();
                reportPreview.date = reportDay.date;
                reportPreview.heartAverage = reportDay.heart.average;
                reportPreview.previewTip = reportDay.tips;
                reportPreview.breatheAverage = reportDay.breath.average;
                reportPreview.sleep_quality = (int) reportDay.sleep_quality;
                EventBus.getDefault().post(reportPreview);
            }
        }
    }

    /**
     * A failure for the user's own newest date posts the same clear event as an empty report.
     */
    @Override
    public void getReportDayHomeFail(String message, int userId, String date) {
        dismissLoadingDialog();
        if (userId == this.userId) {
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_CHANGE_CLEAR, date));
        }
    }


    /**
     * Reverses values 1 to 4 into 4 to 1, so 1 → 4 and 4 → 1; every other byte maps to 0.
     */
    private int getStatus(byte chartValue) {
        int status;
        switch (chartValue) {
            case 1:
                status = 4;
                break;
            case 2:
                status = 3;
                break;
            case 3:
                status = 2;
                break;
            case 4:
                status = 1;
                break;
            default:
                status = 0;
                break;
        }
        return status;
    }

    /**
     * Receives plain String events on the main thread. Either message means the device binding may
     * have changed, so the connect panel is evaluated again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onGetMessage(String msg) {
        if ("connect_new_device".equals(msg)) {
            showConnect();
        }
        if (EventCode.EVENT_BIND_EMPTY.equals(msg)) {
            showConnect();
        }
    }
}
