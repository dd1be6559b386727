/*
 * Fills rows of item_error_3 from ReportWarningInfo entries held in ParentAdapter's beanList, one
 * warning per row. Each bind sets an alternating background, a time or content text, and a level
 * digit with its own color. When the adapter is built with isMore true, it also shows an extra
 * value with a unit. addItem appends a row and rebinds every row, while the list, the click
 * listener and clearing come from ParentAdapter.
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

public class Error3Adapter extends ParentAdapter<ReportWarningInfo> {

    private Context context;
    /**
     * Set at construction and never changed; false hides tv0 and v0 on every row.
     */
    private boolean isMore = false;

    public Error3Adapter(Context context) {
        this.context = context;
    }

    public Error3Adapter(Context context, boolean isMore) {
        this.context = context;
        this.isMore = isMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_error_3, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returns early instead of reading past the end of beanList when a bind asks for a
        // position the list no longer holds.
        if (getItemCount() <= position) return;
        VH vh = ((VH) holder);
        ReportWarningInfo info = beanList.get(position);
        // Even positions get one rounded background and odd positions the other; for example,
        // position 3 gets bg_r_8_f7f7f7.
        vh.parent.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_r_8_1477bbca : R.drawable.bg_r_8_f7f7f7);

        // warning_type and warning_level must be non-null, since equals is called on them. For 離床
        // rows, content of 10 or more characters is cut to its first 5: 12 characters show 5,
        // while 9 characters show all 9.
        if (info.warning_type.equals("离床")) {
            if (info.content.length() >= 10) {
                vh.tv2.setText(info.content.substring(0, 5));
            } else {
                vh.tv2.setText(info.content);
            }
        } else {
            vh.tv2.setText(info.abnormal_time);
        }
        // The three known level strings map to the digits 1 to 3, each with its own color; any
        // other level shows "-" in the level-1 color.
        if (info.warning_level.equals("一级")) {
            vh.tv1.setText("1");
            vh.tv1.setTextColor(0XD9000000);
        } else if (info.warning_level.equals("二级")) {
            vh.tv1.setText("2");
            vh.tv1.setTextColor(0XFFFF7719);
        } else if (info.warning_level.equals("三级")) {
            vh.tv1.setText("3");
            vh.tv1.setTextColor(0XFFEA0000);
        } else {
            vh.tv1.setText("-");
            vh.tv1.setTextColor(0XD9000000);
        }
        if (isMore) {
            vh.tv0.setVisibility(View.VISIBLE);
            vh.v0.setVisibility(View.VISIBLE);
            if (info.warning_type.equals("离床")) {
                vh.tv0.setText(info.abnormal_time + "分钟");
            } else {
                vh.tv0.setText(info.content + "次/分");
            }
        } else {
            vh.tv0.setVisibility(View.GONE);
            vh.v0.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        LinearLayout parent;
        View v0;
        TextView tv0, tv1, tv2;

        public VH(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            v0 = itemView.findViewById(R.id.v0);
            tv0 = itemView.findViewById(R.id.tv0);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);

        }
    }

    /**
     * Assumes beanList is non-null; notifyDataSetChanged rebinds every row, so the alternating
     * backgrounds stay in step.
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
