/*
 * Fills item_leave_bed_2 rows from ReportWarningInfo entries, but only for warnings whose type is
 * 离床. Such a row shows abnormal_time with the unit 分钟 in tv1, the level digit in tv2 and content
 * in tv3, over alternating backgrounds. List storage, the click listener and clearing come from
 * ParentAdapter.
 */
package com.belririo.oldercare.activity.one.report3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.model.report.ReportWarningInfo;

import java.util.List;

/**
 * 离床--适配器
 */
public class LeaveBed2Adapter extends ParentAdapter<ReportWarningInfo> {

    private Context context;

    public LeaveBed2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leave_bed_2, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() <= position) return;
        VH vh = ((VH) holder);
        ReportWarningInfo info = beanList.get(position);
        // warning_type must be non-null because equals is called on it. For any other type the
        // bind sets nothing in the row, not even its background.
        if (info.warning_type.equals("离床")) {
            // Even positions use bg_r_8_1477bbca and odd ones bg_r_8_f7f7f7, the same scheme as
            // the other warning adapters.
            vh.parent.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_r_8_1477bbca : R.drawable.bg_r_8_f7f7f7);

            vh.tv1.setText(info.abnormal_time + "分钟");
            // The level strings map to 1 to 3 as in Error3Adapter, but here the digit goes into
            // tv2. Unknown levels show "-".
            if (info.warning_level.equals("一级")) {
                vh.tv2.setText("1");
                vh.tv2.setTextColor(0XD9000000);
            } else if (info.warning_level.equals("二级")) {
                vh.tv2.setText("2");
                vh.tv2.setTextColor(0XFFFF7719);
            } else if (info.warning_level.equals("三级")) {
                vh.tv2.setText("3");
                vh.tv2.setTextColor(0XFFEA0000);
            } else {
                vh.tv2.setText("-");
                vh.tv2.setTextColor(0XD9000000);
            }
            vh.tv3.setText(info.content);
        }
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView tv1, tv2, tv3;

        public VH(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);

        }
    }

    /**
     * Appends to beanList, which must be non-null, and rebinds every row.
     */
    public void addItem(ReportWarningInfo info) {
        beanList.add(info);
        notifyDataSetChanged();
    }


    @Override
    public List<ReportWarningInfo> getList() {
        return super.getList();
    }

    @Override
    public void addItemClickListener(onItemClickListener itemClickListener) {
        super.addItemClickListener(itemClickListener);
    }

    @Override
    public void clearData() {
        super.clearData();
    }
}
