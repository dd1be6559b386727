/*
 * Shows a demonstration video for one alert kind and lets the user send a test alert push at one
 * of three warning levels. The "title" intent extra is stored in aim: initView uses it to choose
 * the screen title, and initData uses it to choose the video URL. The order matters, because
 * initData reads aim after initView has set it. A click on tv1, tv2 or tv3 builds a parameter map
 * and passes it to RemindPresenter. The presenter reports back through sendPushExSuccess or
 * sendPushExFail, and both of those close the loading dialog that the click opened. The activity
 * lifecycle methods pause, resume and release the player.
 */
package com.belririo.oldercare.activity.one.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.RemindContract;
import com.belririo.oldercare.out.video.CustomVideoController;
import com.belririo.oldercare.presenter.RemindPresenter;
import com.belririo.oldercare.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 用于演示提醒的例子类
 */
public class RemindExampleActivity extends BaseMvpActivity<RemindContract.Presenter>
        implements RemindContract.View {
    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    @BindView(R.id.player)
    VideoView player;

    @BindString(R.string.title_three_remind)
    String title;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Holds the alert kind from the intent. Both the video choice and the warning_type sent with
     * each push depend on it.
     */
    String aim = "";

    @Override
    public RemindContract.Presenter initPresenter() {
        return new RemindPresenter(this);
    }

    @Override
    public void initView() {
        ImmersionBar
                .setStatusBarView(this, fakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        //设置标题
        aim = getIntent().getStringExtra("title");
        // Only these three exact strings get specific titles. Any other value, including an empty
        // string, gets the generic title.
        if (aim.equals("心率")) {
            tvTitle.setText("心率演示");
        } else {
            if (aim.equals("呼吸率")) {
                tvTitle.setText("呼吸率演示");
            } else {
                if (aim.equals("离床检测")) {
                    tvTitle.setText("离床演示");
                } else {
                    tvTitle.setText("演示");
                }
            }
        }
    }

    @Override
    public void initData() {
        player.setUrl(getVideoTitle(aim));
        CustomVideoController controller = new CustomVideoController(this);
        // The controller's background serves as a placeholder image until playback starts.
        controller.addDefaultControlComponent("", false);
        controller.setBackgroundResource(R.mipmap.ic_remind_video);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("==test==" + view.getId() + "," + view.getTransitionName());
            }
        });
        player.setVideoController(controller);
        player.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Clearing the background when playback reaches STATE_PLAYING lets the video show
                // instead of the placeholder image.
                if (playState == VideoView.STATE_PLAYING) {
                    controller.setBackgroundResource(0);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
    }

    /**
     * Any aim other than "心率" or "呼吸率" falls through to the off-bed video, so an unknown or empty
     * value still gets a URL.
     */
    private String getVideoTitle(String aim) {
        String url;
        if (aim.equals("心率")) {
            url = "https://videos.example/e_bed/elderlyCare/demonstrationVideo/heartRate.mp4";
        } else {
            if (aim.equals("呼吸率")) {
                url = "https://videos.example/e_bed/elderlyCare/demonstrationVideo/breathe.mp4";
            } else {
                //离床检测
                url = "https://videos.example/e_bed/elderlyCare/demonstrationVideo/offBed.mp4";
            }
        }
        return url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_example;
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void ovViewClicked(View view) {
        // The dialog stays open until one of the presenter callbacks dismisses it.
        showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserDataCache.getInstance().getUser().id);
        // The device id is the cached BLE device name, not a separate id field.
        params.put("device_id", UserDataCache.getInstance().getBleDeviceName());
        params.put("bed_side", 0);//床侧
        // The timestamp uses the default time zone and is formatted as year-month-day
        // hour:minute:second.
        params.put("abnormal_time", DateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
        params.put("save", 0);//是否已存档
        // The three buttons differ only in warning_level. abnormal_status is -1 when aim is "离床检测"
        // and 0 otherwise. Any other id adds none of the three keys.
        switch (view.getId()) {
            case R.id.tv1:
                params.put("abnormal_status", aim.equals("离床检测") ? -1 : 0);//离床检测为-1，其余为0
                params.put("warning_level", "一级");//预警等级
                params.put("warning_type", aim);//预警类型
                break;
            case R.id.tv2:
                params.put("abnormal_status", aim.equals("离床检测") ? -1 : 0);//离床检测为-1，其余为0
                params.put("warning_level", "二级");//预警等级
                params.put("warning_type", aim);//预警类型
                break;
            case R.id.tv3:
                params.put("abnormal_status", aim.equals("离床检测") ? -1 : 0);//离床检测为-1，其余为0
                params.put("warning_level", "三级");//预警等级
                params.put("warning_type", aim);//预警类型
                break;
        }
        // The result comes back asynchronously through sendPushExSuccess or sendPushExFail.
        mPresenter.sendPushEx(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing the player frees its decoder and network resources once the screen is gone.
        player.release();

    }

    @Override
    public void onBackPressed() {
        // The player handles Back first. The activity closes only when the player reports that it
        // did not use the event.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        event.getCode();
    }

    @Override
    public void sendPushExSuccess() {
        dismissLoadingDialog();
        toast("已发送提醒");
    }

    @Override
    public void sendPushExFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }
}
