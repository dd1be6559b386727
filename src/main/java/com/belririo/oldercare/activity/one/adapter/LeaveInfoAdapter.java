/*
 * Lists leave-bed records in a RecyclerView, one item_leave_info row per LeaveBedBean. The
 * caller's list is handed in once at construction and read directly for count and binding, so it
 * must not be null. Each row shows both the leave time and the return time as a single line of
 * text.
 */
package com.belririo.oldercare.activity.one.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.bean.LeaveBedBean;

import java.util.List;

public class LeaveInfoAdapter extends RecyclerView.Adapter<LeaveInfoAdapter.LeaveViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to it show only after that caller triggers a
     * notify.
     */
    private List<LeaveBedBean> leaveTimeList;

    public LeaveInfoAdapter(Context context, List<LeaveBedBean> leaveTime) {
        this.context = context;
        this.leaveTimeList = leaveTime;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_leave_info, parent, false);
        return new LeaveViewHolder(root);
    }

    @Override
    public void onBindViewHolder(LeaveViewHolder holder, int position) {
        LeaveBedBean bean = leaveTimeList.get(position);
        bean.getLeaveBedTime();
        bean.getOnBedTime();

        // The text joins the two times with fixed labels. For example, a leave time of 08:00 and
        // an on-bed time of 08:30 give "离床：08:00/入床：08:30".
        holder.infoV.setText("离床：" + bean.getLeaveBedTime() + "/入床：" + bean.getOnBedTime());

    }

    @Override
    public int getItemCount() {
        return leaveTimeList.size();
    }

    static class LeaveViewHolder extends RecyclerView.ViewHolder {
        private TextView infoV;

        public LeaveViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so recycled rows skip repeated findViewById calls.
            infoV = itemView.findViewById(R.id.leave_info_v);
        }
    }
}
