/*
 * Binds a list of PhonePrefix rows into a RecyclerView, painting each row as selected or
 * unselected from its checked flag. The row list and the click listener come from the
 * ParentAdapter base, and this class only reads them. Each bind attaches a handler that reports
 * the row and its position to that listener. The caller must update the checked flags and refresh
 * the adapter itself.
 */
package com.belririo.oldercare.util.xpopup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.util.xpopup.model.PhonePrefix;

public class PhonePrefixAdapter extends ParentAdapter<PhonePrefix> {
    /**
     * Used only to look up color resources while binding; inflation takes its context from the
     * parent view instead.
     */
    private final Context context;

    public PhonePrefixAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_phone_prefix_result, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Skips binding when the position lies outside the current list, leaving the holder as it
        // was.
        if (getItemCount() <= position) {
            return;
        }
        final VH vh = (VH) holder;
        PhonePrefix item = beanList.get(position);
        vh.tv_name.setText(item.name);
        if (item.checked) {
            // Only positions 0, 1 and 2 have a background case: a top drawable, a flat color, then
            // a bottom drawable. A checked row at any later position gets no background call here.
            switch (position) {
                case 0:
                    vh.parent.setBackgroundResource(R.drawable.bg_r_12_top_black);
                    break;
                case 1:
                    vh.parent.setBackgroundResource(R.color.black_p_50);
                    break;
                case 2:
                    vh.parent.setBackgroundResource(R.drawable.bg_r_12_bottom_black);
                    break;
            }
            vh.img_check.setVisibility(View.VISIBLE);
            vh.tv_name.setTextColor(ContextCompat.getColor(context, R.color.color_00A5CD));
        } else {
            vh.parent.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            vh.img_check.setVisibility(View.GONE);
            vh.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // The lambda captures this bind's item and position, so a click reports the values from
        // the latest bind of this holder.
        vh.parent.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(v, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also makes the bounds check in onBindViewHolder
        // return early.
        return beanList == null ? 0 : beanList.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public ImageView img_check;
        public LinearLayout parent;

        public VH(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            img_check = (ImageView) view.findViewById(R.id.img_check);
            parent = (LinearLayout) view.findViewById(R.id.parent);
        }
    }
}
