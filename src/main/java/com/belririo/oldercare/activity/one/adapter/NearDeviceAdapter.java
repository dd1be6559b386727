/*
 * Shows nearby BLE devices from BleDataEventBean items, held in the parent adapter's beanList, one
 * item_near_device row each. The row shows the device name and either a tappable connect label or
 * a connected label, depending on the bean's connection state. Tapping connect forwards the view,
 * bean and position to the click listener registered through addItemClickListener. New devices are
 * appended one at a time with addItem.
 */
package com.belririo.oldercare.activity.one.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.out.bean.BleDataEventBean;

import java.util.List;

public class NearDeviceAdapter extends ParentAdapter<BleDataEventBean> {

    private Context context;

    /**
     * Appends without checking whether the same device is already in the list. It then refreshes
     * every row, not just the new one.
     */
    public void addItem(BleDataEventBean bleDataEventBean) {
        beanList.add(bleDataEventBean);
        notifyDataSetChanged();
    }

    @Override
    public List<BleDataEventBean> getList() {
        return super.getList();
    }

    @Override
    public void addItemClickListener(onItemClickListener listener) {
        super.addItemClickListener(listener);
    }

    @Override
    public void clearData() {
        super.clearData();
    }

    /**
     * Only stores the context; rows are inflated from the parent's context in onCreateViewHolder.
     */
    public NearDeviceAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_device, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips positions at or beyond the current count, such as a stale position after
        // clearData, instead of letting beanList.get throw.
        if(getItemCount() <= position){
            return;
        }
        VH vh = (VH)holder;
        final BleDataEventBean bean = beanList.get(position);
        BleDevice bleDevice = bean.getBleDevice();
        vh.mName.setText(bleDevice.getName());

        // The two labels are exclusive: exactly one of mConnect and mConnected is visible for each
        // row.
        if (bean.isConnected()){
            vh.mConnect.setVisibility(View.GONE);
            vh.mConnected.setVisibility(View.VISIBLE);
        }else {
            vh.mConnect.setVisibility(View.VISIBLE);
            vh.mConnected.setVisibility(View.GONE);

            // The listener is attached only when the device is not connected, since mConnect is
            // hidden otherwise. The lambda captures bean and position as they were when this bind
            // ran. The listener is checked at click time, so a listener registered after binding
            // is still used.
            vh.mConnect.setOnClickListener(v -> {
                if (itemClickListener != null){
                    itemClickListener.itemClick(v,bean,position);
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // Guards against the parent leaving beanList null, reporting zero rows in that case.
        return beanList == null ? 0 : beanList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView mName, mConnect;
        TextView mConnected;

        public VH(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.bledevice_name);
            mConnect = itemView.findViewById(R.id.device_connect);
            mConnected = itemView.findViewById(R.id.device_connected);
        }
    }
}
