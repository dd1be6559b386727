/*
 * Shows a list of abnormal body-temperature records in a RecyclerView, one row per
 * UserBodyAbnormal held in the inherited beanList. Each row gets an alternating background, a
 * status label, a month number taken from the record's date text, and the value with a
 * degree-Celsius sign. addItem appends a record and redraws the whole list, while getList,
 * clearData and click listeners come unchanged from ParentAdapter.
 */
package com.belririo.oldercare.activity.one.user.temparture.adapter;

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
import com.belririo.oldercare.model.user.UserBodyAbnormal;

import java.util.List;

public class TempErrorAdapter extends ParentAdapter<UserBodyAbnormal> {
    private Context context;

    public TempErrorAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_error, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips binding when position is not below the item count, so beanList.get cannot go out
        // of range.
        if (getItemCount() <= position) {
            return;
        }
        VH vh = (VH) holder;
        UserBodyAbnormal bean = beanList.get(position);
        // Even positions (0, 2, ...) get one background and odd positions the other, which gives
        // striped rows.
        vh.parent.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_r_8_1477bbca : R.drawable.bg_r_8_f7f7f7);
        // 1: fever, -1: hypothermia
        if (bean.status == 1) {
            vh.tv1.setText("发烧");
        } else if (-1 == bean.status) {
            vh.tv1.setText("失温");
        }
        try {
            // Takes the date text from index 5 on; if that text is "03", the row shows 3 followed
            // by the month sign. Only NumberFormatException is caught here, so a non-numeric tail
            // just leaves tv2 unchanged.
            int month = Integer.parseInt(bean.date.substring(5));
            vh.tv2.setText(month + "月");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        vh.tv3.setText(bean.value + "℃");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public List<UserBodyAbnormal> getList() {
        return super.getList();
    }

    public void addItem(UserBodyAbnormal diary) {
        // Needs beanList to be non-null; notifyDataSetChanged rebinds every row rather than only
        // the new one.
        beanList.add(diary);
        notifyDataSetChanged();
    }


    @Override
    public void addItemClickListener(onItemClickListener listener) {
        super.addItemClickListener(listener);
    }

    @Override
    public void clearData() {
        super.clearData();
    }

    public class VH extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView tv1;
        TextView tv2;
        TextView tv3;

        public VH(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
        }
    }

}
