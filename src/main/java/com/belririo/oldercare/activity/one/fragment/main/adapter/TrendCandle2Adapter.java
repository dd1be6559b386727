/*
 * Feeds a RecyclerView with one candle-style bar per TrendCandleData row, plus a preview marker as
 * the last row when the list holds 31 items. onBindViewHolder reduces each row's last, today, high
 * and low values to four levels (midTop, upper, lower, midBottom). makeData turns those levels
 * into pixel heights using totalHeight / getLargest(), then splits and colors the segments where
 * they cross getHighLimit() and getLowLimit(). lastType, fixed at construction, picks that scale
 * and limit pair for all rows. selectIndex is shared by all rows: a tap toggles it, informs the
 * parent's itemClickListener and redraws the list so only the selected row carries the highlight
 * background.
 */
package com.belririo.oldercare.activity.one.fragment.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.model.TrendCandleData;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.LogUtil;

import java.util.List;

@Deprecated
public class TrendCandle2Adapter extends ParentAdapter<TrendCandleData> {

    private Context context;
    /**
     * ARGB colors handed to makeData on every bind. Red marks most segment parts above the high
     * limit or below the low limit, and blue marks most parts lying between the two limits.
     */
    int red = 0xffff0000;
    int blue = 0xff54EBFF;
    /**
     * Selects the scale and limits used by getLargest, getHighLimit and getLowLimit. 2 gives max
     * 140 with limits 100/60, 3 gives max 30 with limits 20/12, and any other value gives max 20
     * with limits 20/12.
     */
    int lastType = 2;
    /**
     * Position whose row gets the grey highlight; -100 is used as "nothing selected". The starting
     * value 30 is the last position of a 31-item list, which getItemViewType turns into the
     * preview row.
     */
    private int selectIndex = 30;


    /**
     * Uses the default lastType of 2, so the bars are scaled to 140 with limits 100 and 60.
     */
    public TrendCandle2Adapter(Context context) {
        this.context = context;
    }

    /**
     * lastType must be set here because none of the shown methods change it later; all rows bound
     * by this adapter share the chosen scale.
     */
    public TrendCandle2Adapter(Context context, int lastType) {
        this.context = context;
        this.lastType = lastType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 comes only from getItemViewType's preview case and gets the marker layout
        // held by VHPre; every other type gets the full candle layout held by VH.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_heart2, parent, false);
            return new VHPre(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_single2, parent, false);
            return new VH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Stops a bind for a position past the end of beanList, which would otherwise throw on the
        // get below.
        if (getItemCount() <= position)
            return;
        final TrendCandleData bean = beanList.get(position);
        int type = getItemViewType(position);
        if (2 == type) {
            VHPre vhPre = (VHPre) holder;
            // Both heights are read from the inflated layout params, so the preview math works in
            // the pixel sizes fixed by the layout rather than measured sizes.
            int totalHeight = vhPre.total.getLayoutParams().height;
            int heightCircle = vhPre.circle.getLayoutParams().height;
            float max = getLargest();
            // Scales the preview value onto the container; dividing by the float max keeps the
            // fraction. Example with max 140 and totalHeight 300: a preview of 70 gives h = 150.
            int h = (int) (totalHeight * (bean.preview / max));
            // Keeps the circle inside the container. With totalHeight 300 and a 20 px circle, a
            // preview of 140 gives h = 300, and 320 > 300, so vEmpty becomes 280 and the circle
            // sits at the top.
            if (h + heightCircle > totalHeight) {
                setHeight(vhPre.vEmpty, totalHeight - heightCircle);
            } else {
                // Centres the circle on the value by lifting it only half its height less. For h =
                // 150 and a 20 px circle, vEmpty is 140. For a preview of 5, h = 10 and h2 = 0,
                // which the branch below clamps to 0.
                int h2 = h - heightCircle / 2;
                if (h2 < 0) {
                    setHeight(vhPre.vEmpty, 0);
                } else {
                    setHeight(vhPre.vEmpty, h2);
                }
            }
            // Tapping the selected preview clears selection to -100; tapping it when another row
            // is selected moves selection here. The listener receives the new selectIndex, so it
            // can tell a deselect (-100) from a select.
            vhPre.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectIndex == position) {
                        selectIndex = -100;
                    } else {
                        selectIndex = position;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(v, beanList.get(position), selectIndex);
                    }
                    // Rebinds every row so the previously highlighted row loses its background,
                    // not just the tapped one.
                    notifyDataSetChanged();
                }
            });

            // Recycled holders keep their last background, so 0 must be set explicitly for
            // unselected rows.
            vhPre.parent.setBackgroundResource(selectIndex == position ? R.drawable.bg_r_15_grey_top : 0);

        } else {
            VH vh = (VH) holder;
            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without hadReport ignore taps completely: selection, listener and
                    // redraw are all skipped.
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

            // The bar's pixel budget comes from the layout height of total. The scale and the two
            // limits all depend on lastType.
            int totalHeight = vh.total.getLayoutParams().height;
            float max = getLargest();
            int qujianHigh = getHighLimit();
            int qujianLow = getLowLimit();

            // Four stacked levels, top to bottom: the top wick runs midTop→upper, the body
            // upper→lower, and the bottom wick lower→midBottom. Example: last 110, today 90, high
            // 120, low 80 gives midTop 120, upper 110, lower 90, midBottom 80.
            int midTop = Math.max(bean.last, bean.high);
            int upper = Math.max(bean.today, bean.last);
            int lower = Math.min(bean.today, bean.last);
            int midBottom = Math.min(bean.low, bean.last);
            int tempTodayHigh = bean.high;
            int tempTodayLow = bean.low;
            int today = bean.today;
            // Without a previous value, the bar uses today's data alone. The body collapses to
            // zero height (upper == lower == today), and the wicks span high→today and today→low.
            if (bean.last == 0) {
                midTop = tempTodayHigh;
                upper = today;
                lower = today;
                midBottom = tempTodayLow;
            }
            // A zero today also zeroes the high/low copies, so makeData receives 0 for
            // tempTodayHigh and tempTodayLow as well.
            if (bean.today == 0) {
                midTop = 0;//中间两个段的上下都是同样的值，所以高度没有
                upper = 0;
                lower = 0;
                midBottom = 0;
                tempTodayHigh = 0;
                tempTodayLow = 0;
            }

            // The last argument is bean.last only when both last and today are non-zero; otherwise
            // it is bean.today, so a missing previous value is classified by today. The high/low
            // arguments are bean.high and bean.low, or 0 when today is 0.
            makeData(qujianHigh, qujianLow, totalHeight, max, midTop, upper, lower, midBottom, (!(bean.last != 0 && bean.today != 0)) ? bean.today : bean.last, bean.today, tempTodayHigh == 0 ? 0 : bean.high, tempTodayLow == 0 ? 0 : bean.low, vh.vTop1, vh.vTop2, vh.vTop3, vh.vCenter1, vh.vCenter2, vh.vCenter3, vh.vBottom1, vh.vBottom2, vh.vBottom3, vh.vEmpty, blue, red);
            // Gives a row that has high and low but a flat body (last equal to today, or last 0) a
            // 2 px body so the candle stays visible.
            if (bean.high != 0 && bean.low != 0 && vh.vCenter1.getLayoutParams().height == 0)
                setHeight(vh.vCenter1, 2);

            // Labels the bar with the row's month/day and its weekday name from CommonUtils.
            vh.tvDate.setText(bean.date.toString("MM/dd"));
            vh.tvWeek.setText(CommonUtils.getStringForWeek(bean.date.getDayOfWeek()));
        }

    }

    /**
     * Writes the height back through setLayoutParams so the view is re-laid out; changing the
     * params object alone would not request a layout.
     */
    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Scale ceiling for the value axis. Values at this number fill the full totalHeight.
     */
    private float getLargest() {
        if (2 == lastType) {
            return 140;
        }
        if (3 == lastType)
            return 30;
        return 20;
    }

    /**
     * Upper limit that makeData splits segments at. Levels above it are drawn red, except in a few
     * equality cases.
     */
    private int getHighLimit() {
        if (2 == lastType) {
            return 100;
        }
        return 20;
    }

    /**
     * Lower limit that makeData splits segments at. Levels below it are drawn red.
     */
    private int getLowLimit() {
        if (2 == lastType) {
            return 60;
        }
        return 12;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks to bind one.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Appends and redraws all rows. When the list reaches 31 items, the new last row switches to
     * the preview type.
     */
    public void addItem(TrendCandleData trendData) {
        beanList.add(trendData);
        notifyDataSetChanged();
    }

    @Override
    public List<TrendCandleData> getList() {
        return super.getList();
    }

    @Override
    public void addItemClickListener(onItemClickListener itemClickListener) {
        super.addItemClickListener(itemClickListener);
    }

    //31条数据时，最后一条使用预览样式（类型2）
    @Override
    public int getItemViewType(int position) {
        // Returning 2 sends onCreateViewHolder to the marker layout and onBindViewHolder to the
        // VHPre branch; any other value from the parent builds a VH candle row.
        if (beanList.size() == 31) {
            if (position == beanList.size() - 1)
                return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void clearData() {
        super.clearData();
    }

    /**
     * Lets callers move or clear the highlight (for example -100 for none) without a tap, and
     * redraws every row to apply it.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    // Colors and sizes the top, center and bottom segments of a bar by where the values lie against the limits
    private void makeData(int qujianHigh, int qujianLow, int totalHeight, float max, int midTop, int upper, int lower, int midBottom, int last, int today, int tempTodayHigh, int tempTodayLow, View vTop1, View vTop2, View vTop3, View vCenter1, View vCenter2, View vCenter3, View vBottom1, View vBottom2, View vBottom3, View vEmpty, int blue, int red) {
        // Guards the divisions below. getLargest never returns 0, so this return is not reached
        // from onBindViewHolder.
        if (max == 0)
            return;
        // Pixels per value unit. Example: totalHeight 280 and max 140 give numBase 2, so a 10-unit
        // segment is 20 px tall.
        float numBase = totalHeight / max;
        // vEmpty takes the height of midBottom on the scale, placing the bottom of the candle at
        // that level. For totalHeight 280, max 140 and midBottom 80, it is 160 px.
        setHeight(vEmpty, (int) (totalHeight * (midBottom / max)));

        // Outer branches classify last against the limits (above high, at high, between, at low,
        // below low). Inner branches do the same for today. Split points are placed wherever a
        // segment crosses a limit, and the pieces of a segment always add back to its full length.
        if (last > qujianHigh) {
            vTop1.setBackgroundColor(red);
            vCenter1.setBackgroundColor(red);

            // Both last and today are above high, so the top wick and body are red. Only the
            // bottom wick can reach down across the limits, which is decided by tempTodayLow.
            if (today > qujianHigh) {
                vBottom1.setBackgroundColor(red);
                // Holders are recycled, so sub-pieces unused by this case are hidden explicitly;
                // otherwise a previous row's split pieces would stay on screen.
                if (tempTodayLow >= qujianHigh) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else if (tempTodayLow >= qujianLow) {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(blue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianHigh) * numBase));
                    setHeight(vBottom2, (int) ((qujianHigh - midBottom) * numBase));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(blue);
                    vBottom3.setVisibility(View.VISIBLE);
                    vBottom3.setBackgroundColor(red);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianHigh) * numBase));
                    setHeight(vBottom2, (int) ((qujianHigh - qujianLow) * numBase));
                    setHeight(vBottom3, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today == qujianHigh) {
                vTop1.setBackgroundColor(red);
                vCenter1.setBackgroundColor(red);
                vBottom1.setBackgroundColor(blue);
                if (tempTodayLow >= qujianLow) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(red);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));

                }
            } else if (today > qujianLow) {
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(blue);
                if (tempTodayLow >= qujianLow) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                    setHeight(vCenter2, (int) ((qujianHigh - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(red);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                    setHeight(vCenter2, (int) ((qujianHigh - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today == qujianLow) {
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(red);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                setHeight(vCenter2, (int) ((qujianHigh - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            } else {
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(blue);
                vCenter3.setVisibility(View.VISIBLE);
                vCenter3.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                setHeight(vCenter2, (int) ((qujianHigh - qujianLow) * numBase));
                setHeight(vCenter3, (int) ((qujianLow - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            }
        } else if (last == qujianHigh) {
            vTop1.setBackgroundColor(red);
            // Body runs today→high and is red. The bottom wick starts at high and is blue, split
            // at low with a red vBottom2 when today's low drops under it.
            if (today > qujianHigh) {
                vCenter1.setBackgroundColor(red);
                vBottom1.setBackgroundColor(blue);
                if (tempTodayLow >= qujianLow) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(red);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today == qujianHigh) {
                vCenter1.setBackgroundColor(red);
                vBottom1.setBackgroundColor(blue);
                if (tempTodayLow >= qujianLow) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(red);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today > qujianLow) {
                vCenter1.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(blue);
                if (tempTodayLow >= qujianLow) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(red);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today == qujianLow) {
                vCenter1.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(red);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            } else {
                vCenter1.setBackgroundColor(blue);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - qujianLow) * numBase));
                setHeight(vCenter2, (int) ((qujianLow - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            }
        } else if (last > qujianLow) {
            // upper is today, above high, so the top wick is entirely above high and red. The body
            // splits at high into red and blue.
            if (today > qujianHigh) {
                vTop1.setBackgroundColor(red);
                vCenter1.setBackgroundColor(red);

                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(blue);
                if (tempTodayLow >= qujianLow) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                    setHeight(vCenter2, (int) ((qujianHigh - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vBottom2.setBackgroundColor(red);
                    vBottom2.setVisibility(View.VISIBLE);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                    setHeight(vCenter2, (int) ((qujianHigh - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today == qujianHigh) {
                vTop1.setBackgroundColor(red);
                vCenter1.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(blue);
                if (tempTodayLow >= qujianLow) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    vBottom2.setBackgroundColor(red);
                    vBottom2.setVisibility(View.VISIBLE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today > qujianLow) {
                vCenter1.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(blue);
                // Top wick crosses high: vTop1 (red) runs midTop→high, and vTop2 (blue) runs
                // high→upper. The two pieces sum to midTop − upper.
                if (tempTodayHigh > qujianHigh) {
                    vTop1.setBackgroundColor(red);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - upper) * numBase));
                } else {
                    vTop1.setBackgroundColor(blue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                }
                setHeight(vCenter1, (int) ((upper - lower) * numBase));
                // The bottom wick is handled after the top, so its vBottom2 state does not depend
                // on which top case ran.
                if (tempTodayLow >= qujianLow) {
                    vBottom2.setVisibility(View.GONE);
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(red);
                    setHeight(vBottom1, (int) ((lower - qujianLow) * numBase));
                    setHeight(vBottom2, (int) ((qujianLow - midBottom) * numBase));
                }
            } else if (today == qujianLow) {
                vCenter1.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(red);
                // Same top-wick split as the between case. The bottom wick here starts at the low
                // limit and is red without a further split.
                if (tempTodayHigh > qujianHigh) {
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    vTop1.setBackgroundColor(red);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);
                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vTop1.setBackgroundColor(blue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                }
            } else {
                vCenter1.setBackgroundColor(blue);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);
                if (tempTodayHigh > qujianHigh) {
                    vTop1.setBackgroundColor(red);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - qujianLow) * numBase));
                    setHeight(vCenter2, (int) ((qujianLow - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vTop1.setBackgroundColor(blue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - qujianLow) * numBase));
                    setHeight(vCenter2, (int) ((qujianLow - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                }
            }
        } else if (last == qujianLow) {
            // Body crosses high: red above it, blue from high down to the low limit. The bottom
            // wick is below low and red.
            if (today > qujianHigh) {
                vTop1.setBackgroundColor(red);
                vCenter1.setBackgroundColor(red);

                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(red);

                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);

                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                setHeight(vCenter2, (int) ((qujianHigh - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            } else if (today == qujianHigh) {
                vTop1.setBackgroundColor(red);
                vCenter1.setBackgroundColor(blue);
                vBottom1.setBackgroundColor(red);

                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);

                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            } else if (today >= qujianLow) {
                if (tempTodayHigh > qujianHigh) {
                    vTop1.setBackgroundColor(red);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);
                    vCenter1.setBackgroundColor(blue);
                    vBottom1.setBackgroundColor(red);

                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);

                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vTop1.setBackgroundColor(blue);
                    vCenter1.setBackgroundColor(blue);
                    vBottom1.setBackgroundColor(red);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);

                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                }
            } else {
                vCenter1.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);
                if (tempTodayHigh > qujianHigh) {
                    vTop1.setBackgroundColor(red);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);

                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);

                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                } else {
                    vTop1.setBackgroundColor(blue);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);

                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                    setHeight(vCenter1, (int) ((upper - lower) * numBase));
                    setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
                }
            }
        } else {
            // The body spans from today above high down to last below low, so it takes all three
            // center pieces: red, blue, red.
            if (today > qujianHigh) {
                vTop1.setBackgroundColor(red);
                vCenter1.setBackgroundColor(red);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(blue);
                vCenter3.setVisibility(View.VISIBLE);
                vCenter3.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);

                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - qujianHigh) * numBase));
                setHeight(vCenter2, (int) ((qujianHigh - qujianLow) * numBase));
                setHeight(vCenter3, (int) ((qujianLow - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            } else if (today == qujianHigh) {
                vTop1.setBackgroundColor(red);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);

                vCenter1.setBackgroundColor(blue);

                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);

                setHeight(vTop1, (int) ((midTop - upper) * numBase));
                setHeight(vCenter1, (int) ((upper - qujianLow) * numBase));
                setHeight(vCenter2, (int) ((qujianLow - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            } else if (today > qujianLow) {
                if (tempTodayHigh > qujianHigh) {
                    vTop1.setBackgroundColor(red);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - upper) * numBase));

                } else {
                    vTop1.setBackgroundColor(blue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                }
                // vCenter1 is shown explicitly here even though no case hides it.
                vCenter1.setVisibility(View.VISIBLE);
                vCenter1.setBackgroundColor(blue);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);

                setHeight(vCenter1, (int) ((upper - qujianLow) * numBase));
                setHeight(vCenter2, (int) ((qujianLow - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));

            } else if (today == qujianLow) {
                vCenter1.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);
                if (tempTodayHigh > qujianHigh) {
                    vTop1.setBackgroundColor(red);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);

                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);

                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - upper) * numBase));
                } else {
                    vTop1.setBackgroundColor(blue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);

                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                }
                setHeight(vCenter1, (int) ((upper - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            } else {
                vCenter1.setBackgroundColor(red);
                vBottom1.setBackgroundColor(red);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);

                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                // Top wick crosses both limits. Example with limits 100/60: today's high 110 and
                // upper 50 give 10 red, 40 blue and 10 red units.
                if (tempTodayHigh > qujianHigh) {
                    // Writes midTop, tempTodayHigh and qujianHigh through LogUtil each time this
                    // case is bound.
                    LogUtil.e("==adapter spec==" + midTop + "," + tempTodayHigh + "," + qujianHigh);
                    vTop1.setBackgroundColor(red);
                    vTop1.setVisibility(View.VISIBLE);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(blue);
                    vTop3.setVisibility(View.VISIBLE);
                    vTop3.setBackgroundColor(red);

                    setHeight(vTop1, (int) ((midTop - qujianHigh) * numBase));
                    setHeight(vTop2, (int) ((qujianHigh - qujianLow) * numBase));
                    setHeight(vTop3, (int) ((qujianLow - upper) * numBase));
                } else if (tempTodayHigh > qujianLow) {
                    vTop1.setBackgroundColor(blue);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(red);

                    setHeight(vTop1, (int) ((midTop - qujianLow) * numBase));
                    setHeight(vTop2, (int) ((qujianLow - upper) * numBase));


                } else {
                    // Top wick stays under low, so it is one red piece.
                    vTop1.setBackgroundColor(red);
                    setHeight(vTop1, (int) ((midTop - upper) * numBase));
                }
                setHeight(vCenter1, (int) ((upper - lower) * numBase));
                setHeight(vBottom1, (int) ((lower - midBottom) * numBase));
            }
        }
    }

    private int getQujian(int midTop, int qujianHigh, int qujianLow) {
        if (midTop > qujianHigh) {
            return 1;
        } else if (midTop == qujianHigh) {
            return 2;
        } else if (midTop > qujianLow) {
            return 3;
        } else if (midTop == qujianLow) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Holder for the preview row. vEmpty is sized by the preview value and lifts circle, and total
     * supplies the pixel height of the scale.
     */
    public class VHPre extends RecyclerView.ViewHolder {

        LinearLayout parent;
        LinearLayout total;
        View vEmpty;
        View circle;

        public VHPre(View itemView) {
            super(itemView);

            parent = itemView.findViewById(R.id.parent);
            total = itemView.findViewById(R.id.total);
            vEmpty = itemView.findViewById(R.id.vEmpty);
            circle = itemView.findViewById(R.id.circle);
        }
    }

    /**
     * Holder for a candle row. It holds three sub-views each for the top wick, body and bottom
     * wick, which makeData sizes, colors and shows or hides, and vEmpty, which offsets the bar to
     * midBottom.
     */
    public class VH extends RecyclerView.ViewHolder {

        LinearLayout parent;
        LinearLayout total;
        TextView tvWeek;
        TextView tvDate;
        View vTop1;
        View vTop2;
        View vTop3;
        View vCenter1;
        View vCenter2;
        View vCenter3;
        View vBottom1;
        View vBottom2;
        View vBottom3;
        View vEmpty;

        public VH(View itemView) {
            super(itemView);

            parent = itemView.findViewById(R.id.parent);
            total = itemView.findViewById(R.id.total);
            tvWeek = itemView.findViewById(R.id.tvWeek);
            tvDate = itemView.findViewById(R.id.tvDate);
            vTop1 = itemView.findViewById(R.id.vTop1);
            vTop2 = itemView.findViewById(R.id.vTop2);
            vTop3 = itemView.findViewById(R.id.vTop3);
            vCenter1 = itemView.findViewById(R.id.vCenter1);
            vCenter2 = itemView.findViewById(R.id.vCenter2);
            vCenter3 = itemView.findViewById(R.id.vCenter3);
            vBottom1 = itemView.findViewById(R.id.vBottom1);
            vBottom2 = itemView.findViewById(R.id.vBottom2);
            vBottom3 = itemView.findViewById(R.id.vBottom3);
            vEmpty = itemView.findViewById(R.id.vEmpty);
        }
    }
}
