/*
 * Runs a feedback screen with a text box, a live character counter and a confirm button. A text
 * watcher keeps the counter and the button's enabled state in step with each edit. Confirming
 * non-empty text shows a success toast and closes the screen half a second later. In this code the
 * text is never sent anywhere. The back arrow just finishes the activity.
 */
package com.belririo.oldercare.activity.one.user;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;

public class FeedActivity extends MyBaseActivity {

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindString(R.string.title_feed)
    String title;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvQuestionLength)
    TextView tvQuestionLength;
    @BindView(R.id.etQuestionFeed)
    EditText etQuestionFeed;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Toasted when confirm is tapped while the box is empty. The watcher only disables the button
     * after a first edit, so this check covers the state before any typing.
     */
    String feedNotEmpty = "反馈内容不能为空~";

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    public void initView() {

        tvTitle.setText(title);
        // ImmersionBar sizes this placeholder view to the status bar height, so the custom title
        // bar sits below the system bar instead of under it.
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
    }

    @Override
    public void initBasePresenter() {

    }

    @Override
    public void initData() {
        // Every edit, including deletions, runs afterTextChanged, so the counter and button state
        // never lag the text.
        etQuestionFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The length is put into the real_words_length format string, so 12 typed
                    // characters fill its placeholder with 12. If the resource is missing, the
                    // exception is caught and the counter keeps its old text.
                    tvQuestionLength.setText(String.format(getResources().getString(R.string.real_words_length), s.toString().length()));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                // The button is enabled only for a length above zero, and clearing the box turns
                // it off again.
                tvConfirm.setEnabled(s.toString().length() == 0 ? false : true);
            }
        });
    }


    @OnClick({R.id.ivBack, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Both annotated views share this handler, so the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvConfirm:
                if (etQuestionFeed.getText().toString().length() == 0) {
                    toast(feedNotEmpty);
                } else {
                    toast("您的意见已成功提交");
                    // The 500 ms delay keeps the screen up long enough for the toast to be seen
                    // before finish runs on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(this::finish, 500);
                }
                break;
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }
}
