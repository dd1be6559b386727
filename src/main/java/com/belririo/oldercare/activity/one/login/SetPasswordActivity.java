/*
 * Screen where the user types a new password twice and submits it through the login presenter.
 * Each edit in either field shows or hides that field's clear icon and queues a delayed 2002
 * message on mHandler, which rechecks whether the confirm button is enabled. Tapping confirm
 * checks the first field's length (8 to 20) and CommonUtils.isLetterDigit, then requires the
 * second field to match, before sending an InitPasswordRequest built with the cached user's id.
 * The presenter answers through initPasswordSuccess or initPasswordFailure; the other
 * LoginContract.View callbacks are empty here.
 */
package com.belririo.oldercare.activity.one.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.LoginContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.VerCode;
import com.belririo.oldercare.model.http.request.InitPasswordRequest;
import com.belririo.oldercare.presenter.LoginPresenter;
import com.belririo.oldercare.util.CommonUtils;

public class SetPasswordActivity extends BaseMvpActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etPassword0)
    EditText etPassword0;
    @BindView(R.id.ivClear0)
    ImageView ivClear0;
    @BindView(R.id.ivSee0)
    ImageView ivSee0;
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.ivClear1)
    ImageView ivClear1;
    @BindView(R.id.ivSee1)
    ImageView ivSee1;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Each flag is flipped on every tap of its eye icon. Starting at true, the first tap takes the
     * hiding branch (ic_unsee plus PasswordTransformationMethod) and leaves the flag false, so the
     * next tap shows the text.
     */
    boolean isShow0 = true;
    boolean isShow1 = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("修改密码");
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
    }

    @Override
    public void initData() {
        etPassword0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // field does not shift when the text empties.
                    if (s.toString().length() == 0) {
                        ivClear0.setVisibility(View.INVISIBLE);
                    } else {
                        ivClear0.setVisibility(View.VISIBLE);
                    }
                    // A new message is queued on every edit and none are removed, so typing "abc"
                    // runs checkLoginOk three times, each about 500 ms after its keystroke, always
                    // reading the current text.
                    Message message = Message.obtain();
                    message.what = 2002;
                    mHandler.sendMessageDelayed(message, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same handling as the first field, except that the visibility change here sits
                // outside the try block.
                if (s.toString().length() == 0) {
                    ivClear1.setVisibility(View.INVISIBLE);
                } else {
                    ivClear1.setVisibility(View.VISIBLE);
                }
                try {
                    Message message = Message.obtain();
                    message.what = 2002;
                    mHandler.sendMessageDelayed(message, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending 2002 messages so checkLoginOk does not run after the screen is
        // destroyed; the delayed finish posted in initPasswordSuccess uses its own Handler and is
        // not affected.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reached through the click listeners that SetPasswordActivity_ViewBinding attaches to these
     * six views.
     */
    @OnClick({R.id.ivBack, R.id.ivClear0, R.id.ivSee0, R.id.ivClear1, R.id.ivSee1, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear0:
                // Clearing the text fires afterTextChanged, which hides the clear icon and
                // schedules another button check.
                etPassword0.setText("");
                break;
            case R.id.ivSee0:
                if (!isShow0) {
                    //显示
                    ivSee0.setImageResource(R.mipmap.ic_see);
                    etPassword0.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //隐藏
                    ivSee0.setImageResource(R.mipmap.ic_unsee);
                    etPassword0
                            .setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the display mode is switched.
                etPassword0.setSelection(etPassword0.getText().length());
                isShow0 = !isShow0;
                break;
            case R.id.ivClear1:
                etPassword1.setText("");
                break;
            case R.id.ivSee1:
                if (!isShow1) {
                    //显示
                    ivSee1.setImageResource(R.mipmap.ic_see);
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //隐藏
                    ivSee1.setImageResource(R.mipmap.ic_unsee);
                    etPassword1
                            .setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPassword1.setSelection(etPassword1.getText().length());
                isShow1 = !isShow1;
                break;
            case R.id.tvConfirm:
                String password=etPassword0.getText().toString();
                // The rules are checked before the match, so "abc" in both fields gets the rule
                // message, while "abc12345" against "abc12346" passes the rules and gets the
                // mismatch message.
                if (password.length()>=8&&password.length()<=20&&CommonUtils.isLetterDigit(password)){
                    if (etPassword1.getText().toString().equals(password)){
                        initPassword(etPassword0.getText().toString());
                    }else {
                        toast("两次密码输入不一致，\n请重新输入");
                    }
                }else {
                    toast("新密码不符合规则，请重新输入");
                }
                break;
        }
    }

    /**
     * 初始化密码
     */
    private void initPassword(String password) {
        // Needs a cached user, because the id comes from UserDataCache; the presenter sends the
        // request and replies through initPasswordSuccess or initPasswordFailure.
        InitPasswordRequest request = new InitPasswordRequest();
        request.password = password;
        request.id = UserDataCache.getInstance().getUser().id;
        mPresenter.initPassword(request);
    }

    /**
     * 检测确认按钮可用状态
     */
    private void checkLoginOk() {
        try {
            // Enables confirm only when both fields are non-empty; length, character rules and
            // matching are checked only when confirm is tapped.
            tvConfirm.setEnabled(etPassword0.getText().toString().length() > 0 && etPassword1.getText().toString().length() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置密码失败
     *
     * @param msg 错误信息
     */
    @Override
    public void initPasswordFailure(String msg) {
        toast(msg);
    }

    /**
     * 设置密码成功
     */
    @Override
    public void initPasswordSuccess() {
        toast("设置成功");
        // The one-second delay keeps the toast on screen before the activity closes.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish,1000);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    public void getCodeFailure(int code, String msg) {

    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void verCodeFailure(String msg) {

    }

    @Override
    public void verCodeSuccess(VerCode data) {

    }

    @Override
    public void loginPasswordFail(int code, String msg) {

    }

    @Override
    public void loginPasswordSuccess(UserInfo data) {

    }

    @Override
    public void deleteUserFail(String msg) {

    }

    @Override
    public void deleteUserSuccess() {

    }

    /**
     * Runs on the main looper, so checkLoginOk touches the views on the UI thread; any message
     * code other than 2002 is ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2002:
                    checkLoginOk();
                    break;
            }
        }
    };
}
