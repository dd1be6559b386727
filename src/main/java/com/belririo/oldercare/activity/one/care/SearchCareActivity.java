/*
 * Lets the user look up a person to care for by phone number, then hands the found record to
 * AddCareActivity. A text watcher on etPhone shows the clear icon and enables confirm only for a
 * legal phone. Confirm rejects the account's own number and sends the phone to the presenter's
 * searchCare, which answers through searchCareSuccess or searchCareFail. The other
 * CareContract.View callbacks do nothing on this screen, and a second button opens
 * DeviceCareInfoActivity directly.
 */
package com.belririo.oldercare.activity.one.care;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.CareContract;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.presenter.CarePresenter;
import com.belririo.oldercare.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索关爱对象
 */
public class SearchCareActivity extends BaseMvpActivity<CareContract.Presenter> implements CareContract.View {
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindString(R.string.title_add_care)
    String title;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvConfirm2)
    TextView tvConfirm2;

    @Override
    public CareContract.Presenter initPresenter() {
        return new CarePresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);

    }

    @Override
    public void initData() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE keeps the clear icon's space, so the field does not shift as the icon
                // appears and disappears.
                ivClear.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
                boolean isLegal = CommonUtils.isCPhoneLegal(editable.toString());
                // The confirm button is enabled only while the whole text passes
                // CommonUtils.isCPhoneLegal, so a partial number cannot be searched.
                tvConfirm.setEnabled(isLegal);
            }
        });

        // Setting empty text after the watcher is attached runs afterTextChanged once, which hides
        // the clear icon and disables confirm before any input.
        etPhone.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_care;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.ivBack, R.id.ivClear, R.id.tvConfirm, R.id.tvConfirm2})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                etPhone.setText("");
                break;
            case R.id.tvConfirm:
                // The text is compared as an exact string with the cached user's phone; entering
                // your own number stops the search with a toast.
                if (etPhone.getText().toString().equals(UserDataCache.getInstance().getUser().phone)) {
                    toast("不能关爱自身账号");
                    return;
                }
                // The request map holds one key, phone, with the entered text; the result comes
                // back in searchCareSuccess or searchCareFail.
                Map<String, Object> map = new HashMap<>();
                map.put("phone", etPhone.getText().toString());
                mPresenter.searchCare(map);
                break;
            case R.id.tvConfirm2:
                // Opens the care info form with no extras, skipping the search.
                startActivity(new Intent(context, DeviceCareInfoActivity.class));
                break;
        }
    }

    @Override
    public void searchCareFail(String msg) {
        toast(msg);
    }

    @Override
    public void searchCareSuccess(CareInfo data) {
        // A successful call with no record is reported as a missing care target; otherwise the
        // CareInfo is passed whole as the data extra.
        if (data != null) {
            Intent intent = new Intent(context, AddCareActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        } else {
            toast("关爱对象不存在");
        }

    }

    @Override
    public void getCareListFail(String msg) {

    }

    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> data, int page) {

    }

    @Override
    public void addCareFail(String msg) {

    }

    @Override
    public void addCareSuccess(EmptyObj data) {

    }

    @Override
    public void updateCareFail(String msg) {

    }

    @Override
    public void updateCareSuccess(EmptyObj data) {

    }

    @Override
    public void deleteCareFail(String msg) {

    }

    @Override
    public void deleteCareSuccess(EmptyObj data) {

    }

    @Override
    protected void receiveEvent(BaseEvent event) {
    }
}
