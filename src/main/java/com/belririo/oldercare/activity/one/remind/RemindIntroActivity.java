/*
 * Shows a static introduction to the three alert levels. It has no presenter and loads no data; it
 * only sets the status-bar placeholder, the title and the back icon. The back icon finishes the
 * activity.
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
import com.belririo.oldercare.activity.base.MyBaseActivity;

/**
 * 三级预警介绍
 */
public class RemindIntroActivity extends MyBaseActivity {
    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindString(R.string.title_three_remind_intro)
    String title;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void initView() {
        ImmersionBar
                .setStatusBarView(this, fakeStatusBar);
        // title is filled from a string resource during binding, so it is already set by the time
        // this runs.
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
    }

    /**
     * Left empty because this screen has no presenter.
     */
    @Override
    public void initBasePresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_intro;
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        event.getCode();
    }
}
