/*
 * Binds daily snore trend items into a RecyclerView, each drawn as one bar (vEmpty) whose height
 * is num scaled against largest. Position 30, when it has a report, is drawn as a grey forecast
 * bar; the others are blue. As in the sleep list, selectIndex is shared by all rows: clicks on
 * reported days toggle it, tell the listener and rebind everything, so the highlight and neighbour
 * arrows follow it.
 */
package com.belririo.oldercare.activity.one.fragment.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.model.TrendSnoreData;
import com.belririo.oldercare.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendSnore2Adapter extends ParentAdapter<TrendSnoreData> {
    int red = 0xffff0000;
    int blue = 0xff54ebff;
    /**
     * The num value that fills the whole track height; replaced by the two-argument constructor or
     * setList(list, largest).
     */
    int largest = 150;
    private Context context;

    public TrendSnore2Adapter(Context context) {
        this.context = context;
    }

    public TrendSnore2Adapter(Context context, int largest) {
        this.context = context;
        this.largest = largest;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout and holder, so getItemViewType has no effect on
        // what is created here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_snore2, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemCount() <= position) {
            return;
        }
        final TrendSnoreData bean = beanList.get(position);
        final VH vh = (VH) holder;
        vh.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on days without a report do nothing. -100 below marks no selection and
                // keeps the neighbour arrows hidden.
                if (bean.hadReport) {
                    if (selectIndex == position) {
                        selectIndex = -100;
                    } else {
                        selectIndex = position;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(v, beanList.get(position), selectIndex);
                    }
                    notifyDataSetChanged();
                }


            }
        });
        vh.parent.setBackgroundResource(selectIndex == position ? R.drawable.bg_r_15_grey_top : 0);
        vh.ivLast.setVisibility(position == selectIndex - 1 ? View.VISIBLE : View.GONE);
        vh.ivNext.setVisibility(position == selectIndex + 1 ? View.VISIBLE : View.GONE);

        int allHeight = vh.total.getLayoutParams().height;
        // The 1f forces float division. Example: a track of 200 px, largest 150 and num 75 give
        // 100 px. A num above largest gives a bar taller than the track.
        int height = (int) (allHeight * 1f / largest * bean.num);
        setHeight(vh.vEmpty, height);
        // A reported day whose bar rounds to 0 px is raised to 2 px so it is still visible; days
        // without a report stay empty.
        if (bean.hadReport && vh.vEmpty.getLayoutParams().height == 0) {
            setHeight(vh.vEmpty, 2);
        }


        // Shows the date as month/day, and the week label comes from its day of week.
        vh.tvDate.setText(bean.date.toString("MM/dd"));
        vh.tvWeek.setText(CommonUtils.getStringForWeek(bean.date.getDayOfWeek()));
        // Position 30 is labelled as today's forecast when it is the average item, not a
        // report-less placeholder day.
        if (30 == position && bean.hadReport) {
            vh.tvDate.setText("预测");
            vh.tvWeek.setText("今日");
            // The grey rounded background is what sets the forecast bar apart from the blue daily
            // bars.
            vh.vEmpty.setBackgroundResource(R.drawable.bg_r_6_top_c8c8c8);
        } else {
            vh.vEmpty.setBackgroundResource(R.drawable.bg_r_6_top_54ebff);
        }


    }

    /**
     * Writes the changed params back through setLayoutParams so the view is laid out again at the
     * new height.
     */
    private void setHeight(View emptyView, int height) {
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = height;
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    public void addItem(TrendSnoreData bean) {
        beanList.add(bean);
        notifyDataSetChanged();
    }

    public void setList(List<TrendSnoreData> list, int largest) {
        if (list != null) {
            super.setList(list);
        }else {
            // A null list is swapped for a new empty ArrayList before it reaches setList.
            ArrayList<TrendSnoreData> snoreDataArrayList = new ArrayList<>();
            super.setList(snoreDataArrayList);
        }
        // largest is stored after the list, and the explicit notify then rebinds every row with
        // the new scale.
        this.largest = largest;
        notifyDataSetChanged();
    }

    @Override
    public List<TrendSnoreData> getList() {
        return super.getList();
    }

    @Override
    public void addItemClickListener(ParentAdapter.onItemClickListener listener) {
        super.addItemClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 only when the list holds exactly 31 items and the position is the last one,
        // index 30.
        if (beanList.size() == 30 + 1 && position == beanList.size() - 1) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void clearData() {
        super.clearData();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }


    /**
     * Starts at 30, so with a 31-item list the final item is highlighted before any click.
     */
    private int selectIndex = 30;


    public class VH extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvWeek;
        RelativeLayout parent;
        LinearLayout total;
        View vEmpty;
        ImageView ivLast;
        ImageView ivNext;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivLast = itemView.findViewById(R.id.ivLast);
            ivNext = itemView.findViewById(R.id.ivNext);

            parent = itemView.findViewById(R.id.parent);
            total = itemView.findViewById(R.id.total);
            tvDate = itemView.findViewById(R.id.tvDate);

            tvWeek = itemView.findViewById(R.id.tvWeek);
            vEmpty = itemView.findViewById(R.id.vEmpty);
        }
    }


}
