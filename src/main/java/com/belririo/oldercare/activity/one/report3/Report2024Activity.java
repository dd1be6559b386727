/*
 * Shows a health report screen with six swipeable tabs (sleep, heart, breathing, alerts, blood
 * pressure, snoring) for one user and one day. The day string from the launching intent sets a
 * day, plus the week, month and year that contain it. These values go into a shared
 * ReportViewModel, and the presenter is asked for the week, month and year summaries. Presenter
 * callbacks store each result in a field and post it to the view model, and observers forward
 * day-level changes to the tab fragments over EventBus. Fragments in turn send EventBus codes back
 * to receiveEvent, which opens date pickers, reloads reports, toggles elder mode or reads a
 * section aloud. initData reads the dates that initView derives, so initView has to run first.
 */
package com.belririo.oldercare.activity.one.report3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.adapter.FragmentAdapter;
import com.belririo.oldercare.activity.one.report3.fragment.BloodPressureFragment;
import com.belririo.oldercare.activity.one.report3.fragment.BreatheFragment;
import com.belririo.oldercare.activity.one.report3.fragment.HealthFragment;
import com.belririo.oldercare.activity.one.report3.fragment.HeartFragment;
import com.belririo.oldercare.activity.one.report3.fragment.SleepFragment;
import com.belririo.oldercare.activity.one.report3.fragment.SnoreFragment;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.activity.one.report3.tool.ScaleTransitionPagerTitleView;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.contract.ReportContract;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.popup.CalendarPopup;
import com.belririo.oldercare.out.popup.CareCalendarPopup;
import com.belririo.oldercare.out.popup.WeekCalendarPopup;
import com.belririo.oldercare.presenter.ReportPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Acts as the View side of ReportContract: the presenter created in initPresenter delivers results
 * through the getReport...Success/Fail callbacks at the end of the class.
 */
public class Report2024Activity extends BaseMvpActivity<ReportContract.Presenter> implements ReportContract.View {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;

    @BindView(R.id.mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp2)
    ViewPager2 vp2;

    /**
     * Starts as true but is overwritten from UserDataCache in initView. Afterwards only the
     * view-model observer changes it, so it always mirrors the LiveData value that changeMode
     * reads for the tab text size.
     */
    boolean elderMode = true;
    /**
     * Shared with the tab fragments. It is created with this activity as owner, so fragments that
     * ask for the activity-scoped instance see the same LiveData values.
     */
    ReportViewModel reportViewModel;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    ReportDay reportDay;
    /**
     * Holds the Sunday that ends the displayed Monday-to-Sunday week; reports cover weekDate minus
     * 6 days through weekDate. monthDate is the first day of the displayed month and yearDate is
     * the first of January at midnight.
     */
    DateTime weekDate;
    DateTime monthDate;
    DateTime yearDate;
    /**
     * Kept as a "yyyy-MM-dd" string because it is passed as-is to getReportDay and to the calendar
     * popups.
     */
    String dayDate;

    /**
     * Latest week, month and year summaries. Each is set to null when its request fails, and the
     * voice feature checks these fields before it reads from them.
     */
    ReportCycle reportWeek;
    ReportCycle reportMonth;
    ReportCycle reportYear;

    /**
     * Whose reports are shown. It is -1 when the intent has no "userId" extra, and it is compared
     * with the logged-in user's id to choose between the own and the cared-for calendar.
     */
    int currentUserId;


    /**
     * Tab labels in the same order as the fragments added in initView (sleep, heart, breathing,
     * health alerts, blood pressure, snoring). The navigator uses the array position as the pager
     * index, so both lists must stay aligned and the same length.
     */
    private final String[] mTitles = {
            "睡眠", "心脏", "呼吸", "健康提醒", "血压", "打鼾"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_report2024;
    }

    @Override
    public ReportContract.Presenter initPresenter() {
        return new ReportPresenter(this);
    }

    /**
     * Reads the intent, derives the anchor dates, seeds the view model, then registers observers.
     * It then builds the pickers, pager and text-to-speech engine. The pager is created here, but
     * the tab strip is first built by the elder-mode observer.
     */
    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        reportViewModel = new ViewModelProvider(this, factory).get(ReportViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave currentUserId at -1 and dayDate and reportDay null. The date
            // parsing below then runs on whatever dayDate holds.
            currentUserId = intent.getIntExtra("userId", -1);
            dayDate = intent.getStringExtra("date");
            reportDay = JsonHelp.json2Bean(intent.getStringExtra("reportDay"), ReportDay.class);
        }

        // The "date" extra must match "yyyy-MM-dd", because every date below is derived from this
        // parse.
        DateTime dayDateT = DateTime.parse(dayDate, DateTimeFormat.forPattern("yyyy-MM-dd"));
        // Joda numbers days of the week from Monday = 1 to Sunday = 7. A Wednesday (3) steps back
        // 3 days to the previous Sunday and then forward 7 days to the coming Sunday. A Sunday (7)
        // steps back 7 days and forward 7, so it maps to itself.
        weekDate = dayDateT.minusDays(dayDateT.getDayOfWeek()).plusWeeks(1);
        // Subtracting dayOfMonth − 1 lands on the 1st: day 15 minus 14 gives day 1, and day 1
        // minus 0 stays put.
        monthDate = dayDateT.minusDays(dayDateT.getDayOfMonth() - 1);
        yearDate = new DateTime(dayDateT.getYear(), 1, 1, 0, 0, 0);

        elderMode = UserDataCache.getInstance().isElderMode();
        // All values are set with setValue before any observer is registered. The observers added
        // next still receive these current values when the activity becomes active, which is what
        // first triggers changeMode and the initial EventBus broadcasts.
        reportViewModel.getElderMode().setValue(elderMode);
        reportViewModel.getWeekDate().setValue(weekDate);
        reportViewModel.getMonthDate().setValue(monthDate);
        reportViewModel.getYearDate().setValue(yearDate);
        reportViewModel.getDayDate().setValue(dayDate);
        reportViewModel.getRdData().setValue(reportDay);
        // Every elder-mode change is saved to the user cache, broadcast to the fragments and
        // applied to the tab strip. The toggle event only flips the LiveData, and this observer
        // does the rest.
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elderMode) {
                Report2024Activity.this.elderMode = elderMode;
                UserDataCache.getInstance().setElderMode(elderMode);

                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_FRESH_HOME_MODE, elderMode));
                changeMode();
            }
        });

        // Re-broadcasts the selected day so fragments that listen on EventBus rather than the view
        // model also refresh.
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String dayDate) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_FRESH_HOME_DATE, dayDate));
            }
        });

        // The day report is sent as a JSON string, not as the object. A null report is serialized
        // and sent the same way.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay reportDay) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_FRESH_HOME_REPORT, JsonHelp.toJson(reportDay)));
            }
        });

        // The pickers are built once here and reused. receiveEvent only presets their date and
        // shows them.
        initMonthTimer();
        initYearTimer();


        List<Fragment> tabFragments = new ArrayList<>();

        tabFragments.add(new SleepFragment());
        tabFragments.add(new HeartFragment());
        tabFragments.add(new BreatheFragment());
        tabFragments.add(new HealthFragment());
        tabFragments.add(new BloodPressureFragment());
        tabFragments.add(new SnoreFragment());
        // The fragment order defines the pager index used by the "tab" extra and by the title
        // strip.
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), tabFragments);
        vp2.setAdapter(mFragmentAdapter);
        // A limit of 5 with six pages keeps every tab alive at once, so hidden tabs also receive
        // view-model and EventBus updates.
        vp2.setOffscreenPageLimit(5);
        // The MagicIndicator is not bound to the ViewPager2. Each page event is forwarded by hand
        // so the title strip follows swipes and selection.
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });


        // Jumps to the requested tab, which defaults to 0 (sleep). initData sets the same tab
        // again.
        if (intent != null) {
            vp2.setCurrentItem(intent.getIntExtra("tab", 0));
        }
        // The engine initializes asynchronously, and onInit later decides whether Chinese speech
        // can be used.
        textToSpeech = new TextToSpeech(Report2024Activity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int supported = textToSpeech.setLanguage(Locale.CHINA);
                    // Only a successful init whose language check returns none of the three
                    // "available" results clears chinaVoiceAble. Any other outcome leaves the flag
                    // as it was.
                    if (!(supported == TextToSpeech.LANG_AVAILABLE || supported == TextToSpeech.LANG_COUNTRY_AVAILABLE || supported == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE)) {
                        chinaVoiceAble = false;
                    }
                }
            }
        });
    }

    /**
     * Builds a new navigator each time because the title views read elderMode only when they are
     * created. In elder mode titles are 28 sp, otherwise 24 sp.
     */
    private void changeMode() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title scales with scroll progress. Unselected titles use a translucent
                // white and the selected title uses full white.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, elderMode ? 28 : 24);
                simplePagerTitleView.setNormalColor(Color.parseColor("#99FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                // Tapping a title moves the pager, and the pager callback then updates the strip,
                // so there is one source of selection.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means the strip shows no underline indicator, only title color
                // and scale.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // A freshly attached navigator does not know the current page, so the current pager
        // position is pushed to it to restore the highlight.
        mMagicIndicator.onPageSelected(vp2.getCurrentItem());
    }

    /**
     * Builds the year-only picker. Confirming a year stores it as yearDate, publishes it and
     * requests that year's report directly, without a loading dialog.
     */
    private void initYearTimer() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. The range runs from this fixed start to
        // the current moment in endDate.
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        yearPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                DateTime dateTime = new DateTime(date.getTime());
                yearDate = dateTime;
                reportViewModel.getYearDate().setValue(yearDate);
                // The range is from yearDate to one year later minus a day, which for a January 1
                // start gives December 31 of the same year.
                mPresenter.getReportYear(currentUserId,yearDate.toString("yyyy-MM-dd"),yearDate.plusYears(1).minusDays(1).toString("yyyy-MM-dd"),"V3");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvBirthConfirm = v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvClose = v.findViewById(R.id.tvClose);
                        final LinearLayout timepickerll = v.findViewById(R.id.timepicker);
                        LinearLayout ll0 = v.findViewById(R.id.ll0);
                        // Empty listeners make the background and wheel area take taps without
                        // doing anything.
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        timepickerll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tvBirthConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheel's current value to the
                                // OnTimeSelectListener above, and dismiss then closes the picker.
                                // Close only dismisses, so the date is not changed.
                                yearPicker.returnData();
                                yearPicker.dismiss();
                            }
                        });
                        tvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                yearPicker.dismiss();
                            }
                        });
                    }
                })

                .setContentTextSize(32)
                .setDividerColor(Color.TRANSPARENT)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "", "", "", "", "")
                .setBgColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTextColorOut(Color.LTGRAY)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Created by initYearTimer and initMonthTimer during initView. The show cases in receiveEvent
     * depend on that having happened.
     */
    TimePickerView yearPicker;
    TimePickerView monthPicker;

    /**
     * Builds the year-and-month picker. Unlike the year picker, its selection is routed through
     * the EVENTBUS_REPORT3_GET_MONTH event, so the reload goes through the same receiveEvent path,
     * with a loading dialog.
     */
    private void initMonthTimer() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        monthPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                DateTime dateTime = new DateTime(date.getTime());
                monthDate = dateTime;
                reportViewModel.getMonthDate().setValue(monthDate);
                // The month date has already been stored before this event, so the receiving case
                // reads the new monthDate when it builds the request range.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_GET_MONTH, ""));

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvBirthConfirm = v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvClose = v.findViewById(R.id.tvClose);
                        final LinearLayout timepickerll = v.findViewById(R.id.timepicker);
                        LinearLayout ll0 = v.findViewById(R.id.ll0);
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        timepickerll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tvBirthConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                monthPicker.returnData();
                                monthPicker.dismiss();
                            }
                        });
                        tvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                monthPicker.dismiss();
                            }
                        });
                    }
                })

                .setContentTextSize(32)
                .setDividerColor(Color.TRANSPARENT)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setBgColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTextColorOut(Color.LTGRAY)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Created in initView and shut down in onDestroy. It is used only by the PLAY_VOICE event.
     */
    private TextToSpeech textToSpeech;
    /**
     * Stays true unless onInit finds Chinese unsupported. When false, every voice request shows a
     * failure toast instead of speaking.
     */
    boolean chinaVoiceAble = true;


    /**
     * Requests the week, month and year summaries for the dates initView derived. The day report
     * comes from the intent and is not fetched here.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            vp2.setCurrentItem(getIntent().getIntExtra("tab", 0));
        }

        // For a week ending on Sunday, minus 6 days gives the Monday that starts it. "V3" is
        // passed through to the presenter unchanged.
        mPresenter.getReportWeek(currentUserId, weekDate.minusDays(6).toString("yyyy-MM-dd"), weekDate.toString("yyyy-MM-dd"),"V3");
        // The 1st of the month plus one month minus one day gives the month's last day, for
        // example the 30th in a 30-day month.
        mPresenter.getReportMonth(currentUserId, monthDate.toString("yyyy-MM-dd"), monthDate.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"),"V3");
        mPresenter.getReportYear(currentUserId, yearDate.toString("yyyy-MM-dd"), yearDate.plusYears(1).minusDays(1).toString("yyyy-MM-dd"),"V3");
    }

    /**
     * The engine is stopped, its listener cleared and then shut down before super.onDestroy, so no
     * speech continues after the screen closes.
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

    @Override
    public void onBackPressed() {
        Report2024Activity.super.onBackPressed();
    }

    /**
     * Only the back arrow is bound, and it closes the activity.
     */
    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Handles EventBus codes sent by the fragments, the pickers and this activity itself. Each
     * case either opens a picker, reloads data, speaks a section or toggles the display mode.
     */
    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        switch (baseEvent.getCode()) {
            // reload the month report
            case EventCode.EVENTBUS_REPORT3_GET_MONTH:
                // Only the month callbacks dismiss the loading dialog. That is why month reloads
                // and day changes, which both fetch a month, show it.
                showLoadingDialog("");
                mPresenter.getReportMonth(currentUserId, monthDate.toString("yyyy-MM-dd"), monthDate.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"),"V3");
                break;
            // show the month picker
            case EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR:
                // The picker is preset to the displayed month so it opens on the current
                // selection, not on today.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(monthDate.getMillis());
                monthPicker.setDate(calendar);
                monthPicker.show();
                break;
            // show the year picker
            case EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR:
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(yearDate.getMillis());
                yearPicker.setDate(calendar1);
                yearPicker.show();
                break;
            // show the week picker
            case EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR:
                showWeekCalendar();
                break;
            // show the day picker
            case EventCode.EVENTBUS_REPORT3_DAY_CALENDAR:
                // The logged-in user's reports use CalendarPopup. Any other user id uses
                // CareCalendarPopup, which is given the user id.
                if (currentUserId == (UserDataCache.getInstance().getUser().id)) {
                    showCalendar();
                } else {
                    showCaredCalendar();
                }
                break;
            // a day was selected
            case EventCode.EVENTBUS_REPORT3_CHANGE_DAY_MULT:
                // The event data must be a CalendarDay, and the cast fails for anything else. Both
                // calendar popups send this type.
                CalendarDay date = (CalendarDay) baseEvent.getData();
                // Adding 1 converts the CalendarDay month to Joda's 1–12 months, so CalendarDay
                // months are taken as zero-based here.
                DateTime dateTime = new DateTime(date.getYear(), date.getMonth() + 1, date.getDay(), 0, 0, 0);
                String newDate = dateTime.toString("yyyy-MM-dd");
                showLoadingDialog("");
                dayDate = newDate;
                // postValue is used here while initView used setValue. The value is applied on the
                // main thread afterwards, which then fires the EventBus broadcast for the new day.
                reportViewModel.getDayDate().postValue(newDate);
                mPresenter.getReportDay(currentUserId, dayDate);
                // The same week, month and year formulas as initView are applied to the new day,
                // so all four periods stay consistent with the selected day.
                weekDate = dateTime.minusDays(dateTime.getDayOfWeek()).plusWeeks(1);
                monthDate = dateTime.minusDays(dateTime.getDayOfMonth() - 1);
                yearDate = new DateTime(dateTime.getYear(), 1, 1, 0, 0, 0);
                reportViewModel.getWeekDate().postValue(weekDate);
                reportViewModel.getMonthDate().postValue(monthDate);
                reportViewModel.getYearDate().postValue(yearDate);
                // Week, month and year are all refetched, and the month response closes the
                // loading dialog shown above.
                mPresenter.getReportWeek(currentUserId, weekDate.minusDays(6).toString("yyyy-MM-dd"), weekDate.toString("yyyy-MM-dd"),"V3");
                mPresenter.getReportMonth(currentUserId, monthDate.toString("yyyy-MM-dd"), monthDate.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"),"V3");
                mPresenter.getReportYear(currentUserId, yearDate.toString("yyyy-MM-dd"), yearDate.plusYears(1).minusDays(1).toString("yyyy-MM-dd"),"V3");
                break;
            // read a report section aloud, or stop reading
            case EventCode.EVENTBUS_REPORT3_PLAY_VOICE:
                // The same event acts as a toggle: if anything is being spoken it stops, otherwise
                // it speaks the requested section.
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                } else {
                    if (chinaVoiceAble) {
                        String str = "";
                        int index = (int) baseEvent.getData();
                        // The index encodes two things: index % 4 picks the period (0 day, 1 week,
                        // 2 month, 3 year) and index / 4 picks the section (0 sleep, 1 heart, 2
                        // breathing, 3 alerts, 4 blood pressure, 5 snoring). For example, 9 gives
                        // 9 % 4 = 1, the week, and 9 / 4 = 2, breathing.
                        Object report = index % 4 == 0 ? reportDay : index % 4 == 1 ? reportWeek : index % 4 == 2 ? reportMonth : reportYear;
                        // Only the top-level report for the chosen period is checked. If it is
                        // missing, a failure toast is shown and nothing is spoken.
                        if (report == null) {
                            toast("语音播放失败");
                            break;
                        }
                        // Every case starts from the empty string, so "=" and "+=" give the same
                        // text. An index outside 0–23 matches no case and speaks an empty string.
                        switch (index) {
                            case 0:
                                // The day sentence takes characters 11–15 of the bed and
                                // out-of-bed timestamps. The period cases below take the first
                                // five characters of their start and end sleep times.
                                String sleepStatus = "睡眠平衡指数" + (int) reportDay.sleep_quality + "，睡眠时长" + Tool.formatTime(reportDay.sleep_detail.total_sleep_time) + "，就寝时间" + reportDay.bed_time.substring(11, 16) + "，起床时间" + reportDay.out_bed_time.substring(11, 16) + "。" + reportDay.sleep_detail.analysis + "。" + reportDay.sleep_detail.advice;
                                str = sleepStatus;
                                break;
                            case 1:
                                String weekSleep = "睡眠平衡指数" + reportWeek.sleep_balance_index + "，平均睡眠时长" + Tool.formatTime(reportWeek.sleep_quality.sleep_detail.total_sleep_time) + "，平均就寝时间" + reportWeek.start_sleep_time.substring(0, 5) + "，平均起床时间" + reportWeek.end_sleep_time.substring(0, 5) + "。" + reportWeek.sleep_quality.sleep_detail.analysis + "。" + reportWeek.sleep_quality.sleep_detail.advice;
                                str += weekSleep;
                                break;
                            case 2:
                                String monthSleep = "睡眠平衡指数" + reportMonth.sleep_balance_index + "，平均睡眠时长" + Tool.formatTime(reportMonth.sleep_quality.sleep_detail.total_sleep_time) + "，平均就寝时间" + reportMonth.start_sleep_time.substring(0, 5) + "，平均起床时间" + reportMonth.end_sleep_time.substring(0, 5) + "。" + reportMonth.sleep_quality.sleep_detail.analysis + "。" + reportMonth.sleep_quality.sleep_detail.advice;
                                str += monthSleep;
                                break;
                            case 3:
                                String yearSleep = "睡眠平衡指数" + reportYear.sleep_balance_index + "，平均睡眠时长" + Tool.formatTime(reportYear.sleep_quality.sleep_detail.total_sleep_time) + "，平均就寝时间" + reportYear.start_sleep_time.substring(0, 5) + "，平均起床时间" + reportYear.end_sleep_time.substring(0, 5) + "。" + reportYear.sleep_quality.sleep_detail.analysis + "。" + reportYear.sleep_quality.sleep_detail.advice;
                                str += yearSleep;
                                break;
                            case 4:


                                // Status codes are spoken as words through getVoiceStatusInfo. The
                                // variability index is formatted by NumberTool.txOne, and the
                                // health index is spoken as a float.
                                String heartStatus = "心脏健康状态" + getVoiceStatusInfo(reportDay.heart.status) + "，心血管健康指数" + (float) reportDay.health_index + "，心率变异指数" +NumberTool.txOne((float) reportDay.heart.variance_index) + "。" + reportDay.heart.analysis + "。" + reportDay.heart.advice;


                                str += heartStatus;
                                break;
                            case 5:

                                String weekReportLayoutHealth = "心脏健康状态" +getVoiceStatusInfo(reportWeek.health_quality.heart.status)  + "，平均心血管健康指数" + (float) reportWeek.health_index + "，平均心率变异指数" + NumberTool.txOne((float) reportWeek.health_quality.heart.variance_index) + "。" + reportWeek.health_quality.heart.analysis + "。" + reportWeek.health_quality.heart.advice;


                                str += weekReportLayoutHealth;
                                break;
                            case 6:

                                String monthReportLayoutHealth = "心脏健康状态" +getVoiceStatusInfo(reportMonth.health_quality.heart.status) + "，平均心血管健康指数" + (float) reportMonth.health_index + "，平均心率变异指数" + NumberTool.txOne((float) reportMonth.health_quality.heart.variance_index) + "。" + reportMonth.health_quality.heart.analysis + "。" + reportMonth.health_quality.heart.advice;


                                str += monthReportLayoutHealth;
                                break;
                            case 7:

                                String yearReportLayoutHealth = "心脏健康状态" +getVoiceStatusInfo(reportYear.health_quality.heart.status)  + "，平均心血管健康指数" + (float) reportYear.health_index + "，平均心率变异指数" + NumberTool.txOne((float) reportYear.health_quality.heart.variance_index) + "。" + reportYear.health_quality.heart.analysis + "。" + reportYear.health_quality.heart.advice;


                                str += yearReportLayoutHealth;
                                break;

                            case 8:
                                // Day breathing is spoken as status, variability index and AHI,
                                // followed by the analysis and advice texts.
                                String breatheStatus = "呼吸健康状态"+getVoiceStatusInfo(reportDay.breath.status) +"，呼吸变异指数"+NumberTool.txOne((float)reportDay.breath.variance_index)+"，AHI"+reportDay.breath.ahi+"。"+reportDay.breath.analysis+"。"+reportDay.breath.advice;

                                str += breatheStatus;
                                break;
                            case 9:
                                String weekReportLayoutBreathe = "呼吸健康状态"+getVoiceStatusInfo(reportWeek.health_quality.breath.status) +"，平均呼吸变异指数"+NumberTool.txOne((float)reportWeek.health_quality.breath.variance_index)+"，平均AHI"+reportWeek.health_quality.breath.ahi+"。"+reportWeek.health_quality.breath.analysis+"。"+reportWeek.health_quality.breath.advice;


                                str += weekReportLayoutBreathe;
                                break;
                            case 10:

                                String monthReportLayoutBreathe = "呼吸健康状态"+getVoiceStatusInfo(reportMonth.health_quality.breath.status) +"，平均呼吸变异指数"+NumberTool.txOne((float)reportMonth.health_quality.breath.variance_index)+"，平均AHI"+reportMonth.health_quality.breath.ahi+"。"+reportMonth.health_quality.breath.analysis+"。"+reportMonth.health_quality.breath.advice;


                                str += monthReportLayoutBreathe;
                                break;
                            case 11:

                                String yearReportLayoutBreathe = "呼吸健康状态"+getVoiceStatusInfo(reportYear.health_quality.breath.status) +"，平均呼吸变异指数"+NumberTool.txOne((float)reportYear.health_quality.breath.variance_index)+"，平均AHI"+reportYear.health_quality.breath.ahi+"。"+reportYear.health_quality.breath.analysis+"。"+reportYear.health_quality.breath.advice;


                                str += yearReportLayoutBreathe;
                                break;

                            case 12:
                                // Alert counts are spoken for out-of-bed, heart-rate and breathing
                                // warnings. The period versions describe them as totals.
                                String targetLayoutAlertDay = "离床提醒" + reportDay.warning_info_statistics.outBedWarnTimes + "次、心率异常提醒" + reportDay.warning_info_statistics.heartWarnTimes + "次、呼吸异常提醒" + reportDay.warning_info_statistics.breathWarnTimes + "次";


                                str += targetLayoutAlertDay;
                                break;
                            case 13:
                                String targetLayoutAlertWeek = "总离床提醒" + reportWeek.warning_info_statistics.outBedWarnTimes + "次、总心率异常提醒" + reportWeek.warning_info_statistics.heartWarnTimes + "次、总呼吸异常提醒" + reportWeek.warning_info_statistics.breathWarnTimes + "次";


                                str += targetLayoutAlertWeek;
                                break;
                            case 14:
                                String targetLayoutAlertMonth = "总离床提醒" + reportMonth.warning_info_statistics.outBedWarnTimes + "次、总心率异常提醒" + reportMonth.warning_info_statistics.heartWarnTimes + "次、总呼吸异常提醒" + reportMonth.warning_info_statistics.breathWarnTimes + "次";


                                str += targetLayoutAlertMonth;
                                break;
                            case 15:
                                String targetLayoutAlertYear = "总离床提醒" + reportYear.warning_info_statistics.outBedWarnTimes + "次、总心率异常提醒" + reportYear.warning_info_statistics.heartWarnTimes + "次、总呼吸异常提醒" + reportYear.warning_info_statistics.breathWarnTimes + "次";


                                str += targetLayoutAlertYear;
                                break;

                            case 16:
                                // Systolic and diastolic values are spoken in pairs for average,
                                // highest and lowest, followed by the analysis and advice.
                                String bloodPressureDay = "平均血压" + reportDay.systolic_pressure.average + "、" + reportDay.diastolic_pressure.average + "毫米汞柱,最高血压" + reportDay.systolic_pressure.highest + "、" + reportDay.diastolic_pressure.highest + "毫米汞柱,最低血压" + reportDay.systolic_pressure.lowest + "、" + reportDay.diastolic_pressure.lowest + "毫米汞柱" + reportDay.blood_pressure_analysis + "。" + reportDay.blood_pressure_advice;



                                str += bloodPressureDay;
                                break;
                            case 17:

                                String weekReportLayoutBloodPressure = "平均血压" +reportWeek.health_quality.systolic_pressure.average+ "、" +reportWeek.health_quality.diastolic_pressure.average + "毫米汞柱,最高血压" +reportWeek.health_quality.systolic_pressure.highest+ "、" +reportWeek.health_quality.diastolic_pressure.highest + "毫米汞柱,最低血压" +reportWeek.health_quality.systolic_pressure.lowest + "、" +reportWeek.health_quality.diastolic_pressure.lowest + "毫米汞柱" +reportWeek.health_quality.blood_pressure_analysis + "。" +reportWeek.health_quality.blood_pressure_advice;


                                str += weekReportLayoutBloodPressure;
                                break;
                            case 18:

                                String monthReportLayoutBloodPressure = "平均血压" +reportMonth.health_quality.systolic_pressure.average+ "、" +reportMonth.health_quality.diastolic_pressure.average + "毫米汞柱,最高血压" +reportMonth.health_quality.systolic_pressure.highest+ "、" +reportMonth.health_quality.diastolic_pressure.highest + "毫米汞柱,最低血压" +reportMonth.health_quality.systolic_pressure.lowest + "、" +reportMonth.health_quality.diastolic_pressure.lowest + "毫米汞柱" +reportMonth.health_quality.blood_pressure_analysis+ "。" +reportMonth.health_quality.blood_pressure_advice;


                                str += monthReportLayoutBloodPressure;
                                break;
                            case 19:

                                String yearReportLayoutYear = "平均血压" +reportYear.health_quality.systolic_pressure.average + "、" +reportYear.health_quality.diastolic_pressure.average + "毫米汞柱,最高血压" +reportYear.health_quality.systolic_pressure.highest + "、" +reportYear.health_quality.diastolic_pressure.highest + "毫米汞柱,最低血压" +reportYear.health_quality.systolic_pressure.lowest + "、" +reportYear.health_quality.diastolic_pressure.lowest + "毫米汞柱" + reportYear.health_quality.blood_pressure_analysis + "。" +reportYear.health_quality.blood_pressure_advice;


                                str += yearReportLayoutYear;
                                break;

                            case 20:
                                // Snoring speaks only the total count. The day value comes from
                                // reportDay.snore, and the periods use health_quality.snore.
                                String info = "打鼾总次数"+reportDay.snore.total+"次";
                                str = info;
                                break;
                            case 21:
                                str += "打鼾总次数"+reportWeek.health_quality.snore.total+"次";
                                break;
                            case 22:
                                str += "打鼾总次数"+reportMonth.health_quality.snore.total+"次";
                                break;
                            case 23:
                                str += "打鼾总次数"+reportYear.health_quality.snore.total+"次";
                                break;
                        }
                        // QUEUE_ADD appends to whatever is queued. Because speech is stopped
                        // whenever isSpeaking is true, each request usually plays alone.
                        textToSpeech.speak(str, TextToSpeech.QUEUE_ADD, null, null);
                    } else {
                        toast("语音播放失败");
                    }
                }
                break;
            // toggle elder mode
            case EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING:
                // The dialog covers the mode switch: after 500 ms elder mode is flipped through
                // the view model, which triggers the observer's save, broadcast and tab rebuild.
                // The dialog is closed at 2000 ms.
                showLoadingDialog("");
                try{
                    // The lambda reads elderMode when it runs, not when it is posted. Two quick
                    // toggles inside 500 ms can therefore both flip the same value.
                    new Handler(Looper.getMainLooper()).postDelayed(()->reportViewModel.getElderMode().setValue(!elderMode),500);
                }catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    new Handler(Looper.getMainLooper()).postDelayed(()->dismissLoadingDialog(),2000);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Created on the first week-calendar request and reused afterwards.
     */
    WeekCalendarPopup weekCalendarPopup;

    /**
     * If the popup is already showing, the call does nothing. Otherwise it is created once, or
     * updated to the current week end, and then shown.
     */
    private void showWeekCalendar() {
        if (weekCalendarPopup != null && weekCalendarPopup.isShow()) {

        } else {
            if (weekCalendarPopup == null) {
                // Receives the displayed week end and the current week's end from getLastWeekEnd.
                weekCalendarPopup = new WeekCalendarPopup(context, weekDate,
                        getLastWeekEnd(), new WeekCalendarPopup.OnSelectDateListener() {
                    @Override
                    public void onSelect(com.haibin.calendarview.Calendar weekFirst, com.haibin.calendarview.Calendar weekLast) {
                        // The chosen week is identified by its last day. The request below uses
                        // weekLast minus 6 days as its start, so the popup is expected to deliver
                        // full seven-day weeks.
                        weekDate = new DateTime(weekLast.getYear(), weekLast.getMonth(), weekLast.getDay(), 0, 0, 0);
                        reportViewModel.getWeekDate().postValue(weekDate);
                        int month = weekFirst.getMonth();
                        if (month > 9) {
                            month = weekFirst.getMonth();
                        } else {
                            month = weekFirst.getMonth();
                        }
                        int day = weekFirst.getDay();
                        if (day > 9) {
                            day = weekFirst.getDay();
                        } else {
                            day = weekFirst.getDay();
                        }


                        int month1 = weekLast.getMonth();
                        if (month1 > 9) {
                            month1 = weekLast.getMonth();
                        } else {
                            month1 = weekLast.getMonth();
                        }
                        int day1 = weekLast.getDay();
                        if (day1 > 9) {
                            day1 = weekLast.getDay();
                        } else {
                            day1 = weekLast.getDay();
                        }
                        int year = weekFirst.getYear();
                        int year1 = weekLast.getYear();
                        // A week change refetches only the week summary. Day, month and year stay
                        // as they were.
                        mPresenter.getReportWeek(currentUserId, weekDate.minusDays(6).toString("yyyy-MM-dd"), weekDate.toString("yyyy-MM-dd"),"V3");

                    }
                });
            } else {
                // On reuse the popup is moved to the currently displayed week, because weekDate
                // may have changed through a day selection.
                weekCalendarPopup.setWeekEnd(weekDate);
            }
            new XPopup.Builder(context)
                    .navigationBarColor(ContextCompat.getColor(context, R.color.transparent))
                    .asCustom(weekCalendarPopup).show();
        }
    }

    /**
     * Reused across openings. A selection is not handled here but sent as a CHANGE_DAY_MULT event,
     * so it goes through the same full reload as any day change.
     */
    CalendarPopup calendarPopup;

    private void showCalendar() {
        if (calendarPopup != null && calendarPopup.isShow()) {

        } else {
            if (calendarPopup == null) {
                calendarPopup = new CalendarPopup(context, dayDate, new CalendarPopup.OnSelectDateListener() {
                    @Override
                    public void onSelect(CalendarDay date) {
                        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_CHANGE_DAY_MULT, date));
                    }
                });
            } else {
                // On reuse, getReadedReports is called before showing again. The popup keeps the
                // dayDate it was first built with.
                calendarPopup.getReadedReports();
            }
            new XPopup.Builder(context).navigationBarColor(ContextCompat.getColor(context, R.color.transparent))
                    .asCustom(calendarPopup).show();
        }
    }

    CareCalendarPopup careCalendarPopup;

    /**
     * Unlike the other popups, this one is rebuilt on every opening, so it always starts from the
     * current user id and dayDate.
     */
    private void showCaredCalendar() {
        if (careCalendarPopup != null && careCalendarPopup.isShow()) {

        } else {
            careCalendarPopup = new CareCalendarPopup(context, currentUserId, dayDate, new CareCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(CalendarDay date) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_CHANGE_DAY_MULT, date));
                }
            });
            new XPopup.Builder(context).navigationBarColor(ContextCompat.getColor(context, R.color.transparent))
                    .asCustom(careCalendarPopup).show();
        }
    }


    /**
     * Stores the summary for voice playback and posts it for the fragments. No loading dialog is
     * closed here.
     */
    @Override
    public void getReportWeekSuccess(ReportCycle reportWeek) {
        this.reportWeek = reportWeek;
        reportViewModel.getWeekCycle().postValue(reportWeek);
    }

    /**
     * Posting null lets the fragments clear the week view, and the null field makes voice requests
     * for the week fail with a toast.
     */
    @Override
    public void getReportWeekFail(String errorMsg) {
        reportWeek = null;
        reportViewModel.getWeekCycle().postValue(null);
    }

    /**
     * Month responses are the ones that close the loading dialog opened by month reloads and day
     * changes, whether the request succeeds or fails.
     */
    @Override
    public void getReportMonthSuccess(ReportCycle reportMonth) {
        dismissLoadingDialog();
        this.reportMonth = reportMonth;
        reportViewModel.getMonthCycle().postValue(reportMonth);
    }

    @Override
    public void getReportMonthFail(String errorMsg) {
        dismissLoadingDialog();
        reportMonth = null;
        reportViewModel.getMonthCycle().postValue(null);
    }

    /**
     * Like the week, the year result is cached and posted without touching the loading dialog.
     */
    @Override
    public void getReportYearSuccess(ReportCycle reportYear) {
        this.reportYear = reportYear;
        reportViewModel.getYearCycle().postValue(reportYear);

    }

    @Override
    public void getReportYearFail(String errorMsg) {
        LogUtil.e("==changeReport==fail");
        this.reportYear = null;
        reportViewModel.getYearCycle().postValue(null);
    }

    /**
     * A non-null day report marks its date as read in the user cache, in the own list when the
     * response's user is the logged-in user, otherwise under currentUserId's care list. The report
     * is posted either way, so a null result also clears the fragments.
     */
    @Override
    public void getReportDaySuccess(ReportDay reportDay, int currentID, String dayDate) {
        LogUtil.e("==changeReport==success");
        this.reportDay = reportDay;
        if (reportDay != null) {
            if (currentID == UserDataCache.getInstance().getUser().id) {
                UserDataCache.getInstance().setReadedReport(dayDate);
            } else {
                UserDataCache.getInstance().addCareReportDates(currentUserId, dayDate);
            }
        }
        reportViewModel.getRdData().postValue(reportDay);
    }

    /**
     * Clears the cached day so voice requests for day sections fail with a toast, and posts null
     * to the fragments.
     */
    @Override
    public void getReportDayFail(String errorMsg, int currentID, String dayDate) {
        this.reportDay = null;
        reportViewModel.getRdData().postValue(null);
    }


    /**
     * Returns the Sunday ending the current Monday-to-Sunday week, using the same
     * minus-day-of-week, plus-one-week steps as the report dates but based on now.
     */
    private DateTime getLastWeekEnd() {
        DateTime now = DateTime.now();
        DateTime minusDays = now.minusDays(now.getDayOfWeek());
        DateTime plusWeeks = minusDays.plusWeeks(1);
        return plusWeeks;
    }

    /**
     * Returns January 1 at midnight of the current year.
     */
    private DateTime getLastYear() {
        return new DateTime(DateTime.now().getYear(), 1, 1, 0, 0, 0);
    }

    /**
     * Steps back dayOfMonth − 1 days from now to reach the 1st of the current month. The time of
     * day is kept from now.
     */
    private DateTime getLastMonth() {
        DateTime now = DateTime.now();
        return now.minusDays(now.getDayOfMonth() - 1);
    }

    /**
     * Maps status codes to spoken words: -1 becomes "poor" (较差), 0 "fair" (一般), 1 "good" (良好). Any
     * other value keeps the default set on the next line.
     */
    private String getVoiceStatusInfo(int index) {
        // The default "excellent" (优秀) covers every code other than -1, 0 and 1.
        String str = "优秀";
        switch (index) {
            case -1:
                str = "较差";
                break;
            case 0:
                str = "一般";
                break;
            case 1:
                str = "良好";
                break;
        }
        return str;
    }
}
