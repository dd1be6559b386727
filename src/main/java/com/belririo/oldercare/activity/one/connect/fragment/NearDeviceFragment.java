/*
 * Lists nearby beds that turn up during a BLE scan. initView sets up the RecyclerView and its
 * adapter, where a tapped item is posted as an EVENTBUS_CONNECT_STEP_TWO_NEAR event carrying that
 * item's data. Before scanning, the device already connected under the cached bed name, if any, is
 * added as the first row. The scan then starts for "KSPSBED", and each BleDataEventBean arriving
 * on the event bus is appended through onGetBleDevice. onDestroy cancels the scan.
 */
package com.belririo.oldercare.activity.one.connect.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.adapter.NearDeviceAdapter;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.out.BleUtil;
import com.belririo.oldercare.out.bean.BleDataEventBean;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearDeviceFragment extends MyBaseFragment<BasePresenter> {

    private static final String TAG = "NearDeviceFragment";

    private NearDeviceAdapter adapter;

    @BindView(R.id.rvNear)
    RecyclerView rvNear;

    @BindView(R.id.near_text_attention)
    TextView mAttention;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newar_device;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View v, Bundle bundle) {
        LogUtil.e("==home==initView");
        rvNear.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NearDeviceAdapter(getContext());
        rvNear.setAdapter(adapter);
        // The clicked row's data is forwarded unchanged, so the receiver of this event gets
        // whatever object the adapter holds for that row.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object data, int position) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_CONNECT_STEP_TWO_NEAR, data));
            }
        });
        // The outer catch keeps a failing cache lookup or device search from stopping the adapter
        // setup that already ran and the scan that follows.
        try{
            String deviceName = UserDataCache.getInstance().getBleDeviceName();
            BleDevice bleDevice = BleUtil.findConnectedDevice(deviceName);
            // Logging is wrapped separately so a null bleDevice, which throws here, still reaches
            // the null check below.
            try {
                LogUtil.e(TAG,"当前查询设备  "+UserDataCache.getInstance().getBleDeviceName());
                LogUtil.e(TAG,"当前已连接设备  "+ JsonHelp.toJson(bleDevice.getDevice()));
                LogUtil.e(TAG,"当前已连接设备  "+ bleDevice.getName());
            }catch (Exception e){
                e.printStackTrace();
            }
            if(bleDevice!=null){
                BleDataEventBean bleDataEventBean = new BleDataEventBean();
                bleDataEventBean.setBleDevice(bleDevice);
                // The entry is built by hand with connected false and type 2 and goes through the
                // same path as scan results.
                bleDataEventBean.setConnected(false);
                bleDataEventBean.setType(2);
                onGetBleDevice(bleDataEventBean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Started after the already-connected device is added, so that device appears above any
        // scan results.
        BleUtil.startBleSearch("KSPSBED");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the scan on the shared BleManager instance so it stops once the fragment is
        // gone.
        BleManager.getInstance().cancelScan();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            default:
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBleDevice(BleDataEventBean bleDataEventBean){
        try {
            mAttention.setVisibility(View.GONE);
            rvNear.setVisibility(View.VISIBLE);
            adapter.addItem(bleDataEventBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({})
    public void onViewClicked2(View view) {

    }
}
