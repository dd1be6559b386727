/*
 * First step of changing the password: the user confirms the phone number of the logged-in account
 * with an SMS code. Text edits schedule checkLoginOk through mHandler, which toggles the clear
 * icon and enables the get-code and confirm buttons. A code request goes through the presenter,
 * and getCodeSuccess then starts a 60-second countdown that blocks new requests. Confirm sends the
 * phone and code to the presenter, and verCodeSuccess stores the returned token and moves on to
 * SetPasswordActivity. Only the code-related LoginContract callbacks act; the others are empty.
 */
package com.belririo.oldercare.activity.one.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.belririo.oldercare.model.http.request.CheckVercodeRequest;
import com.belririo.oldercare.presenter.LoginPresenter;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.UIHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ChangePassActivity extends BaseMvpActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvReGet)
    TextView tvReGet;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;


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
        // Both watchers post the same 2002 message 500 ms after each edit. The messages are not
        // merged, so three quick keystrokes lead to three checks, each reading the fields' latest
        // text.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    Message message = Message.obtain();
                    message.what = 2002;
                    mHandler.sendMessageDelayed(message, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    Message message = Message.obtain();
                    message.what = 2002;
                    mHandler.sendMessageDelayed(message, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The watchers are attached first, so this prefill itself triggers the first button check.
        // If reading the cached phone throws, the exception is caught and the field stays empty.
        try {
            etName.setText(UserDataCache.getInstance().getUser().phone);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the queued messages and the countdown stops them from touching views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mCountDown != null) {
            mCountDown.dispose();
        }
    }


    @Override
    protected void receiveEvent(BaseEvent event) {

    }


    @OnClick({R.id.ivBack, R.id.tvGetCode, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetCode:
                //获取验证码
                if(!UserDataCache.getInstance().getUser().phone.equals(etName.getText().toString())){
                    toast("此手机号未登录");
                    return;
                }
                mPresenter.getCode(etName.getText().toString());
                break;
            case R.id.tvConfirm:
                String name = etName.getText().toString();
                String code = etCode.getText().toString();
                // An empty phone or code returns silently; checkLoginOk keeps confirm disabled
                // unless the phone is legal and the code has LOGIN_CODE_LEN characters.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    return;
                }

               verCode(name,code);
                break;
        }
    }

    @Override
    public void initPasswordSuccess() {

    }

    @Override
    public void initPasswordFailure(String msg) {

    }

    @Override
    public void loginPasswordSuccess(UserInfo userInfo) {

    }

    @Override
    public void loginPasswordFail(int code, String msg) {

    }

    @Override
    public void deleteUserSuccess() {

    }

    @Override
    public void deleteUserFail(String msg) {

    }

    /**
     * Packs the phone and code into a CheckVercodeRequest with a fixed app_id; this view's
     * verCodeSuccess and verCodeFailure handle the outcome.
     */
    private void verCode(String phone, String ver_code){
        CheckVercodeRequest request = new CheckVercodeRequest();
        request.phone = phone;
        request.ver_code = ver_code;
        request.app_id = 1;
        mPresenter.verCode(request);
    }

    /**
     * Bound to the main looper, so the delayed checks touch views on the UI thread; only what 2002
     * is acted on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2002) {
               checkLoginOk();
            }
        }
    };

    /**
     * Recomputes the button state from the current text. The clear icon shows whenever the phone
     * field is non-empty. Get-code is enabled only when the number passes isCPhoneLegal and no
     * countdown is running, and its color is left alone during the countdown. Confirm is enabled
     * only for a legal number plus a code of exactly LOGIN_CODE_LEN characters, so a 5- or
     * 7-character code leaves it disabled.
     */
    private void checkLoginOk() {
        if (etName.getText().toString().length() == 0) {
            ivClear.setVisibility(View.INVISIBLE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }

        boolean isPhoneLegal = CommonUtils.isCPhoneLegal(etName.getText().toString());
        tvGetCode.setEnabled(!hadGetCode && isPhoneLegal);
        if (!hadGetCode) {
            tvGetCode.setTextColor(isPhoneLegal ? 0xff00a5cd : 0x80000000);
        }
        try {
            if (CommonUtils.isCPhoneLegal(etName.getText().toString())
                    && etCode.getText().toString().length() == LOGIN_CODE_LEN) {
                tvConfirm.setEnabled(true);
            } else {
                tvConfirm.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final int LOGIN_CODE_LEN = 6;//验证码长度
    /**
     * Set by getCodeSuccess and cleared when the countdown completes; while it is true,
     * checkLoginOk never re-enables the get-code button.
     */
    private boolean hadGetCode = false;//验证码倒计时是否进行中
    private Disposable mCountDown;

    @Override
    public void getCodeSuccess() {
        //获取验证码成功
        hadGetCode = true;
        tvGetCode.setEnabled(false);
        // interval starts at 0 and take(61) lets ticks 0 through 60 pass, so the label counts down
        // from (60s) to (0s). For example, tick 15 shows (45s), and completion follows about 60
        // seconds after the request succeeded.
        mCountDown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try {
                            if (tvGetCode != null) {
                                tvGetCode.setEnabled(false);
                                tvGetCode.setText("("+ (60L - aLong) + "s)");
                            }
                            tvReGet.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        try {
                            // Completion clears hadGetCode, hides the re-get hint and turns the
                            // button into a re-request button; the null check skips this once the
                            // views have been unbound.
                            if (tvGetCode != null) {
                                hadGetCode = false;
                                tvReGet.setVisibility(View.GONE);
                                tvGetCode.setEnabled(true);
                                tvGetCode.setText("重新获取");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void getCodeFailure(int code, String msg) {
        // Shows the server message as it is. No countdown starts on failure, so hadGetCode stays
        // false and the button remains usable.
        toast(msg);
    }

    @Override
    public void verCodeFailure(String msg) {
        toast(msg);
    }

    @Override
    public void verCodeSuccess(VerCode verCode) {
        UserDataCache.getInstance().saveToken(verCode.token);
        // The token is saved before the one-second delay, so it is stored before the next screen
        // opens; this activity closes itself after opening that screen.
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            UIHelper.toActivityCommon(context, SetPasswordActivity.class);
            finish();
        },1000);
    }
}
