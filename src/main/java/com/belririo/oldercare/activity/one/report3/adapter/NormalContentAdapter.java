/*
 * Shows ReportContentItem rows in item_normal_content, each with a number, a title, an optional
 * tip and a status text. The item's status drives the look. Status 0 and -100 get no background
 * and one bottom-line color; other values get a highlighted background and a white line. Each of
 * 0, -100 and the rest also has its own status text color. Tapping a row passes the item and its
 * position to the listener registered through ParentAdapter.
 */
package com.belririo.oldercare.activity.one.report3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.report3.model.ReportContentItem;

import java.util.List;

public class NormalContentAdapter extends ParentAdapter<ReportContentItem> {

    private Context context;
    /**
     * Defaults to true; false hides ivShow on every row.
     */
    boolean showDetail = true;

    public NormalContentAdapter(Context context) {
        this.context = context;
    }

    public NormalContentAdapter(Context context, boolean showDetail) {
        this.context = context;
        this.showDetail = showDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_normal_content, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() <= position) return;
        VH vh = ((VH) holder);
        ReportContentItem item = beanList.get(position);
        vh.ivShow.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        switch (item.status) {
            case 0:
            case -100:
                // Resource id 0 removes any background, which clears the highlight when a holder
                // that showed another status is reused.
                vh.llContent.setBackgroundResource(0);
                break;
            default:
                vh.llContent.setBackgroundResource(R.drawable.bg_r_8_99feecea);
                break;
        }
        vh.tvNum.setText(item.num);
        vh.tvTitle.setText(item.title);
        vh.tvTip.setText(item.tip);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the tip.
        vh.tvTip.setVisibility(TextUtils.isEmpty(item.tip) ? View.GONE : View.VISIBLE);
        vh.tvStatus.setText(item.statusTxt);
        vh.vBottom.setBackgroundColor(item.status == 0 || item.status == -100 ? 0x1A1C3159 : Color.WHITE);
        // Every row but the last shows its bottom view. With 3 items, positions 0 and 1 are
        // VISIBLE and position 2 is INVISIBLE, which keeps its space unlike GONE. Because this
        // depends on the list size, the row that used to be last only changes when it is bound
        // again.
        vh.vBottom.setVisibility(position < (beanList.size() - 1) ? View.VISIBLE : View.INVISIBLE);
        switch (item.status) {
            case 0:
                vh.tvStatus.setTextColor(0XFF3DA400);
                break;
            case -100:
                vh.tvStatus.setTextColor(0XD9000000);
                break;
            default:
                vh.tvStatus.setTextColor(0XFFF4A134);
                break;
        }
        // The lambda captures item and position at bind time. The null check lets rows be tapped
        // before any listener is set, in which case the tap does nothing.
        vh.parent.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.itemClick(v, item, position);
        });
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView tvNum, tvTitle, tvStatus, tvTip;
        LinearLayout llContent;
        View vBottom;
        ImageView ivShow;

        public VH(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvTip = itemView.findViewById(R.id.tvTip);
            llContent = itemView.findViewById(R.id.llContent);
            vBottom = itemView.findViewById(R.id.vBottom);
            ivShow = itemView.findViewById(R.id.ivShow);

        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which refreshes the captured positions and the
     * former last row's bottom view.
     */
    public void addItem(ReportContentItem info) {
        beanList.add(info);
        notifyDataSetChanged();
    }


    @Override
    public List<ReportContentItem> getList() {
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
