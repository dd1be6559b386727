/*
 * Password login screen: it checks a phone number and a password of at least six characters, then
 * hands a LoginRequest to the presenter and acts on its success or failure callback. Edits to
 * either field post a delayed message to mHandler, which calls checkLoginOk to refresh the clear
 * icons and the confirm button. onViewClicked handles every bound click, including a
 * country-prefix popup and a show/hide toggle for the password. On success the user, last account
 * and token go to UserDataCache before the next screen opens.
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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.LoginContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.VerCode;
import com.belririo.oldercare.model.http.request.LoginRequest;
import com.belririo.oldercare.presenter.LoginPresenter;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.xpopup.PhonePrefixAttachPopup;
import com.belririo.oldercare.util.xpopup.model.PhonePrefix;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class LoginPasswordActivity extends BaseMvpActivity<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Tag for the deferred form check; handleMessage acts only on this value.
     */
    private static final int MSG_TO_CHECK_LOGIN = 2002;

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivClear1)
    ImageView ivClear1;
    @BindView(R.id.ivLocal)
    ImageView ivLocal;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Country prefix currently selected. It starts at +86, is replaced by whatever
     * PhonePrefixAttachPopup reports, and is handed to the popup each time it opens. login() sends
     * only the typed number, not this prefix.
     */
    PhonePrefix phonePrefix = new PhonePrefix("+86", "中国大陆", true);
    /**
     * Tracks the password visibility toggle. It starts true, so the first ivSee click takes the
     * else branch, masks the password and flips this to false.
     */
    private boolean isShow = true;


    /**
     * Bound to the main looper so the check runs on the UI thread that owns the views. Each
     * keystroke posts its own message, so typing three characters quickly runs checkLoginOk three
     * times, each 500 ms after its keystroke. The check only reads the current text, so the
     * repeats give the same result.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TO_CHECK_LOGIN:
                    checkLoginOk();
                    break;
            }
        }
    };

    /**
     * Recomputes the form state from the current text. Each clear icon shows only when its field
     * is non-empty. The confirm button is enabled only when CommonUtils.isCPhoneLegal accepts the
     * number and the password has at least six characters: "12345" keeps it disabled, while
     * "123456" enables it if the number passes. Exceptions are printed and swallowed.
     */
    private void checkLoginOk() {
        try {
            ivClear.setVisibility(etName.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            ivClear1.setVisibility(etPassword.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            tvConfirm.setEnabled(CommonUtils.isCPhoneLegal(etName.getText().toString()) && etPassword.getText().toString().length() >= 6);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps this window's content out of screenshots, screen recordings and
        // non-secure displays while the password is typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        tvTitle.setText("");
        ivBack.setImageResource(R.mipmap.icon_back);
        // 让页面内容延伸到顶部通知栏的下方
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    @Override
    public void initData() {
        // Only afterTextChanged does work. It defers the check instead of running it inline, so
        // the button state settles half a second after typing stops.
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
                    message.what = MSG_TO_CHECK_LOGIN;
                    mHandler.sendMessageDelayed(message, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same deferral for the password field, so a change to either field reaches checkLoginOk.
        etPassword.addTextChangedListener(new TextWatcher() {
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
                    message.what = MSG_TO_CHECK_LOGIN;
                    mHandler.sendMessageDelayed(message, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.ivClear, R.id.ivClear1, R.id.ivSee, R.id.tvConfirm, R.id.tvProtocol0, R.id.tvProtocol1, R.id.ivLocal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvProtocol0:
                launchWeb("用户协议", "https://www.vendor.example/thirdAdmin/appPrivate/api/user_license?app_name=yang_lao_yang_hu");
                break;
            case R.id.tvProtocol1:
                launchWeb("隐私政策", "https://www.vendor.example/thirdAdmin/appPrivate/api/private_policy?app_name=yang_lao_yang_hu");
                break;
            // Repeats the checks behind tvConfirm's enabled state, because a click can arrive
            // before a deferred check has run. The agreement checkbox is checked first and is the
            // only failure that tells the user; the other two return silently.
            case R.id.tvConfirm:
                if (!cb.isChecked()) {
                    toast("请勾选“同意《用户协议》和《隐私政策》”");
                    return;
                }
                if (!CommonUtils.isCPhoneLegal(etName.getText().toString())) {
                    return;
                }
                if (etPassword.getText().toString().length() < 6) {
                    return;
                }
                login();
                break;
            case R.id.ivClear:
                etName.setText("");
                break;
            case R.id.ivClear1:
                etPassword.setText("");
                break;
            // Opens the prefix list anchored at tvNum, shifted 50 dp left. The arrow icon turns
            // 180 degrees while the popup shows and turns back when it is dismissed.
            case R.id.ivLocal:
                new XPopup.Builder(context).setPopupCallback(new XPopupCallback() {
                    public void onShow(BasePopupView popupView) {
                        ivLocal.setRotation(180);
                    }

                    public void beforeShow(BasePopupView popupView) {
                    }

                    public void onDismiss(BasePopupView popupView) {
                        ivLocal.setRotation(0);
                    }

                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                    }

                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    public void onCreated(BasePopupView popupView) {

                    }

                    public void onClickOutside(BasePopupView popupView) {
                    }

                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }
                }).atView(tvNum).hasNavigationBar(false).popupAnimation(PopupAnimation.NoAnimation).offsetX(-ScreenUtils.dip2px(this, 50)).asCustom(new PhonePrefixAttachPopup(context, phonePrefix, new PhonePrefixAttachPopup.OnSelectListener() {
                    @Override
                    public void onSelect(int position, PhonePrefix phonePrefix) {
                        LoginPasswordActivity.this.phonePrefix = phonePrefix;
                        tvNum.setText(LoginPasswordActivity.this.phonePrefix.prefix);
                        etName.getText().toString().trim();
                    }
                })).show();
                break;
            // Toggles between plain and masked text, then moves the caret back to the end after
            // the transformation method is swapped.
            case R.id.ivSee:
                if (!isShow) {
                    ivSee.setImageResource(R.mipmap.ic_see);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSee.setImageResource(R.mipmap.ic_unsee);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPassword.setSelection(etPassword.getText().length());
                isShow = !isShow;
                break;
        }
    }

    /**
     * The number is trimmed but the password is sent exactly as typed. The loading dialog opened
     * here is closed only by loginPasswordSuccess or loginPasswordFail, so the presenter must
     * answer with one of them.
     */
    private void login() {
        String phone = etName.getText().toString().trim();
        String pwd = etPassword.getText().toString();
        LoginRequest request = new LoginRequest();
        request.phone = phone;
        request.password = pwd;
        request.app_id = 1;
        showLoadingDialog("");
        mPresenter.loginByPassword(request);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending form checks so none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void getCodeFailure(int code, String msg) {

    }

    /**
     * Stores the user, the last account's phone and the token before navigating. A gender of 0
     * routes to UserInfoSetActivity and any other value to MainActivity; finish() then removes
     * this screen from the back stack.
     */
    @Override
    public void loginPasswordSuccess(UserInfo userInfo) {
        dismissLoadingDialog();
        UserDataCache.getInstance().setUser(userInfo);
        UserDataCache.getInstance().setLastAccount(userInfo.phone);
        UserDataCache.getInstance().saveToken(userInfo.token);
        // 转跳新信息提交页
        if (userInfo.gender == 0) {
            UIHelper.toActivityLogin(context, UserInfoSetActivity.class);
        } else {
            UIHelper.toActivityLogin(context, com.belririo.oldercare.activity.one.MainActivity.class);
        }
        finish();
    }

    /**
     * Code 20009 gets a fixed message telling the user to sign in with a verification code
     * instead. Any other failure shows the msg passed in.
     */
    @Override
    public void loginPasswordFail(int code, String msg) {
        dismissLoadingDialog();
        if (20009 == code) {
            toast("当前账号未设置密码，请使用验证码登录");
            return;
        }
        toast(msg);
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

    @Override
    public void verCodeSuccess(VerCode code) {

    }

    @Override
    public void verCodeFailure(String msg) {

    }


}
