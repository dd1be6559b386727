/*
 * Confirmation screen shown before a device is added for care. It reads the "deviceName" extra
 * and, on confirm, passes it to SelectWifiActivity with an aim of 2, then finishes. Cancel and
 * back only finish. The fail callbacks toast their message, and the success callbacks do nothing.
 */
package com.belririo.oldercare.activity.one.care;

import android.content.Intent;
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
import com.belririo.oldercare.activity.one.config.SelectWifiActivity;
import com.belririo.oldercare.contract.CareContract;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.presenter.CarePresenter;

import java.util.ArrayList;

public class AddDeviceCareActivity extends BaseMvpActivity<CareContract.Presenter> implements CareContract.View {


    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindString(R.string.title_add_care)
    String title;
    @Override
    public CareContract.Presenter initPresenter() {
        return new CarePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_care;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        // getStringExtra returns null when the extra is absent, replacing the "" default. Any
        // exception is printed and ignored, so the screen still opens.
        try {
            deviceName = getIntent().getStringExtra("deviceName");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The value forwarded unchanged to SelectWifiActivity on confirm.
     */
    String deviceName = "";

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tvCancel, R.id.ivBack})
    public void onViewClick2(View view) {
        int id = view.getId();
        finish();
    }

    @OnClick({R.id.tvConfirm})
    public void onViewClick3(View view) {
        int id = view.getId();
        Intent intent = new Intent(context, SelectWifiActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if SelectWifiActivity is already in the task, the
        // activities above it are cleared and that instance receives the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("aim", 2);
        intent.putExtra("deviceName", deviceName);
        startActivity(intent);
        // Finishing here means back from the Wi-Fi screen does not return to this confirmation.
        AddDeviceCareActivity.this.finish();
    }

    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> list, int index) {

    }

    @Override
    public void getCareListFail(String msg) {

    }

    @Override
    public void searchCareSuccess(CareInfo info) {

    }

    @Override
    public void searchCareFail(String msg) {

    }

    @Override
    public void updateCareSuccess(EmptyObj result) {

    }

    @Override
    public void updateCareFail(String msg) {
        toast(msg);
    }

    @Override
    public void addCareSuccess(EmptyObj result) {

    }

    @Override
    public void addCareFail(String msg) {
        toast(msg);
    }

    @Override
    public void deleteCareSuccess(EmptyObj result) {

    }

    @Override
    public void deleteCareFail(String msg) {
        toast(msg);
    }
}
