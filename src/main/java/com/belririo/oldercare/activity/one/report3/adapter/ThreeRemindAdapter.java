/*
 * Fills item_three_remind rows from ReportWarningInfo entries over alternating backgrounds. tv1
 * shows the HH:mm part of abnormal_time, tv2 the warning level as a colored digit, and tv3 content
 * followed by the unit 次/分钟. A time or content that cannot be shown falls back to text with "--"
 * instead of stopping the bind. List storage, the click listener and clearing come from
 * ParentAdapter.
 */
package com.belririo.oldercare.activity.one.report3.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class ThreeRemindAdapter extends ParentAdapter<ReportWarningInfo> {

    private Context context;

    public ThreeRemindAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_three_remind, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() <= position) return;
        VH vh = ((VH) holder);
        ReportWarningInfo info = beanList.get(position);
        // Even positions use bg_r_8_1477bbca and odd ones bg_r_8_f7f7f7.
        vh.parent.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_r_8_1477bbca : R.drawable.bg_r_8_f7f7f7);
        // shows the HH:mm part of the time
        try {
            // abnormal_time needs at least 16 characters, as in yyyy-MM-dd HH:mm:ss. A shorter or
            // null value is caught, and tv1 shows "--".
            vh.tv1.setText(info.abnormal_time.substring(11, 16));
        } catch (Exception e) {
            // The exception is only printed, and the bind goes on to set the level and count.
            vh.tv1.setText("--");
            e.printStackTrace();
        }
        // warning_level must be non-null; anything other than the three known strings shows "-" in
        // the level-1 color.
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
        try {
            // The literal text "null" is handled like a missing value, so it, an empty content and
            // a null content all give "--次/分钟".
            if (TextUtils.isEmpty(info.content) || info.content.equals("null")) {
                vh.tv3.setText("--次/分钟");
            } else {
                vh.tv3.setText(info.content + "次/分钟");
            }

        } catch (Exception e) {
            e.printStackTrace();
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
     * Appends to beanList, which must be non-null, and rebinds every row through
     * notifyDataSetChanged.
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
