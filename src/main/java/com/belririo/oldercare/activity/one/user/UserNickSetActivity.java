/*
 * Changes the nickname. initView looks up the views and wires the back and confirm buttons.
 * initData fills the field from the cached user. save checks the input, sends the update and
 * writes the new name into the cache only after the server reports success. The loading dialog
 * opens before the request and closes on both success and error.
 */
package com.belririo.oldercare.activity.one.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.EmptyObj;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the nickname: {id, name} goes to the profile update; on success the cached user takes
 * the name and PersonInfoActivity shows it on resume.
 */
public class UserNickSetActivity extends MyBaseActivity {
    View mFakeStatusBar;
    TextView tvTitle;
    ImageView ivBack;
    EditText etName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_nick_set;
    }

    @Override
    public void initView() {
        // Views are looked up by id here rather than bound by annotation, so initView must run
        // before initData or save touch these fields.
        mFakeStatusBar = findViewById(R.id.fakeStatusBar);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        etName = findViewById(R.id.etName);
        tvTitle.setText("修改昵称");
        ivBack.setImageResource(R.mipmap.icon_back);
        ivBack.setOnClickListener(v -> finish());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> save());
        // ImmersionBar sizes the fake status bar view so the title bar sits below the system
        // status bar.
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
    }

    @Override
    public void initData() {
        UserInfo user = UserDataCache.getInstance().getUser();
        // A missing user or name leaves the field empty instead of failing.
        if (user != null && user.name != null) {
            etName.setText(user.name);
            // Puts the cursor after the last character of the prefilled name.
            etName.setSelection(user.name.length());
        }
    }

    private void save() {
        // The name is trimmed, so input made only of spaces counts as empty and is refused.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入昵称");
            return;
        }
        showLoadingDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("id", UserDataCache.getInstance().getUser().id);
        map.put("name", name);
        // The subscription is handed to addDisposable as soon as it is made, and the stream goes
        // through RxSchedulers.io_main before the observer gets it.
        Api.getInstance().updateUserInfoMap(map)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> t) {
                        dismissLoadingDialog();
                        // The user is read from the cache again on success and stored back with
                        // setUser. A failed request therefore leaves the cached name unchanged.
                        UserInfo userInfo = UserDataCache.getInstance().getUser();
                        userInfo.name = name;
                        UserDataCache.getInstance().setUser(userInfo);
                        toast("设置成功");
                        finish();
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        // On error the server's message is shown and the screen stays open, so the
                        // user can try again.
                        dismissLoadingDialog();
                        toast(msg);
                    }
                });
    }
}
