/*
 * Drives SMS-code sign-in. One text watcher re-checks the phone and code fields on every edit to
 * enable the buttons, and a successful getCode starts a 60 second countdown on the get-code
 * button. Confirm sends the phone and code through the presenter, but only once the agreement box
 * is ticked. On success the user, last account and token go into UserDataCache, then the screen
 * opens profile setup or the main screen and closes. Both login callbacks dismiss the loading
 * dialog that confirm opened.
 */
package com.belririo.oldercare.activity.one.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.LoginContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.VerCode;
import com.belririo.oldercare.model.http.request.LoginRequest;
import com.belririo.oldercare.presenter.LoginPresenter;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.UIHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * The login entry (Splash, re-login and logout open it): phone + SMS code. The code is sent by
 * getCode, then the login endpoint is called with ver_code; a way on to password login.
 */
public class LoginCodeActivity extends BaseMvpActivity<LoginContract.Presenter> implements LoginContract.View, View.OnClickListener {

    /**
     * Confirm is enabled only when the code has exactly this many characters, and onClick checks
     * the same length again.
     */
    private static final int LOGIN_CODE_LEN = 6;//验证码长度

    /**
     * These views are looked up in initView, not bound by annotation.
     */
    View mFakeStatusBar;
    TextView tvTitle;
    ImageView ivBack;
    EditText etName;
    EditText etCode;
    ImageView ivClear;
    TextView tvGetCode;
    TextView tvConfirm;
    CheckBox cb;

    /**
     * True while the 60 s countdown runs; the get-code button stays disabled meanwhile.
     */
    private boolean hadGetCode = false;//验证码倒计时是否进行中

    @Override
    public LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initView() {
        mFakeStatusBar = findViewById(R.id.fakeStatusBar);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        etName = findViewById(R.id.etName);
        etCode = findViewById(R.id.etCode);
        ivClear = findViewById(R.id.ivClear);
        tvGetCode = findViewById(R.id.tvGetCode);
        tvConfirm = findViewById(R.id.tvConfirm);
        cb = findViewById(R.id.cb);
        // tvPassword and the two protocol links have no field; they are only wired to onClick
        // here.
        for (int id : new int[]{R.id.ivBack, R.id.ivClear, R.id.tvGetCode, R.id.tvConfirm, R.id.tvPassword, R.id.tvProtocol0, R.id.tvProtocol1}) {
            findViewById(id).setOnClickListener(this);
        }
        tvTitle.setText("");
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
    }

    @Override
    public void initData() {
        // One watcher serves both fields, so editing either field re-evaluates both buttons.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginOk();
            }
        };
        etName.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        // The last account that signed in is filled in.
        String lastAccount = UserDataCache.getInstance().getLastAccount();
        // setText fires the watcher added just above, so the buttons already match the filled-in
        // phone.
        if (lastAccount != null) {
            etName.setText(lastAccount);
        }
    }

    /**
     * Get-code is enabled for a legal phone outside the countdown; confirm for a legal phone and a
     * 6-digit code.
     */
    private void checkLoginOk() {
        // Example: a legal phone with a 5-character code leaves get-code enabled outside the
        // countdown and confirm disabled; typing a sixth character enables confirm.
        boolean isPhoneLegal = CommonUtils.isCPhoneLegal(etName.getText().toString());
        ivClear.setVisibility(etName.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        tvGetCode.setEnabled(!hadGetCode && isPhoneLegal);
        // During the countdown the timer owns the "(Ns)" text, so only the enabled state is
        // changed here.
        if (!hadGetCode) {
            tvGetCode.setTextColor(isPhoneLegal ? 0xff00a5cd : 0x80000000);
        }
        tvConfirm.setEnabled(isPhoneLegal && etCode.getText().length() == LOGIN_CODE_LEN);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ivClear) {
            etName.setText("");
        } else if (id == R.id.tvProtocol0) {
            launchWeb("用户协议", "https://www.vendor.example/thirdAdmin/appPrivate/api/user_license?app_name=yang_lao_yang_hu");
        } else if (id == R.id.tvProtocol1) {
            launchWeb("隐私政策", "https://www.vendor.example/thirdAdmin/appPrivate/api/private_policy?app_name=yang_lao_yang_hu");
        } else if (id == R.id.tvPassword) {
            UIHelper.toActivityCommon(context, LoginPasswordActivity.class);
        } else if (id == R.id.tvGetCode) {
            //获取验证码
            if (CommonUtils.isCPhoneLegal(etName.getText().toString().trim())) {
                mPresenter.getCode(etName.getText().toString().trim());
            }
        } else if (id == R.id.tvConfirm) {
            // The agreement box is checked first, so an unticked box shows the hint even when the
            // input is valid.
            if (!cb.isChecked()) {
                toast("请勾选“同意《用户协议》和《隐私政策》”");
                return;
            }
            String phone = etName.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (!CommonUtils.isCPhoneLegal(phone) || code.length() != LOGIN_CODE_LEN) {
                return;
            }
            LoginRequest request = new LoginRequest();
            request.phone = phone;
            // Code login goes through the same presenter call as password login, with ver_code
            // filled and no password set; app_id is sent as given.
            request.ver_code = code;
            request.app_id = 1;
            // The dialog is closed by loginPasswordSuccess or loginPasswordFail.
            showLoadingDialog("");
            mPresenter.loginByPassword(request);
        }
    }

    @Override
    public void getCodeSuccess() {
        // The flag is set first, so checkLoginOk cannot re-enable the button when the text changes
        // during the countdown.
        hadGetCode = true;
        tvGetCode.setEnabled(false);
        // Counts "(60s)" down to "(0s)", then offers "重新获取".
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .doOnNext(aLong -> {
                    // take(61) emits ticks 0 to 60, so the label runs from "(60s)" to "(0s)" over
                    // 60 seconds before completion. Because the subscription goes through
                    // addDisposable, the timer stops when the screen is destroyed.
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText("(" + (60L - aLong) + "s)");
                })
                .doOnComplete(() -> {
                    // The flag is cleared before checkLoginOk, so that call can restore the
                    // button's enabled state and colour from the current phone.
                    hadGetCode = false;
                    tvGetCode.setText("重新获取");
                    checkLoginOk();
                })
                .subscribe();
    }

    @Override
    public void getCodeFailure(int code, String msg) {
        // No countdown starts on failure, so the button stays as checkLoginOk left it and can be
        // pressed again.
        toast(msg);
    }

    @Override
    public void loginPasswordSuccess(UserInfo userInfo) {
        dismissLoadingDialog();
        // These values are stored before navigating, so the next screen finds them in
        // UserDataCache.
        UserDataCache.getInstance().setUser(userInfo);
        UserDataCache.getInstance().setLastAccount(userInfo.phone);
        UserDataCache.getInstance().saveToken(userInfo.token);
        // 性别为0 没有填完个人资料
        if (userInfo.gender == 0) {
            UIHelper.toActivityLogin(context, UserInfoSetActivity.class);
        } else {
            UIHelper.toActivityLogin(context, MainActivity.class);
        }
        finish();
    }

    @Override
    public void loginPasswordFail(int code, String msg) {
        // Only the message is shown; both fields keep their text so the user can retry.
        dismissLoadingDialog();
        toast(msg);
    }

    /**
     * The rest of LoginContract.View is not used by this screen.
     */
    @Override
    public void verCodeSuccess(VerCode verCode) {

    }

    @Override
    public void verCodeFailure(String msg) {

    }

    @Override
    public void initPasswordSuccess() {

    }

    @Override
    public void initPasswordFailure(String msg) {

    }

    @Override
    public void deleteUserSuccess() {

    }

    @Override
    public void deleteUserFail(String msg) {

    }
}
