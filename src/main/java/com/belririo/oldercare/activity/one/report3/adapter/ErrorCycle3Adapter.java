/*
 * Fills item_error_3 rows from ReportWarningInfoCycle entries, with the same alternating
 * backgrounds, level digits and optional isMore column as Error3Adapter. The type passed at
 * construction decides the date column. Type 1 parses date and turns its day number into a weekday
 * label through getWeekChinese. Any other type shows the month and day taken straight from the
 * string. List storage, the click listener and clearing come from ParentAdapter.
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
import com.belririo.oldercare.model.report.ReportWarningInfoCycle;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ErrorCycle3Adapter extends ParentAdapter<ReportWarningInfoCycle> {

    private Context context;
    /**
     * Stays false when the two-argument constructor is used, so tv0 and v0 are hidden.
     */
    private boolean isMore;
    /**
     * Set only by the constructors; 1 selects the weekday label, and every other value selects the
     * MM.dd label.
     */
    private int type;

    public ErrorCycle3Adapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public ErrorCycle3Adapter(Context context, int type, boolean isMore) {
        this.context = context;
        this.type = type;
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
        if (getItemCount() <= position) return;
        VH vh = ((VH) holder);
        ReportWarningInfoCycle info = beanList.get(position);
        vh.parent.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_r_8_1477bbca : R.drawable.bg_r_8_f7f7f7);
        if (type == 1) {
            // date must match yyyy-MM-dd; Joda's parse throws on text that does not fit the
            // pattern, and nothing here catches it.
            DateTime dateTime = DateTime.parse(info.date, DateTimeFormat.forPattern("yyyy-MM-dd"));
            vh.tv2.setText(getWeekChinese(dateTime.getDayOfWeek()));
        } else {
            // Drops the year and swaps dashes for dots. "yyyy-MM-dd" becomes "MM-dd" after
            // substring(5), then "MM.dd". A date shorter than 5 characters makes substring throw.
            vh.tv2.setText(info.date.substring(5).replace("-", "."));
        }
        // warning_level must be non-null; any value other than the three known strings shows "-".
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

            // As in Error3Adapter: 离床 rows show abnormal_time in 分钟, other rows content in 次/分.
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
     * Appends to beanList, which must be non-null, and rebinds every row through
     * notifyDataSetChanged.
     */
    public void addItem(ReportWarningInfoCycle info) {
        beanList.add(info);
        notifyDataSetChanged();
    }


    @Override
    public List<ReportWarningInfoCycle> getList() {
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

    /**
     * Joda numbers ISO weekdays from 1 for Monday to 7 for Sunday, so each case returns the
     * matching label. A value outside 1 to 7 falls through to the empty string.
     */
    private String getWeekChinese(int dayOfWeek) {

        switch (dayOfWeek) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
        }
        return "";
    }
}
