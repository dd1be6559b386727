/*
 * Lays out a list of dated TrendCandleData entries, each drawn as two candle-style bars built by
 * sizing and colouring plain views, plus a preview entry drawn as two dots. onBindViewHolder picks
 * the holder through getItemViewType, which returns 2 only for the last entry of a 31-entry list;
 * that entry gets VHPre dots placed by bottom margin, and the other entries get VH bars built by
 * makeData. makeData turns values into pixel heights using the chart range set through setList,
 * cuts each part of a bar at an upper and a lower threshold, and colours the pieces by whether
 * they fall inside that band. Taps change the shared selectIndex, which drives the highlight and
 * the neighbour arrows on every row once notifyDataSetChanged rebinds them.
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
import com.belririo.oldercare.model.TrendCandleData;
import com.belririo.oldercare.util.CommonUtils;

import java.util.List;

/**
 * Keeps the selection index and the chart scale, shared by all bound rows; beanList and
 * itemClickListener are not declared here and are read directly from ParentAdapter.
 */
public class TrendPressure3Adapter extends ParentAdapter<TrendCandleData> {
    /**
     * Position of the selected row, or -100 when nothing is selected. The starting value 30 is the
     * last index of a 31-entry list, the only list size for which getItemViewType returns 2, so on
     * such a list the preview row starts out selected. The field is public and is also written by
     * setSelectIndex, and neither path refreshes the rows.
     */
    public int selectIndex = 30;
    /**
     * Lower and upper ends of the value scale that is mapped onto each row's drawing height, and
     * both are replaced by setList. With the defaults 0 and 240, a value of 120 lands halfway up
     * the box.
     */
    private int chartMin = 0;
    private int chartMax = 240;
    private Context context;

    public TrendPressure3Adapter(Context context) {
        this.context = context;
    }

    /**
     * Type 2 gets the preview layout and a VHPre, and any other type gets the bar layout and a VH.
     * onBindViewHolder casts the holder using the same test, so the two checks must stay in step.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据条目类型返回对应布局的holder;
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_pre_pressure2, parent, false);
            return new VHPre(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_pressure2, parent, false);
            return new VH(itemView);
        }
    }

    /**
     * Fills either a preview row or a bar row, and both kinds share the same selection handling.
     * All vertical placement is done by writing layout params, so the heights read from total must
     * be fixed pixel values in the layouts. MATCH_PARENT or WRAP_CONTENT would come back as
     * negative constants and break every proportion computed below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A bind for a position past the end of the current list returns at once and leaves the
        // holder as it was.
        if (getItemCount() <= position) return;
        final TrendCandleData bean = beanList.get(position);

        // The type is recomputed from the position, and the cast below assumes it matches the
        // holder that onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);
        if (2 == viewType) {
            VHPre viewHolder = (VHPre) holder;
            // 获取高度
            int totalHeight = viewHolder.total.getLayoutParams().height;
            // 圆点高度
            int roodHeight = viewHolder.circle.getLayoutParams().height;
            // 图表数值范围
            float dHeight = chartMax - chartMin;
            // Fraction of the scale covered by the first preview value. With chartMin 0, chartMax
            // 240 and a value of 120 the fraction is 0.5, so a 240 px box gives a raw offset of
            // 120 px. Because dHeight is a float, this is real division whatever the field types.
            float y = (bean.preview - chartMin) / dHeight;
            int margin = ((int) (totalHeight * y));
            // A dot whose raw offset plus its own height overshoots the box is pinned so its top
            // edge meets the top of total. For example, a value of 235 in the same 240 px box with
            // a 10 px dot gives 245 > 240, so the bottom margin becomes 230.
            if (margin + roodHeight > totalHeight) {
                setBottom(viewHolder.circle, totalHeight - roodHeight);
            } else {
                // Otherwise the dot is centred on the value by taking off half its height, so 120
                // gives 120 - 5 = 115. Values near or below chartMin give a negative margin, for
                // example 3 gives -2, which is clamped to 0 so the dot rests on the bottom edge.
                int bottom = margin - roodHeight / 2;
                if (bottom < 0) {
                    setBottom(viewHolder.circle, 0);
                } else {
                    setBottom(viewHolder.circle, bottom);
                }
            }

            // The second preview value is placed on circle2 with the same pin, centre and clamp
            // rules, reusing the box height and the dot height read from circle.
            float y2 = (bean.preview2 - chartMin) / dHeight;
            int margin2 = ((int) (totalHeight * y2));
            if (margin2 + roodHeight > totalHeight) {
                setBottom(viewHolder.circle2, totalHeight - roodHeight);
            } else {
                int bottom = margin2 - roodHeight / 2;
                if (bottom < 0) {
                    setBottom(viewHolder.circle2, 0);
                } else {
                    setBottom(viewHolder.circle2, bottom);
                }
            }
            // A new listener is attached on every bind because the position and bean it captures
            // change when the holder is reused for another row.
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears the selection by setting -100, a value that
                    // no position or neighbour check can match. Tapping any other row selects that
                    // row.
                    if (selectIndex == position) {
                        selectIndex = -100;
                    } else {
                        selectIndex = position;
                    }
                    // The listener gets the new selectIndex, so a value of -100 tells it that the
                    // tap deselected the row.
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(v, beanList.get(position), selectIndex);
                    }
                    // A full refresh is needed because one tap changes the highlight of both the
                    // old and the new row, and the arrows on the rows beside each of them.
                    notifyDataSetChanged();
                }
            });
            // Only the selected row gets the highlighted background. Passing 0 removes any
            // background left over from an earlier binding of this holder.
            viewHolder.parent.setBackgroundResource(selectIndex == position ? R.drawable.bg_r_15_grey_top : 0);
            // ivLast shows on the row just before the selected one and ivNext on the row just
            // after it, so with selectIndex 5, rows 4 and 6 show their arrows.
            viewHolder.ivLast.setVisibility(position == selectIndex - 1 ? View.VISIBLE : View.GONE);
            viewHolder.ivNext.setVisibility(position == selectIndex + 1 ? View.VISIBLE : View.GONE);

        } else {
            VH viewHolder = (VH) holder;
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bar rows react to a tap only when the entry has hadReport set. Otherwise the
                    // tap does nothing, and the listener is not called either.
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
            // These are the same highlight and arrow rules as on the preview row, applied on every
            // bind so that a recycled holder drops the state of its previous row.
            viewHolder.parent.setBackgroundResource(selectIndex == position ? R.drawable.bg_r_15_grey_top : 0);
            viewHolder.ivLast.setVisibility(position == selectIndex - 1 ? View.VISIBLE : View.GONE);
            viewHolder.ivNext.setVisibility(position == selectIndex + 1 ? View.VISIBLE : View.GONE);
            // 获取高度
            int totalHeight = viewHolder.total.getLayoutParams().height;

            {
                // Builds the candle outline, taking last as the starting value and today as the
                // current one. max is the top of the upper part, max1 and min bound the body
                // between last and today, min1 is the bottom of the lower part, and min2 is the
                // start value that makeData branches on. For example, last 130, today 150, high
                // 160 and low 120 give max 160, max1 150, min 130, min1 120 and min2 130.
                int max = Math.max(bean.last, bean.high);
                int max1 = Math.max(bean.today, bean.last);
                int min = Math.min(bean.today, bean.last);
                int min1 = Math.min(bean.low, bean.last);
                int min2 = bean.last;
                // With no last value the body collapses onto today: max1, min and min2 all become
                // today, and only high and low stretch the bar.
                if (bean.last == 0) {
                    min2 = bean.today;
                    max = bean.high;
                    max1 = bean.today;
                    min = bean.today;
                    min1 = bean.low;
                }
                // With no today value every outline value is zeroed, so makeData takes its
                // start-below-band, today-below-band path and sizes the body and lower part at 0.
                // This check runs after the last-value check, so it wins when both values are
                // zero.
                if (bean.today == 0) {
                    min2 = 0;
                    max = 0;
                    max1 = 0;
                    min = 0;
                    min1 = 0;
                }
                // First bar, using the band 90 to 140. Pieces inside the band take the colour
                // passed first, pieces outside take the colour passed last, and everything is
                // scaled by the current chart range.
                makeData(140, 90, totalHeight, chartMax, chartMin,
                        max, max1, min, min1, min2, bean.today, bean.high, bean.low,
                        viewHolder.vTop1, viewHolder.vTop2, viewHolder.vTop3, viewHolder.vCenter1, viewHolder.vCenter2, viewHolder.vCenter3, viewHolder.vBottom1, viewHolder.vBottom2, viewHolder.vBottom3, viewHolder.vEmpty
                        , 0xFF9B88FF, 0xFFFF0000);
            }

            {
                // The second bar repeats the same outline derivation and zero rules on last2,
                // today2, high2 and low2.
                int max = Math.max(bean.last2, bean.high2);
                int max1 = Math.max(bean.today2, bean.last2);
                int min = Math.min(bean.today2, bean.last2);
                int min1 = Math.min(bean.low2, bean.last2);
                int min2 = bean.last2;
                if (bean.last2 == 0) {
                    min2 = bean.today2;
                    max = bean.high2;
                    max1 = bean.today2;
                    min = bean.today2;
                    min1 = bean.low2;
                }
                if (bean.today2 == 0) {
                    min2 = 0;
                    max = 0;
                    max1 = 0;
                    min = 0;
                    min1 = 0;
                }
                // The second bar uses the band 60 to 90 and its own set of views, with its own
                // in-range colour and the same out-of-range colour as the first bar.
                makeData(90, 60, totalHeight, chartMax, chartMin,
                        max, max1, min, min1, min2, bean.today2, bean.high2, bean.low2,
                        viewHolder.vTop21, viewHolder.vTop22, viewHolder.vTop23, viewHolder.vCenter21, viewHolder.vCenter22, viewHolder.vCenter23, viewHolder.vBottom21, viewHolder.vBottom22, viewHolder.vBottom23, viewHolder.vEmpty2
                        , 0xFF00B3FF, 0xFFFF0000);
            }

            // When last equals today the first body piece works out to 0 px, and forcing it to 2
            // px keeps a visible mark at that value. The same is done for the second bar below. In
            // both cases it applies only when high and low are both non-zero, and only to the
            // first body piece.
            if (bean.high != 0 && bean.low != 0) {
                if (viewHolder.vCenter1.getLayoutParams().height == 0) {
                    setHeight(viewHolder.vCenter1, 2);
                }
            }

            if (bean.high2 != 0 && bean.low2 != 0) {
                if (viewHolder.vCenter21.getLayoutParams().height == 0) {
                    setHeight(viewHolder.vCenter21, 2);
                }
            }

            // The date is shown as month/day, and the weekday label comes from CommonUtils, given
            // the date's day of week.
            viewHolder.tvDate.setText(bean.date.toString("MM/dd"));
            viewHolder.tvWeek.setText(CommonUtils.getStringForWeek(bean.date.getDayOfWeek()));
        }
    }


    /**
     * @param upper       - 分界数值1 （高值分界计算）
     * @param lower       - 分界数值2 （低值分界计算）
     * @param totalHeight - 总高度
     * @param chartMax    - 图表表示最大值
     * @param chartMin    - 图表表示最小值
     * @param max         - 上部最大数据
     * @param max1        - 中部上边界数据
     * @param min         - 中部最小数据
     * @param min1        - 底部最小数据
     * @param min2        - 起始数值
     * @param today       - 当前数值
     * @param high        - 最高值
     * @param low         - 最低值
     * @param topV1       - 上方块 1
     * @param topV2       - 上方块 2
     * @param topV3       - 上方块 3
     * @param centerV1    - 中间块1
     * @param centerV2    - 中间块2
     * @param centerV3    - 中间块3
     * @param bottomV1    - 低值块1
     * @param bottomV2    - 低值块2
     * @param bottomV3    - 低值块3
     * @param emptyV      - 底部空白占位
     * @param color       - 正常范围颜色
     * @param color1      - 超出范围颜色
     */
    private void makeData(int upper, int lower, int totalHeight, float chartMax, float chartMin,
                          int max, int max1, int min, int min1, int min2, int today, int high, int low,
                          View topV1, View topV2, View topV3, View centerV1, View centerV2, View centerV3, View bottomV1, View bottomV2, View bottomV3, View emptyV,
                          int color, int color1) {
        // Sizes one bar from three parts cut at the thresholds: the upper part runs from max down
        // to max1, the body from max1 down to min, the lower part from min down to min1, and the
        // spacer fills from chartMin up to min1. The branches test the start value min2 first,
        // then today, then high or low, against upper and lower. Pieces inside the band are given
        // color and pieces outside it color1. With chartMax 0 nothing is changed, and the views
        // keep whatever they showed before.
        if (chartMax == 0) return;

        // 进行均分
        float dHeight = chartMax - chartMin;
        // Pixels per value unit. A 480 px box over the default 0 to 240 range gives 2, so a
        // 10-unit span becomes 20 px. Each height below is truncated to whole pixels on its own,
        // so a stacked bar can come out a pixel or two short of the exact total.
        float dValue = totalHeight / dHeight;

        // 底部占位
        float y1 = (min1 - chartMin) / dHeight;
        // The spacer height is min1's offset from chartMin as a share of the box. For example,
        // min1 120 in a 240 px box over 0 to 240 gives a 120 px spacer.
        int testHeight = (int) ((totalHeight) * y1);
        int bottomEmpty = testHeight;
        setHeight(emptyV, bottomEmpty);

        // Start value above the band: the upper part and the body both begin above upper, so both
        // start in color1. The cases below differ only in where today and low cross the
        // thresholds.
        if (min2 > upper) {
            topV1.setBackgroundColor(color1);
            centerV1.setBackgroundColor(color1);
            // When today is also above upper the whole body is out of range, and only the lower
            // part, which can reach down to low, needs cutting.
            if (today > upper) {
                bottomV1.setBackgroundColor(color1);
                // A low at or above upper keeps every piece above the band, so one piece per part
                // is enough. With the 140/90 band, last 150, today 160, high 170 and low 145 at 1
                // px per unit, the spacer is 145 px and the three parts are 10, 10 and 5 px.
                if (low >= upper) {
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);
                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else if (low >= lower) {
                    // With low inside the band, the lower part is cut at upper: the piece above
                    // the cut is color1 and the piece below it is color.
                    bottomV2.setVisibility(View.VISIBLE);
                    bottomV2.setBackgroundColor(color);
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);
                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - upper)));

                    setHeight(bottomV2, (int) (dValue * (upper - min1)));
                } else {
                    // low < lower

                    bottomV2.setVisibility(View.VISIBLE);
                    // With low below the band, the lower part is cut at both thresholds, so
                    // bottomV1, bottomV2 and bottomV3 get color1, color and color1. For example,
                    // min 150 and min1 80 on the 140/90 band give 10, 50 and 10 units.
                    bottomV2.setBackgroundColor(color);
                    bottomV3.setVisibility(View.VISIBLE);
                    bottomV3.setBackgroundColor(color1);

                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);

                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));

                    setHeight(centerV1, (int) (dValue * (max1 - min)));

                    setHeight(bottomV1, (int) (dValue * (min - upper)));
                    setHeight(bottomV2, (int) (dValue * (upper - lower)));
                    setHeight(bottomV3, (int) (dValue * (lower - min1)));
                }
            } else if (today == upper) {
                // With today exactly at upper, the body ends on the threshold and stays color1,
                // while the lower part starts at upper and so begins in color.
                topV1.setBackgroundColor(color1);
                centerV1.setBackgroundColor(color1);

                bottomV1.setBackgroundColor(color);
                // Here low is compared only with lower. A low between lower and upper needs no
                // cut, because the whole lower part then lies inside the band.
                if (low >= lower) {
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);
                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    // low < lower

                    bottomV2.setVisibility(View.VISIBLE);
                    // When low falls below lower, bottomV1 is kept from min down to lower, and the
                    // rest of the lower part goes into bottomV2 in color1.
                    bottomV2.setBackgroundColor(color1);

                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);

                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - lower)));
                    setHeight(bottomV2, (int) (dValue * (lower - min1)));
                }
            } else {
                // today < upper

                if (today > lower) {
                    // With today inside the band, the body crosses upper and is cut into a color1
                    // piece above upper (centerV1) and a color piece below it (centerV2).
                    centerV2.setVisibility(View.VISIBLE);
                    centerV2.setBackgroundColor(color);

                    bottomV1.setBackgroundColor(color);
                    if (low >= lower) {
                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);

                        centerV3.setVisibility(View.GONE);

                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - max1)));
                        // For example, last 150 and today 120 on the 140/90 band give body pieces
                        // of 150 - 140 = 10 and 140 - 120 = 20 units.
                        setHeight(centerV1, (int) (dValue * (max1 - upper)));
                        setHeight(centerV2, (int) (dValue * (upper - min)));
                        setHeight(bottomV1, (int) (dValue * (min - min1)));

                    } else {
                        // low < lower

                        bottomV2.setVisibility(View.VISIBLE);
                        bottomV2.setBackgroundColor(color1);

                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);

                        centerV3.setVisibility(View.GONE);

                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - max1)));
                        setHeight(centerV1, (int) (dValue * (max1 - upper)));
                        setHeight(centerV2, (int) (dValue * (upper - min)));
                        setHeight(bottomV1, (int) (dValue * (min - lower)));
                        setHeight(bottomV2, (int) (dValue * (lower - min1)));
                    }
                } else if (today == lower) {
                    // With today exactly at lower, the body is cut only at upper, and the lower
                    // part, which starts at lower, is color1 all the way down.
                    centerV2.setVisibility(View.VISIBLE);
                    centerV2.setBackgroundColor(color);

                    bottomV1.setBackgroundColor(color1);
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - upper)));
                    setHeight(centerV2, (int) (dValue * (upper - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));

                } else {
                    // today < lower

                    centerV2.setVisibility(View.VISIBLE);
                    // With today below the band, the body crosses both thresholds and is cut into
                    // three pieces, coloured color1, color and color1 from centerV1 to centerV3.
                    centerV2.setBackgroundColor(color);
                    centerV3.setVisibility(View.VISIBLE);
                    centerV3.setBackgroundColor(color1);
                    bottomV1.setBackgroundColor(color1);

                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    // Example with the 140/90 band at 1 px per unit: last 150, today 80, high 155
                    // and low 75 give 5 px for the upper part, body pieces of 10, 50 and 10 px,
                    // and 5 px below.
                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - upper)));
                    setHeight(centerV2, (int) (dValue * (upper - lower)));
                    setHeight(centerV3, (int) (dValue * (lower - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                }
            }
        } else if (min2 == upper) {
            // Start value exactly at upper: everything above the start lies above the band, so the
            // upper part is always color1 in this branch.
            topV1.setBackgroundColor(color1);
            // With today above upper, the body stays out of range. The lower part starts at upper
            // and stays in color until it passes lower.
            if (today > upper) {
                centerV1.setBackgroundColor(color1);
                bottomV1.setBackgroundColor(color);

                if (low >= lower) {
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    // low < lower
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    bottomV2.setVisibility(View.VISIBLE);
                    bottomV2.setBackgroundColor(color1);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - lower)));
                    setHeight(bottomV2, (int) (dValue * (lower - min1)));
                }
            } else if (today == upper) {
                // With today also at upper the body is flat: max1 - min is 0, so it is still
                // coloured color1 but has no height.
                centerV1.setBackgroundColor(color1);
                bottomV1.setBackgroundColor(color);

                if (low >= lower) {
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    // low < lower
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    bottomV2.setVisibility(View.VISIBLE);
                    bottomV2.setBackgroundColor(color1);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - lower)));
                    setHeight(bottomV2, (int) (dValue * (lower - min1)));
                }
            } else {
                // today < upper
                if (today > lower) {
                    // With the start at upper and today inside the band, the body runs from upper
                    // down to today and lies entirely in color.
                    centerV1.setBackgroundColor(color);
                    bottomV1.setBackgroundColor(color);

                    if (low >= lower) {
                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);
                        centerV2.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - max1)));
                        setHeight(centerV1, (int) (dValue * (max1 - min)));
                        setHeight(bottomV1, (int) (dValue * (min - min1)));
                    } else {
                        bottomV2.setVisibility(View.VISIBLE);
                        bottomV2.setBackgroundColor(color1);

                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);
                        centerV2.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - max1)));
                        setHeight(centerV1, (int) (dValue * (max1 - min)));
                        setHeight(bottomV1, (int) (dValue * (min - lower)));
                        setHeight(bottomV2, (int) (dValue * (lower - min1)));
                    }
                } else if (today == lower) {
                    // With today at lower, the body spans the whole band in color, and the lower
                    // part, which lies entirely below lower, is color1.
                    centerV1.setBackgroundColor(color);
                    bottomV1.setBackgroundColor(color1);

                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    // today < lower
                    centerV1.setBackgroundColor(color);
                    // With today below the band, the body is cut at lower into a color piece
                    // (centerV1, from upper down to lower) and a color1 piece (centerV2, from
                    // lower down to today).
                    centerV2.setVisibility(View.VISIBLE);
                    centerV2.setBackgroundColor(color1);
                    bottomV1.setBackgroundColor(color1);

                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - lower)));
                    setHeight(centerV2, (int) (dValue * (lower - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                }
            }
        } else if (min2 > lower) {
            // Start value inside the band. When today is above upper, the body rises from last
            // through upper, so it is cut into a color1 piece above upper and a color piece below
            // it.
            if (today > upper) {
                topV1.setBackgroundColor(color1);
                centerV1.setBackgroundColor(color1);
                centerV2.setVisibility(View.VISIBLE);
                centerV2.setBackgroundColor(color);
                bottomV1.setBackgroundColor(color);
                if (low >= lower) {
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - upper)));
                    setHeight(centerV2, (int) (dValue * (upper - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    // low < lower

                    bottomV2.setBackgroundColor(color1);
                    bottomV2.setVisibility(View.VISIBLE);

                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - upper)));
                    setHeight(centerV2, (int) (dValue * (upper - min)));
                    setHeight(bottomV1, (int) (dValue * (min - lower)));
                    setHeight(bottomV2, (int) (dValue * (lower - min1)));
                }
            } else if (today == upper) {
                // With today exactly at upper, the body ends on the threshold and stays in color,
                // while the upper part above it is color1.
                topV1.setBackgroundColor(color1);
                centerV1.setBackgroundColor(color);
                bottomV1.setBackgroundColor(color);

                if (low >= lower) {
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    // low < lower
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    bottomV2.setBackgroundColor(color1);
                    bottomV2.setVisibility(View.VISIBLE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - lower)));
                    setHeight(bottomV2, (int) (dValue * (lower - min1)));
                }
            } else {
                // With today inside the band as well, the body is entirely in color. Only the
                // upper part can cross upper, depending on high.
                if (today > lower) {
                    centerV1.setBackgroundColor(color);
                    bottomV1.setBackgroundColor(color);

                    // When high is above upper, the upper part is cut at upper, with topV1 in
                    // color1 above the cut and topV2 in color below it. For example, last 100,
                    // today 120 and high 150 on the 140/90 band give 10 and 20 units.
                    if (high > upper) {
                        topV1.setBackgroundColor(color1);
                        topV2.setVisibility(View.VISIBLE);
                        topV2.setBackgroundColor(color);
                        topV3.setVisibility(View.GONE);
                        centerV2.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - upper)));
                        setHeight(topV2, (int) (dValue * (upper - max1)));
                    } else if (high <= upper) {
                        // When high does not pass upper, the whole upper part is in the band and
                        // uses a single color piece.
                        topV1.setBackgroundColor(color);
                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);
                        centerV2.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - max1)));
                    }
                    // The body and lower part are sized after the upper part, so both high cases
                    // share this code. The lower part is then cut at lower only when low falls
                    // below it.
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    if (low >= lower) {
                        bottomV2.setVisibility(View.GONE);
                        setHeight(bottomV1, (int) (dValue * (min - min1)));
                    } else {
                        // low < lower
                        bottomV2.setVisibility(View.VISIBLE);
                        bottomV2.setBackgroundColor(color1);

                        setHeight(bottomV1, (int) (dValue * (min - lower)));
                        setHeight(bottomV2, (int) (dValue * (lower - min1)));
                    }
                } else if (today == lower) {
                    // With today at lower, the body is in color down to lower and the lower part
                    // lies entirely below the band in color1. The upper part is cut at upper only
                    // when high goes above it.
                    centerV1.setBackgroundColor(color);
                    bottomV1.setBackgroundColor(color1);
                    if (high > upper) {
                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);
                        centerV2.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        topV1.setBackgroundColor(color1);
                        topV2.setVisibility(View.VISIBLE);
                        topV2.setBackgroundColor(color);

                        setHeight(topV1, (int) (dValue * (max - upper)));
                        setHeight(topV2, (int) (dValue * (upper - max1)));
                        setHeight(centerV1, (int) (dValue * (max1 - min)));
                        setHeight(bottomV1, (int) (dValue * (min - min1)));
                    } else {
                        topV1.setBackgroundColor(color);
                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);
                        centerV2.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - max1)));
                        setHeight(centerV1, (int) (dValue * (max1 - min)));
                        setHeight(bottomV1, (int) (dValue * (min - min1)));
                    }
                } else {
                    // today < lower
                    centerV1.setBackgroundColor(color);
                    // With today below the band, the body is cut at lower into a color piece above
                    // and a color1 piece below. The upper part is split by high the same way as in
                    // the sibling cases.
                    centerV2.setVisibility(View.VISIBLE);
                    centerV2.setBackgroundColor(color1);
                    bottomV1.setBackgroundColor(color1);

                    if (high > upper) {
                        topV1.setBackgroundColor(color1);
                        topV2.setVisibility(View.VISIBLE);
                        topV2.setBackgroundColor(color);
                        topV3.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - upper)));
                        setHeight(topV2, (int) (dValue * (upper - max1)));
                        setHeight(centerV1, (int) (dValue * (max1 - lower)));
                        setHeight(centerV2, (int) (dValue * (lower - min)));
                        setHeight(bottomV1, (int) (dValue * (min - min1)));
                    } else {
                        topV1.setBackgroundColor(color);
                        topV2.setVisibility(View.GONE);
                        topV3.setVisibility(View.GONE);
                        centerV3.setVisibility(View.GONE);
                        bottomV2.setVisibility(View.GONE);
                        bottomV3.setVisibility(View.GONE);

                        setHeight(topV1, (int) (dValue * (max - max1)));
                        setHeight(centerV1, (int) (dValue * (max1 - lower)));
                        setHeight(centerV2, (int) (dValue * (lower - min)));
                        setHeight(bottomV1, (int) (dValue * (min - min1)));
                    }
                }
            }

        } else if (min2 == lower) {
            // Start value exactly at lower. When today is above upper, the body crosses upper, so
            // centerV1 is color1 above upper and centerV2 is color from upper down to lower. The
            // lower part lies below lower and is color1, so low is not tested here.
            if (today > upper) {
                topV1.setBackgroundColor(color1);
                centerV1.setBackgroundColor(color1);
                centerV2.setVisibility(View.VISIBLE);
                centerV2.setBackgroundColor(color);
                bottomV1.setBackgroundColor(color1);

                topV2.setVisibility(View.GONE);
                topV3.setVisibility(View.GONE);
                centerV3.setVisibility(View.GONE);
                bottomV2.setVisibility(View.GONE);
                bottomV3.setVisibility(View.GONE);

                setHeight(topV1, (int) (dValue * (max - max1)));
                setHeight(centerV1, (int) (dValue * (max1 - upper)));
                setHeight(centerV2, (int) (dValue * (upper - min)));
                setHeight(bottomV1, (int) (dValue * (min - min1)));

            } else if (today == upper) {
                // With today at upper, the body spans the whole band in color, and the upper part
                // above upper is color1.
                topV1.setBackgroundColor(color1);
                centerV1.setBackgroundColor(color);
                bottomV1.setBackgroundColor(color1);

                topV2.setVisibility(View.GONE);
                topV3.setVisibility(View.GONE);
                centerV2.setVisibility(View.GONE);
                centerV3.setVisibility(View.GONE);
                bottomV2.setVisibility(View.GONE);
                bottomV3.setVisibility(View.GONE);

                setHeight(topV1, (int) (dValue * (max - max1)));
                setHeight(centerV1, (int) (dValue * (max1 - min)));
                setHeight(bottomV1, (int) (dValue * (min - min1)));
            } else if (today >= lower) {
                // today >= lower
                if (high > upper) {
                    // This branch also takes today exactly at lower. The body is in color, the
                    // lower part below lower is color1, and the upper part is cut at upper when
                    // high rises above it.
                    topV1.setBackgroundColor(color1);
                    topV2.setVisibility(View.VISIBLE);
                    topV2.setBackgroundColor(color);

                    centerV1.setBackgroundColor(color);

                    bottomV1.setBackgroundColor(color1);

                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - upper)));
                    setHeight(topV2, (int) (dValue * (upper - max1)));

                    setHeight(centerV1, (int) (dValue * (max1 - min)));

                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    topV1.setBackgroundColor(color);
                    centerV1.setBackgroundColor(color);
                    bottomV1.setBackgroundColor(color1);
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));

                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                }
            } else {
                // today < lower
                centerV1.setBackgroundColor(color1);
                // With today below lower, the body runs from lower down to today and is color1,
                // like the lower part.
                bottomV1.setBackgroundColor(color1);

                if (high > upper) {
                    topV1.setBackgroundColor(color1);
                    topV2.setVisibility(View.VISIBLE);
                    topV2.setBackgroundColor(color);

                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - upper)));
                    setHeight(topV2, (int) (dValue * (upper - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                } else {
                    topV1.setBackgroundColor(color);
                    topV2.setVisibility(View.GONE);
                    topV3.setVisibility(View.GONE);
                    centerV2.setVisibility(View.GONE);
                    centerV3.setVisibility(View.GONE);
                    bottomV2.setVisibility(View.GONE);
                    bottomV3.setVisibility(View.GONE);

                    setHeight(topV1, (int) (dValue * (max - max1)));
                    setHeight(centerV1, (int) (dValue * (max1 - min)));
                    setHeight(bottomV1, (int) (dValue * (min - min1)));
                }
            }
        } else if (today > upper) {
            // min2 < lower
            topV1.setBackgroundColor(color1);
            // With the start below the band and today above it, the body rises through both
            // thresholds and is cut into color1, color and color1 pieces.
            centerV1.setBackgroundColor(color1);
            centerV2.setVisibility(View.VISIBLE);
            centerV2.setBackgroundColor(color);
            centerV3.setVisibility(View.VISIBLE);
            centerV3.setBackgroundColor(color1);
            bottomV1.setBackgroundColor(color1);

            topV2.setVisibility(View.GONE);
            topV3.setVisibility(View.GONE);
            bottomV2.setVisibility(View.GONE);
            bottomV3.setVisibility(View.GONE);

            // For example, last 80, today 150, high 160 and low 75 on the 140/90 band give 10
            // units for the upper part, body pieces of 10, 50 and 10, and 5 below.
            setHeight(topV1, (int) (dValue * (max - max1)));
            setHeight(centerV1, (int) (dValue * (max1 - upper)));
            setHeight(centerV2, (int) (dValue * (upper - lower)));
            setHeight(centerV3, (int) (dValue * (lower - min)));
            setHeight(bottomV1, (int) (dValue * (min - min1)));
        } else if (today == upper) {
            // With today exactly at upper, the body runs from upper down to last and is cut only
            // at lower, in color above the cut and color1 below it.
            topV1.setBackgroundColor(color1);
            topV2.setVisibility(View.GONE);
            topV3.setVisibility(View.GONE);
            centerV3.setVisibility(View.GONE);
            bottomV2.setVisibility(View.GONE);
            bottomV3.setVisibility(View.GONE);

            centerV1.setBackgroundColor(color);
            centerV2.setVisibility(View.VISIBLE);
            centerV2.setBackgroundColor(color1);
            bottomV1.setBackgroundColor(color1);

            setHeight(topV1, (int) (dValue * (max - max1)));
            setHeight(centerV1, (int) (dValue * (max1 - lower)));
            setHeight(centerV2, (int) (dValue * (lower - min)));
            setHeight(bottomV1, (int) (dValue * (min - min1)));
        } else if (today > lower) {
            // With today inside the band and the start below it, the upper part is cut at upper
            // only when high exceeds it.
            if (high > upper) {
                topV1.setBackgroundColor(color1);
                topV2.setVisibility(View.VISIBLE);
                topV2.setBackgroundColor(color);
                topV3.setVisibility(View.GONE);
                centerV3.setVisibility(View.GONE);
                bottomV2.setVisibility(View.GONE);
                bottomV3.setVisibility(View.GONE);

                setHeight(topV1, (int) (dValue * (max - upper)));
                setHeight(topV2, (int) (dValue * (upper - max1)));
            } else {
                topV1.setBackgroundColor(color);
                topV2.setVisibility(View.GONE);
                topV3.setVisibility(View.GONE);
                centerV3.setVisibility(View.GONE);
                bottomV2.setVisibility(View.GONE);
                bottomV3.setVisibility(View.GONE);

                setHeight(topV1, (int) (dValue * (max - max1)));
            }

            // The body is cut at lower: centerV1 in color from today down to lower, and centerV2
            // in color1 from lower down to last. This is the only line in makeData that changes
            // centerV1's visibility.
            centerV1.setVisibility(View.VISIBLE);
            centerV1.setBackgroundColor(color);
            centerV2.setVisibility(View.VISIBLE);
            centerV2.setBackgroundColor(color1);

            bottomV1.setBackgroundColor(color1);

            setHeight(centerV1, (int) (dValue * (max1 - lower)));

            setHeight(centerV2, (int) (dValue * (lower - min)));

            setHeight(bottomV1, (int) (dValue * (min - min1)));
        } else if (today == lower) {
            // With today exactly at lower, the body from lower down to last is entirely color1,
            // and only the upper part can reach back into the band.
            centerV1.setBackgroundColor(color1);
            bottomV1.setBackgroundColor(color1);
            if (high > upper) {
                topV1.setBackgroundColor(color1);
                topV2.setVisibility(View.VISIBLE);
                topV2.setBackgroundColor(color);

                topV3.setVisibility(View.GONE);
                centerV2.setVisibility(View.GONE);
                centerV3.setVisibility(View.GONE);
                bottomV2.setVisibility(View.GONE);
                bottomV3.setVisibility(View.GONE);

                setHeight(topV1, (int) (dValue * (max - upper)));
                setHeight(topV2, (int) (dValue * (upper - max1)));
            } else {
                topV1.setBackgroundColor(color);
                topV2.setVisibility(View.GONE);
                topV3.setVisibility(View.GONE);
                centerV2.setVisibility(View.GONE);
                centerV3.setVisibility(View.GONE);
                bottomV2.setVisibility(View.GONE);
                bottomV3.setVisibility(View.GONE);

                setHeight(topV1, (int) (dValue * (max - max1)));
            }


            setHeight(centerV1, (int) (dValue * (max1 - min)));

            setHeight(bottomV1, (int) (dValue * (min - min1)));
        } else {
            // today < lower
            centerV1.setBackgroundColor(color1);
            // With both the start and today below the band, the body and lower part are color1,
            // and only the upper part, reaching up to high, may cross the thresholds.
            bottomV1.setBackgroundColor(color1);

            // Every optional piece is hidden first, and the branches below show again only the
            // pieces they need, so this order must be kept.
            topV2.setVisibility(View.GONE);
            topV3.setVisibility(View.GONE);
            centerV2.setVisibility(View.GONE);
            centerV3.setVisibility(View.GONE);
            bottomV2.setVisibility(View.GONE);
            bottomV3.setVisibility(View.GONE);

            // When high is above upper, the upper part is cut at both thresholds. For example,
            // last 70, today 80 and high 150 give topV1 10, topV2 50 and topV3 10 units on the
            // 140/90 band.
            if (high > upper) {
                topV1.setBackgroundColor(color1);
                topV2.setVisibility(View.VISIBLE);
                topV2.setBackgroundColor(color);
                topV3.setVisibility(View.VISIBLE);
                topV3.setBackgroundColor(color1);

                setHeight(topV1, (int) (dValue * (max - upper)));
                setHeight(topV2, (int) (dValue * (upper - lower)));
                setHeight(topV3, (int) (dValue * (lower - max1)));
            } else if (high > lower) {
                // When high is inside the band, the upper part is cut once, at lower, into a color
                // piece above and a color1 piece below.
                topV1.setBackgroundColor(color);
                topV2.setVisibility(View.VISIBLE);
                topV2.setBackgroundColor(color1);

                setHeight(topV1, (int) (dValue * (max - lower)));
                setHeight(topV2, (int) (dValue * (lower - max1)));
            } else {
                // When high is at or below lower, the whole upper part is out of range and drawn
                // as a single piece.
                topV1.setBackgroundColor(color1);
                setHeight(topV1, (int) (dValue * (max - max1)));
            }

            // The body and lower part are sized last, and the three high cases share this code.
            setHeight(centerV1, (int) (dValue * (max1 - min)));
            setHeight(bottomV1, (int) (dValue * (min - min1)));
        }
    }

    /**
     * Moves a dot by rewriting its bottom margin in pixels. The cast requires the view's layout
     * params to be MarginLayoutParams, and any other type throws ClassCastException. Handing the
     * params back through setLayoutParams makes the view lay out again.
     */
    private void setBottom(View v, int margin) {
        ViewGroup.MarginLayoutParams parentParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        parentParams.bottomMargin = margin;
        v.setLayoutParams(parentParams);
    }

    /**
     * 通过高度设置
     *
     * @param height 高度
     */
    private void setHeight(View view, int height) {
        // The params are edited and handed back through setLayoutParams, which requests a new
        // layout. The value is written unchanged, so a computed -1 or -2 would be read as
        // MATCH_PARENT or WRAP_CONTENT.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.height = height;
        view.setLayoutParams(p);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Appends one entry and refreshes every row. Unlike getItemCount, this requires beanList to be
     * non-null. Growing a 30-entry list to 31 also turns the last row into type 2.
     */
    public void addItem(TrendCandleData bean) {
        beanList.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public List<TrendCandleData> getList() {
        return super.getList();
    }

    @Override
    public void addItemClickListener(onItemClickListener listener) {
        super.addItemClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 2 only for the last row of a list of exactly 31 entries. Any other size or
        // position falls back to ParentAdapter's type, which onCreateViewHolder builds as a bar
        // row.
        if (beanList.size() == 31 && position == beanList.size() - 1) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void clearData() {
        super.clearData();
    }

    /**
     * Stores the index only, so the caller must refresh the rows for the highlight and the arrows
     * to move.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * The chart range is stored before the list is handed to ParentAdapter, so bindings that
     * follow it use the new scale. chartMax must differ from chartMin, because their difference is
     * the divisor for every offset.
     */
    public void setList(List<TrendCandleData> dtos, int chartMax, int chartMin) {
        this.chartMax = chartMax;
        this.chartMin = chartMin;
        super.setList(dtos);
    }

    /**
     * Holds two parallel sets of ten pieces: makeData fills the first set with the 140/90 band and
     * the set ending in 2 with the 90/60 band. The fixed layout height of total is the pixel
     * height both bars are scaled to.
     */
    public class VH extends RecyclerView.ViewHolder {
        RelativeLayout parent;
        ImageView ivLast, ivNext;
        LinearLayout total;
        View vTop1, vTop2, vTop3, vCenter1, vCenter2, vCenter3, vBottom1, vBottom2, vBottom3, vEmpty;
        View vTop21, vTop22, vTop23, vCenter21, vCenter22, vCenter23, vBottom21, vBottom22, vBottom23, vEmpty2;

        TextView tvWeek, tvDate;

        public VH(View itemView) {
            super(itemView);

            {
                ivLast = itemView.findViewById(R.id.ivLast);
                ivNext = itemView.findViewById(R.id.ivNext);

                parent = itemView.findViewById(R.id.parent);
                total = itemView.findViewById(R.id.total);

                // 血压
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

                vTop21 = itemView.findViewById(R.id.vTop21);
                vTop22 = itemView.findViewById(R.id.vTop22);
                vTop23 = itemView.findViewById(R.id.vTop23);
                vCenter21 = itemView.findViewById(R.id.vCenter21);
                vCenter22 = itemView.findViewById(R.id.vCenter22);
                vCenter23 = itemView.findViewById(R.id.vCenter23);
                vBottom21 = itemView.findViewById(R.id.vBottom21);
                vBottom22 = itemView.findViewById(R.id.vBottom22);
                vBottom23 = itemView.findViewById(R.id.vBottom23);
                vEmpty2 = itemView.findViewById(R.id.vEmpty2);
            }
        }
    }

    /**
     * Holds the preview row: two dots positioned inside total by bottom margin, one per preview
     * value, using total's layout height as the box.
     */
    public class VHPre extends RecyclerView.ViewHolder {
        RelativeLayout parent;
        ImageView ivLast, ivNext;
        RelativeLayout total;
        View circle, circle2;

        TextView tvWeek, tvDate;

        public VHPre(View itemView) {
            super(itemView);

            ivLast = itemView.findViewById(R.id.ivLast);
            ivNext = itemView.findViewById(R.id.ivNext);

            parent = itemView.findViewById(R.id.parent);
            total = itemView.findViewById(R.id.total);

            // 血压
            tvDate = itemView.findViewById(R.id.tvDate);
            tvWeek = itemView.findViewById(R.id.tvWeek);

            circle = itemView.findViewById(R.id.circle);
            circle2 = itemView.findViewById(R.id.circle2);
        }
    }
}
