/*
 * Binds daily sleep trend items into a RecyclerView. Position 30 uses the item_trend_pre_sleep2
 * layout and draws one grey block sized from duringMin and spaceMin, while every other position
 * stacks coloured segments built from sleepStatus and sleepLength. Every pixel height is the
 * item's track height divided by during, then multiplied by a length, so setData should be called
 * before the list is shown. The selectIndex field is shared by all rows: a click toggles it,
 * reports it to the listener and rebinds the whole list, so the highlight and the arrows beside
 * the selected row move together.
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
import com.belririo.oldercare.model.TrendSleepData;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.List;

public class TrendSleep2Adapter extends ParentAdapter<TrendSleepData> {
    private Context context;

    public TrendSleep2Adapter(Context context) {
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which returns 2 only for position 30.
        if (2 == viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_pre_sleep2, parent, false);
            return new VHPre(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_sleep2, parent, false);
            return new VH(inflate);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LogUtil.e("==sleep2==" + position);
        // Stops a bind for a position past the end of the list; getItemCount also returns 0 when
        // beanList is null.
        if (getItemCount() <= position) {
            return;
        }
        final TrendSleepData bean = beanList.get(position);
        LogUtil.e("==sleep2==sleep:" + JsonHelp.toJson(bean));
        int itemViewType = getItemViewType(position);
        if (2 == itemViewType) {
            final VHPre vh = (VHPre) holder;
            try {
                // Holders are recycled, so child bars left over from an earlier bind must be
                // removed or they would pile up under the new ones.
                vh.total.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The track height is read from the layout params set by the layout file, not from a
            // measured size. It is a float here, so the division by during below keeps its
            // fraction.
            float allHeight = vh.total.getLayoutParams().height;
            int height = (int) (allHeight / during * bean.duringMin);
            // Example: a track of 300 px and during 720 give 300 / 720 * 60 = 25 px for 60 units
            // of spaceMin.
            int marginBottom = (int) (allHeight / during * bean.spaceMin);
            View tempView = new View(context);
            tempView.setBackgroundColor(0xffc8c8c8);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.bottomMargin = marginBottom;
            tempView.setLayoutParams(lp);
            vh.total.addView(tempView);

            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -100 means nothing is selected. It is far enough from any position that
                    // selectIndex - 1 and selectIndex + 1 match no row either.
                    if (selectIndex == position) {
                        selectIndex = -100;
                    } else {
                        selectIndex = position;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(vh.parent, beanList.get(position), selectIndex);
                    }
                    // A full rebind is needed because the row that was selected before and its two
                    // neighbours must also lose their background and arrows.
                    notifyDataSetChanged();
                }
            });
            // Only the selected row gets the grey rounded background. The rows just before and
            // after it show the ivLast and ivNext arrows.
            vh.parent.setBackgroundResource(selectIndex != position ? 0 : R.drawable.bg_r_15_grey_top);
            vh.ivLast.setVisibility(position == selectIndex - 1 ? View.VISIBLE : View.GONE);
            vh.ivNext.setVisibility(position == selectIndex + 1 ? View.VISIBLE : View.GONE);
        } else {
            final VH vh = (VH) holder;
            LogUtil.e("==sleep2==" + position + bean.hadReport);
            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Days without a report ignore clicks, so they can never become selected.
                    if (bean.hadReport) {
                        if (selectIndex == position) {
                            selectIndex = -100;
                        } else {
                            selectIndex = position;
                        }
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(vh.parent, beanList.get(position), selectIndex);
                        }
                        notifyDataSetChanged();
                    }

                }
            });
            vh.parent.setBackgroundResource(selectIndex != position ? 0 : R.drawable.bg_r_15_grey_top);
            vh.ivLast.setVisibility(position == selectIndex - 1 ? View.VISIBLE : View.GONE);
            vh.ivNext.setVisibility(position == selectIndex + 1 ? View.VISIBLE : View.GONE);
            // allHeight is an int but during is a float, so allHeight / during below is still a
            // float division.
            final int allHeight = vh.total.getLayoutParams().height;
            vh.tvWeek.setText(bean.dayOfWeek);
            vh.tvDate.setText(bean.date);
            try {
                vh.total.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean.hadReport) {
                List<Integer> sleepStatus = bean.sleepStatus;
                List<Integer> sleepLength = bean.sleepLength;
                // segments too short to show are drawn 1px tall; the extra pixels are taken back from the next large enough one
                int hasLastOneSecondLength = 0;
                // Walks the entries from last to first, so the last entry becomes the first child
                // added to the track.
                for (int ri = sleepStatus.size() - 1; ri >= 0; ri--) {
                    // Example: allHeight 300, during 720 and a length of 30 give 12.5, which is
                    // truncated to 12 px.
                    int height = (int) (allHeight / during * sleepLength.get(ri));
                    LogUtil.e("==sleep2==" + "sleep:ri" + sleepStatus.get(ri) + "," + sleepLength.get(ri)+",h"+height);

                    if (0 != hasLastOneSecondLength) {
                        // Repays the borrowed pixels only if this segment stays taller than 0
                        // after the cut. Otherwise the debt carries on to the next segment.
                        int reducedHeight = height - hasLastOneSecondLength;
                        if (reducedHeight > 0) {
                            hasLastOneSecondLength = 0;
                            height = reducedHeight;
                        }
                    }
                    // Trace with allHeight 300 and during 720 over lengths [30, 1]: index 1 gives
                    // 0 px, so it becomes 1 px and the debt becomes 1. Index 0 gives 12 px,
                    // reduced to 11, so the total stays 12. A zero-length entry stays 0 px and
                    // adds no debt.
                    if (sleepLength.get(ri) != 0 && height == 0) {
                        hasLastOneSecondLength++;
                        height = 1;
                    }

                    View tempView = new View(context);
                    // Statuses outside 1 to 4 get colour 0, which is fully transparent, so those
                    // segments take space but show nothing.
                    tempView.setBackgroundColor(getColorForSleep(sleepStatus.get(ri)));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    tempView.setLayoutParams(lp);
                    vh.total.addView(tempView);

                }
            }


        }
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Appends one bean and rebinds every row. Any item that lands at position 30 gets the
     * single-block layout.
     */
    public void addItem(TrendSleepData bean) {
        beanList.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public List<TrendSleepData> getList() {
        return super.getList();
    }

    @Override
    public void addItemClickListener(ParentAdapter.onItemClickListener listener) {
        super.addItemClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends only on the index, not on list size. So the 31st item, if present,
        // always gets view type 2.
        if (position == 30) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void clearData() {
        super.clearData();
    }

    /**
     * Starts at 30, so the type-2 item is highlighted before any click.
     */
    private int selectIndex = 30;
    /**
     * Divisor for every bar height, in the same units as sleepLength, duringMin and spaceMin. A
     * value of 0 would make allHeight / during infinite.
     */
    private float during = 12 * 60;

    /**
     * Stores the scale before handing the list to setList, so binds triggered by the new list
     * already use the new during.
     */
    public void setData(float during, List<TrendSleepData> list) {
        this.during = during;
        setList(list);
    }

    /**
     * Pass -100 to clear the selection. Any value rebinds every row.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView ivLast;
        ImageView ivNext;
        RelativeLayout parent;
        LinearLayout total;
        TextView tvDate;
        TextView tvWeek;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivLast = itemView.findViewById(R.id.ivLast);
            ivNext = itemView.findViewById(R.id.ivNext);
            parent = itemView.findViewById(R.id.parent);
            total = itemView.findViewById(R.id.total);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvWeek = itemView.findViewById(R.id.tvWeek);
        }
    }

    /**
     * Holder for the position-30 layout, which has no week label.
     */
    public class VHPre extends RecyclerView.ViewHolder {
        ImageView ivLast;
        ImageView ivNext;
        RelativeLayout parent;
        LinearLayout total;
        TextView tvDate;


        public VHPre(@NonNull View itemView) {
            super(itemView);
            ivLast = itemView.findViewById(R.id.ivLast);
            ivNext = itemView.findViewById(R.id.ivNext);
            parent = itemView.findViewById(R.id.parent);
            total = itemView.findViewById(R.id.total);
            tvDate = itemView.findViewById(R.id.tvDate);

        }
    }

    /**
     * Statuses 1, 2, 3 and 4 all share the same light blue. Any other code returns 0.
     */
    private int getColorForSleep(int statusCode) {
        switch (statusCode) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 0xff54ebff;

            default:
                return 0;

        }
    }


}
