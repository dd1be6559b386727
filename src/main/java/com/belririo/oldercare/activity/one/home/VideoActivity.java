/*
 * Full-screen player page for a single remote video. initView sets up the close button and the
 * system bars, and initData loads the video and starts playback. The lifecycle overrides keep the
 * player in step with the activity: it pauses and resumes with the activity and is released on
 * destroy. Both the close button and the back key end the activity, unless the player consumes the
 * back key itself.
 */
package com.belririo.oldercare.activity.one.home;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoActivity extends MyBaseActivity{
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.video)
    VideoView video;

    @Override
    public void initBasePresenter() {

    }

    @Override
    public void initView() {
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setImageResource(R.mipmap.icon_close_video);
        // The fake status bar view is sized to the status bar so the content starts below it; the
        // navigation bar is then hidden for playback.
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    @Override
    public void initData() {
        //竖屏播放时竖屏滑动时背景颜色
        video.setPlayerBackgroundColor(Color.WHITE);
//设置视频地址
        String uri = "https://cdn.example/e_bed/video/ps/DistributionNetwork.mp4";
        video.setUrl(uri);
//创建控制器
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("",false);
        video.setVideoController(controller);
        video.start();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }
    @OnClick({R.id.ivClose})
    public void onViewClicked(View view) {
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        video.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player's resources as the activity goes away.
        video.release();
    }

    @Override
    public void onBackPressed() {
        // VideoView.onBackPressed returns true when the player handled the key itself, and in that
        // case the activity stays open.
        if (!video.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }
}
