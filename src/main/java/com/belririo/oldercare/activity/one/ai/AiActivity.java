/*
 * Runs a chat screen where the user's questions go to a streaming AI chat service and the replies
 * are shown as they arrive. A question can come from the launching Intent, from a typed message or
 * from one of five preset chips. Each question is added to list as a user entry, followed by an
 * empty bot placeholder, and then sent through RxSSERepository. Streamed chunks come back through
 * onChatUpdate and are appended to that placeholder; onChatDone or a network-error event ends the
 * turn through chatDone. The page value picks what goes into the prompt: a 30-day trend block (0),
 * one day's report (1), or the bare question (2). isFresh stops a new question from being sent
 * while a reply is still pending.
 */
package com.belririo.oldercare.activity.one.ai;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.ai.adapter.ChatAdapter;
import com.belririo.oldercare.activity.one.ai.bean.ChatRequest;
import com.belririo.oldercare.activity.one.ai.bean.LocalChat;
import com.belririo.oldercare.activity.one.ai.bean.RoleAndContent;
import com.belririo.oldercare.activity.one.ai.tool.SoftKeyboardStateListener;
import com.belririo.oldercare.activity.test.CustomView;
import com.belririo.oldercare.api.ai.RxSSERepository;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.LogUtil;
import com.volcengine.ark.runtime.service.ArkService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AiActivity extends MyBaseActivity implements RxSSERepository.OnChatUpdateListener {
    static String apiKey = "YOUR_API_KEY";
    /**
     * Static, so it is shared by every instance of this activity; onDestroy shuts down its
     * executor only when it is non-null.
     */
    static ArkService service;
    /**
     * OkHttp pool that keeps at most 5 idle connections, each for 1 second before it is evicted.
     */
    static ConnectionPool connectionPool = new ConnectionPool(5, 1, TimeUnit.SECONDS);
    static Dispatcher dispatcher = new Dispatcher();
    ChatAdapter adapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindString(R.string.about_chat)
    String title;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBotEye)
    ImageView ivBotEye;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.etMsg)
    EditText etMsg;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.llGuess)
    LinearLayout llGuess;
    @BindView(R.id.ivChange)
    ImageView ivChange;
    @BindView(R.id.tvDefault1)
    TextView tvDefault1;
    @BindView(R.id.tvDefault2)
    TextView tvDefault2;
    @BindView(R.id.tvDefault3)
    TextView tvDefault3;
    @BindView(R.id.tvDefault4)
    TextView tvDefault4;
    @BindView(R.id.tvDefault5)
    TextView tvDefault5;
    @BindView(R.id.tvEx1)
    TextView tvEx1;
    @BindView(R.id.tvEx2)
    TextView tvEx2;
    @BindView(R.id.ivBotBg)
    ImageView ivBotBg;
    /**
     * Filled by getLeastData from UserDataCache, trend for page 0 and report for page 1.
     */
    TrendCycle trend;
    ReportDay report;
    @BindView(R.id.bgLike)
    CustomView bgLike;
    /**
     * Prompt layout sent for pages 0 and 1 is hint1 + hint2 + hint3 + question + hint4, so the
     * data block sits between the role text and the wrapped question.
     */
    String hint1 = "你是一位资深的睡眠专家、心脏科专家、呼吸科专家和心血管科专家。例如2025年2月20日的体征数据，就是2025年2月20日（星期四）12点至2025年2月21日12点近24小时采集到的体征数据。下面是设备监测到的体征数据：\n";
    /**
     * Only a sample of the expected 13-item layout; initData and streamRequest overwrite it with
     * getLeastData(page), which may be an empty string.
     */
    String hint2 = "一、2025年2月10日（星期三）12点至2025年2月11日12点近24小时采集到的体征数据如下：\n" +
            "1.就寝时间为16:45，起床时间为06:24\n" +
            "2.入睡时长为1小时53分钟\n" +
            "3.离床时长为18分钟，离床次数6次\n" +
            "4.在床时长为13小时21分钟，其中清醒时长2小时32分钟，睡眠时长为10小时49分钟\n" +
            "5.睡眠时长占比为深睡:浅睡:快速眼动=6%:69%:25%\n" +
            "6.打鼾总次数为287次\n" +
            "7.最慢心率为50次/分钟，最快心率为78次/分钟，平均心率为60次/分钟\n" +
            "8.心率变异指数为7.2\n" +
            "9.心血管健康指数为1.07\n" +
            "10.最慢呼吸率为12次/分钟，最快呼吸率为20次/分钟，平均呼吸率为15次/分钟" +
            "11.睡眠呼吸暂停低通气指数AHI为27\n" +
            "12.呼吸变异指数为1.3\n" +
            "13.血压表达方式为收缩压/舒张压，最低血压90/72mmHg，最高血压109/93mmHg，平均血压97/80mmHg\n";
    String hint3 = "请帮我先判断【";
    String hint4 = "】这些问题会用到上面的哪类体征数据，不用让我知道会用到哪些体征数据，只需用这些体征数据帮我回答这个问题即可。";
    /**
     * True keeps the preset-question panel expanded; every change must be followed by updateGuess
     * for the views to follow it.
     */
    boolean guessLike = true;
    /**
     * Conversation backing the adapter; entries come in user/bot pairs, so while a reply streams
     * the bot placeholder is last and the size is even, which onChatUpdate relies on.
     */
    List<LocalChat> list = new ArrayList<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity; onDestroy clears all of its callbacks.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Subscription for the reply currently streaming; each new request replaces it and onDestroy
     * disposes it.
     */
    Disposable disposable;
    /**
     * True from the moment a question is accepted until chatDone or an apology branch in
     * streamRequest clears it; while true, sending and preset chips are ignored.
     */
    boolean isFresh = false;
    private String question;
    private DateTime currentDate;
    /**
     * Defaults to 2, which attaches no health data to the prompt.
     */
    private int page=2;

    /**
     * Treats the gap between full screen height and the bottom of the visible window frame as
     * keyboard height and pads contentView by that amount. Example: height 2400 and r.bottom 1500
     * give diff 900, so the bottom padding becomes 900; when r.bottom returns to 2400 the padding
     * goes back to 0. Padding is only set when it differs, because setPadding requests a layout,
     * and a layout fires this listener again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return () -> {
            Rect r = new Rect();
            //get screen height and calculate the difference with the useable area from the r
            decorView.getWindowVisibleDisplayFrame(r);
            int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            int diff = height - r.bottom;

            //if it could be a keyboard add the padding to the view
            if (diff != 0) {
                // if the use-able screen height differs from the total screen height we assume that it shows a keyboard now
                //check if the padding already matches (if not set the padding for the keyboard)
                if (contentView.getPaddingBottom() != diff) {
                    //set the padding of the contentView for the keyboard
                    contentView.setPadding(0, 0, 0, diff);
                }
            } else {
                //check if the padding is != 0 (if yes reset the padding)
                if (contentView.getPaddingBottom() != 0) {
                    //reset the padding of the contentView
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai;
    }

    @Override
    public void initBasePresenter() {
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back_black);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        // true 表示使用深色文字，适用于浅色背景
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // The keyboard padding listener is registered before the list and animation are set up, so
        // the first layout pass is already covered.
        initSoftWare();
        initRv();
        initAnim();
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While a reply is pending the send icon stays in its inactive state even if text
                // is typed; otherwise it is active only for non-empty text.
                ivSend.setImageResource(isFresh ? R.mipmap.icon_chat_send_none : editable.toString().length() > 0 ? R.mipmap.icon_chat_send : R.mipmap.icon_chat_send_none);
            }
        });
        // Keyboard show/hide is detected on R.id.parent, separately from the padding listener that
        // acts on android.R.id.content.
        View contentView = findViewById(R.id.parent);

        // Initialize the SoftKeyboardStateListener
        SoftKeyboardStateListener keyboardStateListener = new SoftKeyboardStateListener(contentView);
        keyboardStateListener.setOnSoftKeyboardChangeListener(new SoftKeyboardStateListener.OnSoftKeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // The keyboard is shown, handle accordingly
                guessLike = false;
                updateGuess();
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
            }
        });
    }

    private void initAnim() {
        // The cast needs ivBotEye's drawable to be an AnimationDrawable; any other drawable throws
        // ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivBotEye.getDrawable();
        animationDrawable.start();
    }

    private void initRv() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        rvChat.setLayoutManager(layoutManager1);
        adapter = new ChatAdapter(context);
        rvChat.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View v, Object o, int position) {

            }
        });
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LogUtil.e("=========================SCROLL_STATE_DRAGGING " + newState);
                // 用户手指拖动时停止自动滚动到底部
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isTouch = true;
                    LogUtil.e("=========================SCROLL_STATE_DRAGGING " + isTouch);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    boolean isTouch = false;
    int rvY = 0;

    private void initSoftWare() {

        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                getGlobalLayoutListener(decorView, contentView)
        );
    }

    @Override
    public void initData() {
        // Reads the launch extras: page defaults to 2, question to null, and the date to the
        // current time. currentDate becomes the end of the 30-day window used for page 0.
        if (getIntent()!=null)
        {
            page=getIntent().getIntExtra("page",2);
            question=getIntent().getStringExtra("question");
            long millis = getIntent().getLongExtra("currentDate", System.currentTimeMillis());
            this.currentDate =new DateTime(millis);
        }
        // Computed here for startup, but streamRequest recomputes hint2 for its own page, so this
        // value is not what gets sent.
        hint2 = getLeastData(page);
        // The panel starts expanded only when no question came with the Intent.
        guessLike = TextUtils.isEmpty(question);
        updateGuess();
        // A question from the Intent is sent at once with the Intent's page. isFresh is set first
        // so the send button stays inactive, and the panel is collapsed after the request starts.
        if (!TextUtils.isEmpty(question)) {
            LocalChat chat = new LocalChat(true, question);
            isFresh = true;
            ivSend.setImageResource(R.mipmap.icon_chat_send_none);
            streamRequest(chat,page);
            guessLike=false;
            updateGuess();
        }
    }

    /**
     * Builds the health-data block for the prompt in the same 13-item layout as the sample in
     * hint2. Page 0 uses the cached trend cycle and page 1 the cached daily report. Any other
     * page, or a missing cache entry, returns an empty string, which streamRequest uses to choose
     * an apology.
     */
    private String getLeastData(int page) {
        StringBuilder sb = new StringBuilder();
        if (page==0)
        {

            trend = UserDataCache.getInstance().getTrendCycle();
            if (trend != null) {
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                DateTime endDate =currentDate;
                // Subtracting 29 days from an end day that is itself counted gives a 30-day
                // window; an end date of the 31st yields a start on the 2nd of the same month.
                DateTime startDate =endDate.minusDays(29);
                sb.append("一、" + startDate.toString("yyyy年MM月dd日") + "至");
                sb.append(endDate.toString("yyyy年MM月dd日") + "近30天采集到的体征数据如下：\n");
                // substring(0, 5) keeps only the leading HH:mm and throws if either time string is
                // shorter than 5 characters.
                sb.append("1.近30天平均就寝时间为" + trend.start_sleep_time.substring(0, 5) + ",起床时间为" + trend.end_sleep_time.substring(0, 5) + "\n");
                sb.append("2.近30天平均入睡时长为" + Tool.formatTime2(trend.sleep_quality.sleep_detail.latency) + "\n");
                sb.append("3.近30天平均离床时长为" + Tool.formatTime2(trend.sleep_quality.sleep_detail.out_bed_times) + ",离床次数" + trend.sleep_quality.sleep_detail.out_bed_time_int + "次\n");
                sb.append("4.近30天平均在床时长为" + Tool.formatTime2(trend.sleep_quality.sleep_detail.bed_time)  + ",其中清醒时长" + Tool.formatTime2(trend.sleep_quality.sleep_detail.awake_times)
                        +  ",睡眠时长为" + Tool.formatTime2(trend.sleep_quality.sleep_detail.total_sleep_time) + "\n");
                sb.append("5.近30天平均睡眠时长占比为深睡:浅睡:快速眼动=" + trend.sleep_quality.sleep_detail.deep_stage.percent + "%"
                        + ":" + trend.sleep_quality.sleep_detail.shallow_stage.percent + "%:" + trend.sleep_quality.sleep_detail.rem_stage.percent + "%\n");
                sb.append("6.近30天平均打鼾总次数为" + trend.health_quality.snore.total + "次\n");
                sb.append("7.近30天平均最慢心率为" + trend.health_quality.heart.lowest + "次/分钟，最快心率为" + trend.health_quality.heart.highest + "次/分钟，平均心率为" + trend.health_quality.heart.average + "次/分钟\n");
                sb.append("8.近30天平均心率变异指数为" + trend.health_quality.heart.variance_index + "\n");
                sb.append("9.近30天平均心血管健康指数为" + trend.health_index + "\n");
                sb.append("10.近30天平均最慢呼吸率为" + trend.health_quality.breath.lowest + "次/分钟，最快呼吸率为" + trend.health_quality.breath.highest + "次/分钟，平均呼吸率为" + trend.health_quality.breath.average + "次/分钟\n");
                sb.append("11.近30天平均睡眠呼吸暂停低通气指数AHI为" + trend.health_quality.breath.ahi + "\n");
                sb.append("12.近30天平均呼吸变异指数为" + trend.health_quality.breath.variance_index + "\n");
                sb.append("13.血压表达方式为收缩压/舒张压，近30天平均最低血压" + trend.health_quality.systolic_pressure.lowest + "/" + trend.health_quality.diastolic_pressure.lowest
                        + "mmHg,近30天平均最高血压" + trend.health_quality.systolic_pressure.highest + "/" + trend.health_quality.diastolic_pressure.highest
                        + "mmHg,近30天平均平均血压" + trend.health_quality.systolic_pressure.average + "/" + trend.health_quality.diastolic_pressure.average + "mmHg\n");

            } else {
                sb.append("");
            }
        }
       else if (1==page)
        {

            report = UserDataCache.getInstance().getReportDay();
            if (report != null) {
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                // Joda's parse throws IllegalArgumentException if report.date does not match
                // yyyy-MM-dd.
                DateTime dateTime = DateTime.parse(report.date, formatter);
                // The window is noon of the report date to noon of the next day, labelled with the
                // weekday name for that date.
                sb.append("一、" + dateTime.toString("yyyy年MM月dd日") + "（" + getWeekChinese(dateTime.getDayOfWeek()) + ")12点至");
                final DateTime nextDate = dateTime.plusDays(1);
                sb.append(nextDate.toString("yyyy年MM月dd日") + "12点近24小时采集到的体征数据如下：\n");
                // Characters 11 to 15 are the HH:mm part when the string starts with a
                // 10-character date followed by one separator; shorter strings throw
                // StringIndexOutOfBoundsException.
                sb.append("1.就寝时间为" + report.bed_time.substring(11, 16) + ",起床时间为" + report.out_bed_time.substring(11, 16) + "\n");
                sb.append("2.入睡时长为" + Tool.formatTime2(report.sleep_detail.latency) + "\n");
                sb.append("3.离床时长为" + Tool.formatTime2(report.sleep_detail.out_bed_times) + ",离床次数" + report.sleep_detail.out_bed_time_int + "次\n");
                sb.append("4.在床时长为" + Tool.formatTime2(report.sleep_detail.bed_time) + ",其中清醒时长" + Tool.formatTime2(report.sleep_detail.awake_times)
                        +  ",睡眠时长为" + Tool.formatTime2(report.sleep_detail.total_sleep_time) + "\n");
                sb.append("5.睡眠时长占比为深睡:浅睡:快速眼动=" + report.sleep_detail.deep_stage.percent + "%"
                        + ":" + report.sleep_detail.shallow_stage.percent + "%:" + report.sleep_detail.rem_stage.percent + "%\n");
                sb.append("6.打鼾总次数为" + report.snore.total + "次\n");
                sb.append("7.最慢心率为" + report.heart.lowest + "次/分钟，最快心率为" + report.heart.highest + "次/分钟，平均心率为" + report.heart.average + "次/分钟\n");
                sb.append("8.心率变异指数为" + report.heart.variance_index + "\n");
                sb.append("9.心血管健康指数为" + report.health_index + "\n");
                sb.append("10.最慢呼吸率为" + report.breath.lowest + "次/分钟，最快呼吸率为" + report.breath.highest + "次/分钟，平均呼吸率为" + report.breath.average + "次/分钟\n");
                sb.append("11.睡眠呼吸暂停低通气指数AHI为" + report.breath.ahi + "\n");
                sb.append("12.呼吸变异指数为" + report.breath.variance_index + "\n");
                sb.append("13.血压表达方式为收缩压/舒张压，最低血压" + report.systolic_pressure.lowest + "/" + report.diastolic_pressure.lowest
                        + "mmHg,最高血压" + report.systolic_pressure.highest + "/" + report.diastolic_pressure.highest
                        + "mmHg,平均血压" + report.systolic_pressure.average + "/" + report.diastolic_pressure.average + "mmHg\n");

            } else {
                sb.append("");
            }
        }else {
            sb.append("");
        }

        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ivBack, R.id.ivChange, R.id.ivSend, R.id.llGuess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSend:
                String msg = etMsg.getText().toString();
                // Typed messages are always sent with page 2, so no health data goes into the
                // prompt. They are ignored while a reply is pending or when the text is empty.
                if (!isFresh && msg.length() > 0) {
                    isFresh = true;
                    LocalChat chat = new LocalChat(true, msg,true);
                    streamRequest(chat,2);
                    // Clearing the field triggers afterTextChanged, which sets the inactive send
                    // icon because isFresh is already true.
                    etMsg.setText("");
                }
                break;
            case R.id.llGuess:
                // The panel header toggles the expanded state.
                guessLike = !guessLike;
                updateGuess();
                break;
        }
    }

    /**
     * Preset chips work only when no reply is pending, and each one asks about the daily report
     * (page 1).
     */
    @OnClick({ R.id.tvDefault1, R.id.tvDefault2, R.id.tvDefault3, R.id.tvDefault4, R.id.tvDefault5})
    public void onViewClicked2(View view) {
        LocalChat chat = null;
        if (!isFresh) {
            chat = new LocalChat(true, "");
            switch (view.getId()) {
                case R.id.tvDefault1:
                    chat.msg = "帮我分析昨晚睡眠质量并给出建议。";
                    break;
                case R.id.tvDefault2:
                    chat.msg = "帮我分析昨晚打鼾状态并给出建议。 ";
                    break;
                case R.id.tvDefault3:
                    chat.msg = "帮我分析昨天心率状态并给出建议。";
                    break;
                case R.id.tvDefault4:
                    chat.msg = "帮我分析昨天呼吸状态并给出建议。";
                    break;
                case R.id.tvDefault5:
                    chat.msg = "帮我分析昨天血压状态并给出建议 。";
                    break;
            }
            // Every listed case sets a message, so this check only fails for an id outside the
            // five chips.
            if (!TextUtils.isEmpty(chat.msg)) {
                isFresh = true;
                ivSend.setImageResource(R.mipmap.icon_chat_send_none);
                streamRequest(chat,1);
                guessLike = false;
                updateGuess();
            }
        }
    }

    /**
     * Applies guessLike to the arrow icon, the five chips and the background view, then rebuilds
     * llGuess's layout params on each call.
     */
    private void updateGuess() {
        ivChange.setImageResource(guessLike ? R.mipmap.icon_chat_angle_down : R.mipmap.icon_chat_angle_up);
        tvDefault1.setVisibility(guessLike ? View.VISIBLE : View.GONE);
        tvDefault2.setVisibility(guessLike ? View.VISIBLE : View.GONE);
        tvDefault5.setVisibility(guessLike ? View.VISIBLE : View.GONE);
        tvDefault4.setVisibility(guessLike ? View.VISIBLE : View.GONE);
        tvDefault3.setVisibility(guessLike ? View.VISIBLE : View.GONE);
        bgLike.setVisibility(guessLike ? View.VISIBLE : View.GONE);
        llGuess.setBackgroundResource(guessLike ? 0 : R.drawable.bg_r_15_f2f3f5);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the panel is anchored to the
        // parent's start edge and placed left of the send button, with a 10dp top margin only when
        // expanded.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = guessLike ? getResources().getDimensionPixelSize(R.dimen.dp_10) : 0;
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        layoutParams.width = -1;
        // -1 is RelativeLayout.TRUE, which turns the ALIGN_PARENT_START rule on.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START,-1);
        layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.ivSend);
        llGuess.setLayoutParams(layoutParams);
    }

    /**
     * The user entry is always added first. There are then three outcomes: pages 0 and 1 with data
     * stream a reply grounded on that data; page 2 streams the bare question; anything else adds a
     * fixed apology without any request. Example: page 1 with no cached report makes hint2 empty,
     * so the "no data yesterday" apology is added.
     */
    private void streamRequest(LocalChat chat,int page) {
        // Turns auto-scroll back on for the new reply.
        isTouch = false;
        list.add(chat);
        hint2 = getLeastData(page);
        if (page!=2&&!TextUtils.isEmpty(hint2)) {
            // Empty bot placeholder with update set; onChatUpdate fills it and chatDone clears
            // update.
            LocalChat none = new LocalChat(false, "");
            none.update = true;
            list.add(none);
            adapter.setList(list);
            // Hides the empty-state intro views once the list has content.
            closeNoneTip();
            List<RoleAndContent> messages = new ArrayList<>();
            messages.add(new RoleAndContent("system", "你是DeepSeekGPT,一位资深的睡眠专家、心脏科专家、呼吸科专家和心血管科专家。"));
            messages.add(new RoleAndContent("user", hint1 + hint2 + hint3 + chat.msg + hint4));

            ChatRequest request = new ChatRequest();
            request.model = "YOUR_ENDPOINT_ID";
            request.stream = true;
            request.messages = messages;

            // This activity is passed as the listener, so chunks arrive in onChatUpdate and the
            // end of the stream in onChatDone.
            disposable = new RxSSERepository(this).createChat(request);
        }
        else if (2==page){
            LocalChat none = new LocalChat(false, "");
            none.update = true;
            list.add(none);
            adapter.setList(list);
            closeNoneTip();
            List<RoleAndContent> messages = new ArrayList<>();
            messages.add(new RoleAndContent("system", "你是DeepSeekGPT。"));
            messages.add(new RoleAndContent("user", chat.msg));

            ChatRequest request = new ChatRequest();
            request.model = "YOUR_ENDPOINT_ID";
            request.stream = true;
            request.messages = messages;

            disposable = new RxSSERepository(this).createChat(request);
        }
        else
        {
            LocalChat none;
            if (1==page&&TextUtils.isEmpty(hint2))
            {
                // No stream starts on this path, so the entry is final at once (update false),
                // isFresh is cleared here rather than in chatDone, and the send icon is recomputed
                // from the current text.
                none = new LocalChat(false, "抱歉，由于昨日未收集到您的体征数据，所以无法回答您。","",0);
                none.update = false;
                list.add(none);
                isFresh = false;
                ivSend.setImageResource(etMsg.getText().toString().length() > 0 ? R.mipmap.icon_chat_send : R.mipmap.icon_chat_send_none);
                adapter.setList(list);
                closeNoneTip();
            }else if (0==page&&TextUtils.isEmpty(hint2))
            {
                none = new LocalChat(false, "抱歉，由于未收集到您的趋势数据，所以无法回答您。","",0);
                none.update = false;
                list.add(none);
                isFresh = false;
                ivSend.setImageResource(etMsg.getText().toString().length() > 0 ? R.mipmap.icon_chat_send : R.mipmap.icon_chat_send_none);
                adapter.setList(list);
                closeNoneTip();
            }
            else {
                // Reached for any page other than 0, 1 or 2, because getLeastData returns an empty
                // string for those pages.
                none = new LocalChat(false, "抱歉，由于意料之外的问题，所以无法回答您。","",0);
                none.update = false;
                list.add(none);
                isFresh = false;
                ivSend.setImageResource(etMsg.getText().toString().length() > 0 ? R.mipmap.icon_chat_send : R.mipmap.icon_chat_send_none);
                adapter.setList(list);
                closeNoneTip();
            }
        }
    }

    private void closeNoneTip() {
        // Exceptions from hiding the intro views are caught and only printed, so a failure here
        // does not stop the request already set up.
        try {
            tvEx1.setVisibility(View.GONE);
            tvEx2.setVisibility(View.GONE);
            ivBotEye.setVisibility(View.GONE);
            ivBotBg.setVisibility(View.GONE);
            ivBotEye.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The stream subscription is disposed before super.onDestroy so that late chunks no longer
        // reach this activity's views.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
        compositeDisposable.dispose();

        if (service != null)
            service.shutdownExecutor();

        // A null token removes every pending callback and message, including any typing runnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels any earlier runnable and then advances index by one character every 50 ms until it
     * reaches text.length().
     */
    private void startTypingEffect(String text) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        final int[] index = {0};
        runnable = new Runnable() {
            @Override
            public void run() {
                if (index[0] < text.length()) {
                    index[0]++;
                    handler.postDelayed(this, 50); // 打字机速度
                }
            }
        };
        handler.post(runnable);
    }

    @Override
    public void onChatUpdate(String message) {
        // Chunks are appended only when the list is non-empty and of even size, meaning a bot
        // entry is last. Example: [user, bot] has size 2, so the chunk goes to the bot entry.
        if (list.size() > 0 && list.size() % 2 == 0) {
            // The markdown clean-up runs over the whole accumulated message, not only the chunk.
            // Markers split across chunks are therefore removed once a later chunk starting with
            // -, space, # or * arrives.
            if (message.startsWith("-") || message.startsWith(" ") || message.startsWith("#") || message.startsWith("*")) {
                list.get(list.size() - 1).msg += message;
                list.get(list.size() - 1).msg = list.get(list.size() - 1).msg.replaceAll("### ", "").replace("- **", "").replace(" **", "").replace("**", "").replace("\n" +
                        "- ", "\n");
            } else
                list.get(list.size() - 1).msg += message;

            // When the chunk contains one of three trigger characters, three fixed phrases in the
            // accumulated message are replaced. One of them is replaced with the app's name from
            // resources.
            if (message.length() >= 1 && (message.contains("动") || message.contains("包") || message.contains("雀"))) {
                list.get(list.size() - 1).msg = list.get(list.size() - 1).msg.replace("字节跳动", "示例公司");
                list.get(list.size() - 1).msg = list.get(list.size() - 1).msg.replace("豆包", getResources().getString(R.string.app_name));
                list.get(list.size() - 1).msg = list.get(list.size() - 1).msg.replace("云雀", "睡眠");
            }
            // The whole list is rebound for every chunk.
            adapter.notifyDataSetChanged();
            // Auto-scroll runs only while the user has not dragged. If the last laid-out child is
            // shorter than the list, its top is aligned with the list's top. Otherwise it is
            // shifted up by the overflow so that its bottom meets the list's bottom. Example:
            // child 1500 px and list 1000 px give offset 500, so the item's top sits at -500 and
            // its bottom at 1000.
            if (!isTouch) {
                View childAt = rvChat.getChildAt(rvChat.getChildCount() - 1);
                if (childAt != null) {
                    int offset = childAt.getHeight() - rvChat.getHeight();
                    LogUtil.e("=====================================offset "+offset);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvChat.getLayoutManager();
                    if (layoutManager != null) {
                        if (offset<0)
                        {
                            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
                        }
                        else
                        {
                            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, -offset);
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns false when there is no layout manager or when adapter position 0 is the first
     * visible item, and true in every other case.
     */
    private boolean canRecyclerViewScrollVertically(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return false;

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Check if the first item is visible at the top
        if (firstVisibleItem == 0) {
            return false;
        }

        return true;
    }

    @Override
    public void onChatDone() {
        // Posted to the main looper because chatDone changes views and the adapter.
        new Handler(Looper.getMainLooper()).post(() -> chatDone());
    }

    /**
     * Ends the turn: the last entry stops being marked as streaming and sending is unlocked. The
     * send icon is set to active even if the input is empty.
     */
    private void chatDone() {
        isFresh = false;
        if (!list.isEmpty())
            list.get(list.size() - 1).update = false;
        adapter.notifyDataSetChanged();
        ivSend.setImageResource(R.mipmap.icon_chat_send);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // On a network error, a notice is appended to the last entry. The try catches the
        // IndexOutOfBoundsException from list.get(-1) when the list is empty, and chatDone still
        // runs afterwards.
        if (event.getCode() == EventCode.EVENTBUS_AI_HTTP_ERROR) {
            try {
                list.get(list.size() - 1).msg += "请检查您的网络";
            } catch (Exception e) {
                e.printStackTrace();
            }
            chatDone();
        }
    }

    // 将星期序号转换为中文
    private String getWeekChinese(int weekOfDay) {
        // Uses Joda numbering, 1 for Monday to 7 for Sunday; any other value returns an empty
        // string.
        switch (weekOfDay) {
            case 1:
                return "星期一";
            case 2:
                return "星期二";
            case 3:
                return "星期三";
            case 4:
                return "星期四";
            case 5:
                return "星期五";
            case 6:
                return "星期六";
            case 7:
                return "星期日";
            default:
                return "";
        }
    }

    private void loadAndDisplayImage(String url) {
    }
}
