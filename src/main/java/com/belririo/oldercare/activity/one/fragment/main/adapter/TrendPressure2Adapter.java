/*
 * Turns a list of daily TrendCandleData records into one RecyclerView row per day. Each ordinary
 * row shows two vertical bars built from fixed child views, and the last row of a 31-item list
 * instead shows two circles placed at a height. For ordinary rows, onBindViewHolder derives four
 * bounds per series from last, today, high and low (and their "2" counterparts). makeData then
 * stacks a spacer, a lower segment, a body and an upper segment on a 0–240 scale, splitting and
 * tinting them where they cross two thresholds. setHeight and setBottom write the computed pixel
 * values into layout params. All rows share the public selectIndex: a tap toggles it, reports it
 * to the listener inherited from ParentAdapter and rebinds every row, so only the selected
 * position keeps the highlight background.
 */
package com.belririo.oldercare.activity.one.fragment.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Rows come from the beanList held by ParentAdapter. View type 2 uses the VHPre layout with
 * circles; every other type uses the VH layout with bars.
 */
public class TrendPressure2Adapter extends ParentAdapter<TrendCandleData> {
    private Context context;
    /**
     * Position of the highlighted row, shared by both row kinds. -100 stands for no selection
     * because it can never equal an adapter position. The start value 30 is the index of the 31st
     * row, so in a 31-item list the prediction row is highlighted before any tap.
     */
    public int selectIndex = 30;

    public TrendPressure2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only getItemViewType produces type 2, and only for the final row of a 31-item list.
        // Whatever other type ParentAdapter reports falls through to the bar layout.
        if (viewType == 2) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_pre_pressure2, parent, false);
            return new VHPre(view);
        } else {
            // Any non-2 view type arrives here, so VH must be able to bind every such row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_pressure2, parent, false);
            return new VH(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Drops a bind for a position past the end of beanList, which would otherwise throw from
        // get.
        if (getItemCount() <= position) {
            return;
        }
        final TrendCandleData bean = beanList.get(position);
        // The type is asked again so the cast matches the holder class built for it in
        // onCreateViewHolder.
        if (2 == getItemViewType(position)) {
            final VHPre vh = (VHPre) holder;
            //PRE状态
            int maxHeight = vh.total.getLayoutParams().height;
            //由于原点在最底部，所以将下面的屏蔽隐藏其中一半
            int vCircleHeight = vh.circle.getLayoutParams().height;
            // maxHeight is read from layout params, so total needs a fixed pixel height in its
            // layout; the wrap or match constants are negative. preview is mapped onto the 0–240
            // scale from the bottom: with maxHeight 240 px, preview 120 gives 120 px.
            int yCircleMinOri = (int) (maxHeight * (bean.preview / 240f));
            // When the circle would poke out above total, its bottom margin is set so its top edge
            // meets the top. For example, with maxHeight 240, circle 20 and preview 235: 235 + 20
            // > 240, so the margin becomes 220.
            if (yCircleMinOri + vCircleHeight > maxHeight) {
                yCircleMinOri = maxHeight - vCircleHeight;
                setBottom(vh.circle, yCircleMinOri);
            } else {
                // Otherwise the margin drops by half the circle height so the circle centre, not
                // its bottom edge, sits on the value. With circle 20 and value 120 the margin is
                // 110 and the centre lands at 120.
                yCircleMinOri = yCircleMinOri - vCircleHeight / 2;
                // Values within half a circle of the bottom would give a negative margin, so it is
                // clamped to 0. For example, preview 5 with a 20 px circle gives -5, which becomes
                // 0.
                if (yCircleMinOri < 0) {
                    yCircleMinOri = 0;
                    setBottom(vh.circle, yCircleMinOri);
                } else {
                    setBottom(vh.circle, yCircleMinOri);
                }
            }
            // preview2 places circle2 by the same mapping and the same two clamps, measured in the
            // same total, so both circles share one scale.
            int yCircleHighOri = (int) (maxHeight * (bean.preview2 / 240f));
            if (yCircleHighOri + vCircleHeight > maxHeight) {
                yCircleHighOri = maxHeight - vCircleHeight;
                setBottom(vh.circle2, yCircleHighOri);
            } else {
                yCircleHighOri = yCircleHighOri - vCircleHeight / 2;
                if (yCircleHighOri < 0) {
                    yCircleHighOri = 0;
                    setBottom(vh.circle2, yCircleHighOri);
                } else {
                    setBottom(vh.circle2, yCircleHighOri);
                }
            }

            // Tapping the selected row again sets selectIndex to -100; tapping any other row
            // selects it. The listener gets the new selectIndex, so -100 tells it the tap cleared
            // the selection. position is the one captured at bind time.
            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIndex = selectIndex == position ? -100 : position;
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(view, beanList.get(position), selectIndex);
                    }
                    // Every row is rebound, not only this one, so the row highlighted before also
                    // loses its background.
                    notifyDataSetChanged();
                }
            });
            // The background is set on every bind, with 0 clearing it, because a recycled holder
            // may still carry the highlight from another position.
            vh.parent.setBackgroundResource(selectIndex == position ? R.drawable.bg_r_15_grey_top : 0);
        } else {
            final VH vh = (VH) holder;
            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Bar rows respond to taps only when hadReport is true. Otherwise selectIndex,
                    // the listener and the display are left untouched.
                    if (bean.hadReport) {
                        selectIndex = selectIndex == position ? -100 : position;
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(view, beanList.get(position), selectIndex);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            vh.parent.setBackgroundResource(selectIndex == position ? R.drawable.bg_r_15_grey_top : 0);
            // Same precondition as the circle row: total's layout params must hold a real pixel
            // height for the scale to work.
            int maxHeight = vh.total.getLayoutParams().height;

            // Series-one bounds on the 0–240 scale. topB is the top of the upper segment, topC and
            // bottomA are the top and bottom of the body spanning last and today, and bottomB is
            // the bottom of the lower segment. For example, last 150, today 145, high 160 and low
            // 130 give 160, 150, 145 and 130.
            int topB = Math.max(bean.last, bean.high);
            int topC = Math.max(bean.today, bean.last);
            int bottomA = Math.min(bean.today, bean.last);
            int bottomB = Math.min(bean.low, bean.last);

            // A last of 0 would pull every min down to 0 and stretch the bars to the bottom. So
            // the body is taken from today alone, and the outer bounds come straight from high and
            // low.
            if (bean.last == 0) {
                topB = bean.high;
                topC = bean.today;
                bottomA = bean.today;
                bottomB = bean.low;
            }
            // With no today value all four bounds become 0. makeData then gives this series a
            // zero-height spacer and body.
            if (bean.today == 0) {
                topB = 0;
                topC = 0;
                bottomA = 0;
                bottomB = 0;
            }


            // Series-two bounds use the same rules on last2, today2, high2 and low2, including the
            // two zero cases below.
            int topB2 = Math.max(bean.last2, bean.high2);
            int topC2 = Math.max(bean.today2, bean.last2);
            int bottomA2 = Math.min(bean.today2, bean.last2);
            int bottomB2 = Math.min(bean.low2, bean.last2);

            if (bean.last2 == 0) {
                topB2 = bean.high2;
                topC2 = bean.today2;
                bottomA2 = bean.today2;
                bottomB2 = bean.low2;
            }
            if (bean.today2 == 0) {
                topB2 = 0;
                topC2 = 0;
                bottomA2 = 0;
                bottomB2 = 0;
            }

            // Series one uses a 90–140 band, drawing parts inside the band in 0xFF9B88FF and parts
            // outside it in red. The value passed as last becomes today when either last or today
            // is 0. With no previous value, the day is then classified against itself.
            makeData(140, 90,
                    maxHeight, 240,
                    topB, topC,
                    bottomA, bottomB,
                    bean.last != 0 && bean.today != 0 ? bean.last : bean.today, bean.today, bean.high, bean.low,
                    vh.vTop1, vh.vTop2, vh.vTop3,
                    vh.vCenter1, vh.vCenter2, vh.vCenter3,
                    vh.vBottom1, vh.vBottom2, vh.vBottom3,
                    vh.vEmpty, 0xFF9B88FF, Color.RED);

            // Series two uses a 60–90 band with 0xFF00B3FF for in-band parts. Both calls share
            // maxHeight and the 240 range, so the two bars sit on one scale.
            makeData(90, 60,
                    maxHeight, 240,
                    topB2, topC2,
                    bottomA2, bottomB2,
                    bean.last2 != 0 && bean.today2 != 0 ? bean.last2 : bean.today2, bean.today2, bean.high2, bean.low2,
                    vh.vTop21, vh.vTop22, vh.vTop23,
                    vh.vCenter21, vh.vCenter22, vh.vCenter23,
                    vh.vBottom21, vh.vBottom22, vh.vBottom23,
                    vh.vEmpty2, 0xFF00B3FF, Color.RED);

            // When high and low exist but the top body piece got 0 px, vCenter1 is given 2 px so
            // the day still shows a mark. This happens, for example, when last equals today. It
            // runs after makeData so that call cannot overwrite it.
            if (bean.high != 0 && bean.low != 0 && vh.vCenter1.getLayoutParams().height == 0) {
                setHeight(vh.vCenter1, 2);
            }

            // Same minimum-height rule for the second series' top body piece.
            if (bean.high2 != 0 && bean.low2 != 0 && vh.vCenter21.getLayoutParams().height == 0) {
                setHeight(vh.vCenter21, 2);
            }

            // date must be non-null. It is written as month/day, for example 03/07, and its
            // day-of-week value is turned into a label by CommonUtils.getStringForWeek.
            vh.tvDate.setText(bean.date.toString("MM/dd"));
            vh.tvWeek.setText(CommonUtils.getStringForWeek(bean.date.getDayOfWeek()));
        }
    }

    /**
     * Holder for the bar row. Each series has a spacer plus top, centre and bottom segments of up
     * to three stacked views each. Names ending in 1, 2 or 3 belong to series one; names with 21,
     * 22, 23 and vEmpty2 belong to series two. Numbering runs from the highest piece to the
     * lowest.
     */
    public class VH extends RecyclerView.ViewHolder {
        LinearLayout parent, total;
        TextView tvWeek, tvDate;
        View vTop1, vTop2, vTop3,
                vCenter1, vCenter2, vCenter3,
                vBottom1, vBottom2, vBottom3,
                vEmpty,
                vTop21, vTop22, vTop23,
                vCenter21, vCenter22, vCenter23,
                vBottom21, vBottom22, vBottom23,
                vEmpty2;

        public VH(@NonNull View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            total = view.findViewById(R.id.total);
            tvWeek = view.findViewById(R.id.tvWeek);
            tvDate = view.findViewById(R.id.tvDate);
            vTop1 = view.findViewById(R.id.vTop1);
            vTop2 = view.findViewById(R.id.vTop2);
            vTop3 = view.findViewById(R.id.vTop3);
            vCenter1 = view.findViewById(R.id.vCenter1);
            vCenter2 = view.findViewById(R.id.vCenter2);
            vCenter3 = view.findViewById(R.id.vCenter3);
            vBottom1 = view.findViewById(R.id.vBottom1);
            vBottom2 = view.findViewById(R.id.vBottom2);
            vBottom3 = view.findViewById(R.id.vBottom3);
            vEmpty = view.findViewById(R.id.vEmpty);
            vTop21 = view.findViewById(R.id.vTop21);
            vTop22 = view.findViewById(R.id.vTop22);
            vTop23 = view.findViewById(R.id.vTop23);
            vCenter21 = view.findViewById(R.id.vCenter21);
            vCenter22 = view.findViewById(R.id.vCenter22);
            vCenter23 = view.findViewById(R.id.vCenter23);
            vBottom21 = view.findViewById(R.id.vBottom21);
            vBottom22 = view.findViewById(R.id.vBottom22);
            vBottom23 = view.findViewById(R.id.vBottom23);
            vEmpty2 = view.findViewById(R.id.vEmpty2);
        }
    }

    /**
     * Holder for the prediction row: the tap target parent, the RelativeLayout total that sets the
     * vertical scale, and the two circles placed by bottom margin.
     */
    public class VHPre extends RecyclerView.ViewHolder {
        LinearLayout parent;
        RelativeLayout total;
        TextView tvWeek, tvDate;
        View circle, circle2;

        public VHPre(@NonNull View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            total = view.findViewById(R.id.total);
            tvWeek = view.findViewById(R.id.tvWeek);
            tvDate = view.findViewById(R.id.tvDate);
            circle = view.findViewById(R.id.circle);
            circle2 = view.findViewById(R.id.circle2);
        }
    }

    /**
     * Sizes and tints one series, built from the bottom up. The vEmpty spacer reaches la, then
     * come the lower segment la..lc, the body lc..hc and the upper segment hc..hb. Heights are
     * values times cellHeight, truncated to int. Pieces inside prevMin..prevMax get colorThree and
     * pieces outside get colorError. A segment crossing a threshold is split over its numbered
     * views, and views not needed become GONE. It expects hb ≥ hc ≥ lc ≥ la, which holds when high
     * and low bracket last and today.
     */
    private void makeData(int prevMax, int prevMin, int maxHeight, int dataMax, int hb, int hc, int lc, int la, int last, int today, int high, int low,
                          View vTop1, View vTop2, View vTop3,
                          View vCenter1, View vCenter2, View vCenter3,
                          View vBottom1, View vBottom2, View vBottom3,
                          View vEmpty, int colorThree, int colorError
    ) {
        // A dataMax of 0 skips all work rather than dividing by zero, so recycled views keep
        // whatever sizes and colors they last had.
        if (dataMax != 0) {
            // Pixels per scale unit. maxHeight 240 with dataMax 240 gives 1.0; maxHeight 480 gives
            // 2.0.
            float cellHeight = (maxHeight * 1.0f) / dataMax;
            // The spacer lifts the column so its lowest drawn point lands at la. For example, la
            // 130 with maxHeight 480 and dataMax 240 gives 260 px.
            int vEmptyHeight = (int) (maxHeight * (la * 1.0f / dataMax));
            setHeight(vEmpty, vEmptyHeight);

            // last is above the band, so the upper segment and the top body piece start red. The
            // nested checks on today, then low, decide how far the colors reach down into or past
            // the band.
            if (last > prevMax) {
                vTop1.setBackgroundColor(colorError);
                vCenter1.setBackgroundColor(colorError);
                // Both last and today are above the band, so the whole body is out of range and
                // red. Only the lower segment, driven by low, can reach into or below the band.
                if (today > prevMax) {
                    vBottom1.setBackgroundColor(colorError);
                    //如果 low 依旧大，则下面的选项不显示
                    if (low >= prevMax) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        // Everything sits above prevMax, so each segment is one red piece. For
                        // example, hb 160, hc 150, lc 145, la 150 scaled by cellHeight.
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        // low is inside the band, so the lower segment splits at prevMax into a
                        // red piece lc..prevMax and an in-band piece prevMax..la. Tracing the
                        // earlier example (lc 145, la 130, cellHeight 1) gives vBottom1 5 and
                        // vBottom2 10.
                        if (low >= prevMin) {
                            vBottom2.setVisibility(View.VISIBLE);
                            vBottom2.setBackgroundColor(colorThree);

                            vTop2.setVisibility(View.GONE);
                            vTop3.setVisibility(View.GONE);
                            vCenter2.setVisibility(View.GONE);
                            vCenter3.setVisibility(View.GONE);
                            vBottom3.setVisibility(View.GONE);
                            setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                            setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                            setHeight(vBottom1, (int) ((lc - prevMax) * cellHeight));
                            setHeight(vBottom2, (int) ((prevMax - la) * cellHeight));
                        } else {
                            // low is below the band, so the lower segment splits three ways: red
                            // down to prevMax, in-band down to prevMin, then red down to la.
                            vBottom2.setVisibility(View.VISIBLE);
                            vBottom2.setBackgroundColor(colorThree);

                            vBottom3.setVisibility(View.VISIBLE);
                            vBottom3.setBackgroundColor(colorError);

                            vTop2.setVisibility(View.GONE);
                            vTop3.setVisibility(View.GONE);
                            vCenter2.setVisibility(View.GONE);
                            vCenter3.setVisibility(View.GONE);
                            setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                            setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                            setHeight(vBottom1, (int) ((lc - prevMax) * cellHeight));
                            setHeight(vBottom2, (int) ((prevMax - prevMin) * cellHeight));
                            setHeight(vBottom3, (int) ((prevMin - la) * cellHeight));
                        }
                    }
                } else if (today == prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vCenter1.setBackgroundColor(colorError);
                    vBottom1.setBackgroundColor(colorThree);
                    // low is still inside the band, so the lower segment stays one in-band piece
                    // and every optional view is hidden.
                    if (low >= prevMin) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        // low is under the band, so the lower segment splits at prevMin: in-band
                        // above it and red below it.
                        vBottom2.setVisibility(View.VISIBLE);
                        vBottom2.setBackgroundColor(colorError);

                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today > prevMin) {
                    vCenter2.setVisibility(View.VISIBLE);
                    vCenter2.setBackgroundColor(colorThree);

                    vBottom1.setBackgroundColor(colorThree);

                    // With low in the band no extra lower piece is needed; otherwise the lower
                    // segment is split again at prevMin below.
                    if (low >= prevMin) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                        setHeight(vCenter2, (int) ((prevMax - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vBottom2.setVisibility(View.VISIBLE);
                        vBottom2.setBackgroundColor(colorError);

                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                        setHeight(vCenter2, (int) ((prevMax - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today == prevMin) {
                    vCenter2.setVisibility(View.VISIBLE);
                    vCenter2.setBackgroundColor(colorThree);

                    vBottom1.setBackgroundColor(colorError);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                    setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                    setHeight(vCenter2, (int) ((prevMax - lc) * cellHeight));
                    setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                } else {
                    vCenter2.setVisibility(View.VISIBLE);
                    vCenter2.setBackgroundColor(colorThree);

                    vCenter3.setVisibility(View.VISIBLE);
                    vCenter3.setBackgroundColor(colorError);

                    vBottom1.setBackgroundColor(colorError);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                    setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                    setHeight(vCenter2, (int) ((prevMax - prevMin) * cellHeight));
                    setHeight(vCenter3, (int) ((prevMin - lc) * cellHeight));
                    setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                }
            } else if (last == prevMax) {
                vTop1.setBackgroundColor(colorError);
                // today above prevMax puts the whole body above the band, so it is red while the
                // lower segment starts in-band from prevMax.
                if (today > prevMax) {
                    vCenter1.setBackgroundColor(colorError);
                    vBottom1.setBackgroundColor(colorThree);
                    if (low >= prevMin) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vBottom2.setVisibility(View.VISIBLE);
                        vBottom2.setBackgroundColor(colorError);

                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today == prevMax) {
                    vCenter1.setBackgroundColor(colorError);
                    vBottom1.setBackgroundColor(colorThree);
                    if (low >= prevMin) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.VISIBLE);
                        vBottom2.setBackgroundColor(colorError);

                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today > prevMin) {
                    vCenter1.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorThree);
                    if (low >= prevMin) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vBottom2.setVisibility(View.VISIBLE);
                        vBottom2.setBackgroundColor(colorError);

                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today == prevMin) {
                    vCenter1.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorError);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                    setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                    setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                } else {
                    vCenter1.setBackgroundColor(colorThree);
                    vCenter2.setVisibility(View.VISIBLE);
                    vCenter2.setBackgroundColor(colorError);
                    vBottom1.setBackgroundColor(colorError);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                    setHeight(vCenter1, (int) ((hc - prevMin) * cellHeight));
                    setHeight(vCenter2, (int) ((prevMin - lc) * cellHeight));
                    setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                }
            } else if (last > prevMin) {
                // today above the band: the body splits at prevMax into red and in-band pieces,
                // and the upper segment, above today, is red.
                if (today > prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vCenter1.setBackgroundColor(colorError);
                    vCenter2.setVisibility(View.VISIBLE);
                    vCenter2.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorThree);
                    if (low >= prevMin) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                        setHeight(vCenter2, (int) ((prevMax - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vBottom2.setBackgroundColor(colorError);
                        vBottom2.setVisibility(View.VISIBLE);

                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                        setHeight(vCenter2, (int) ((prevMax - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today == prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vCenter1.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorThree);
                    if (low >= prevMin) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        vBottom2.setBackgroundColor(colorError);
                        vBottom2.setVisibility(View.VISIBLE);

                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today > prevMin) {
                    vCenter1.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorThree);
                    // high above prevMax splits the upper segment into red hb..prevMax and in-band
                    // prevMax..hc. For example, hb 150 and hc 120 give 10 and 20 units.
                    if (high > prevMax) {
                        vTop1.setBackgroundColor(colorError);
                        vTop2.setVisibility(View.VISIBLE);
                        vTop2.setBackgroundColor(colorThree);

                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                        setHeight(vTop2, (int) ((prevMax - hc) * cellHeight));
                    } else {
                        vTop1.setBackgroundColor(colorThree);
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                    }
                    // The body height is set once after the high split, because it is the same in
                    // both cases.
                    setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                    // low decides the lower split independently of high. A low under prevMin adds
                    // a red vBottom2 for prevMin..la.
                    if (low >= prevMin) {
                        vBottom2.setVisibility(View.GONE);
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vBottom2.setVisibility(View.VISIBLE);
                        vBottom2.setBackgroundColor(colorError);
                        setHeight(vBottom1, (int) ((lc - prevMin) * cellHeight));
                        setHeight(vBottom2, (int) ((prevMin - la) * cellHeight));
                    }
                } else if (today == prevMin) {
                    vCenter1.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorError);
                    if (high > prevMax) {
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        vTop1.setBackgroundColor(colorError);
                        vTop2.setVisibility(View.VISIBLE);
                        vTop2.setBackgroundColor(colorThree);
                        setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                        setHeight(vTop2, (int) ((prevMax - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vTop1.setBackgroundColor(colorThree);
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    }
                } else {
                    vCenter1.setBackgroundColor(colorThree);
                    vCenter2.setVisibility(View.VISIBLE);
                    vCenter2.setBackgroundColor(colorError);
                    vBottom1.setBackgroundColor(colorError);
                    if (high > prevMax) {
                        vTop1.setBackgroundColor(colorError);
                        vTop2.setVisibility(View.VISIBLE);
                        vTop2.setBackgroundColor(colorThree);

                        vTop3.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                        setHeight(vTop2, (int) ((prevMax - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - prevMin) * cellHeight));
                        setHeight(vCenter2, (int) ((prevMin - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vTop1.setBackgroundColor(colorThree);
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - prevMin) * cellHeight));
                        setHeight(vCenter2, (int) ((prevMin - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    }
                }
            } else if (last == prevMin) {
                // today above the band: the body runs from above prevMax down to prevMin and
                // splits at prevMax.
                if (today > prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vCenter1.setBackgroundColor(colorError);
                    vCenter2.setVisibility(View.VISIBLE);
                    vCenter2.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorError);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                    setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                    setHeight(vCenter2, (int) ((prevMax - lc) * cellHeight));
                    setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                } else if (today == prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vCenter1.setBackgroundColor(colorThree);
                    vBottom1.setBackgroundColor(colorError);

                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                    setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                    setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                } else if (today >= prevMin) {
                    if (high > prevMax) {
                        vTop1.setBackgroundColor(colorError);
                        vTop2.setVisibility(View.VISIBLE);
                        vTop2.setBackgroundColor(colorThree);
                        vCenter1.setBackgroundColor(colorThree);
                        vBottom1.setBackgroundColor(colorError);

                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                        setHeight(vTop2, (int) ((prevMax - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vTop1.setBackgroundColor(colorThree);
                        vCenter1.setBackgroundColor(colorThree);
                        vBottom1.setBackgroundColor(colorError);

                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    }
                } else {
                    vCenter1.setBackgroundColor(colorError);
                    vBottom1.setBackgroundColor(colorError);
                    if (high > prevMax) {
                        vTop1.setBackgroundColor(colorError);
                        vTop2.setVisibility(View.VISIBLE);
                        vTop2.setBackgroundColor(colorThree);

                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                        setHeight(vTop2, (int) ((prevMax - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    } else {
                        vTop1.setBackgroundColor(colorThree);
                        vTop2.setVisibility(View.GONE);
                        vTop3.setVisibility(View.GONE);
                        vCenter2.setVisibility(View.GONE);
                        vCenter3.setVisibility(View.GONE);
                        vBottom2.setVisibility(View.GONE);
                        vBottom3.setVisibility(View.GONE);
                        setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                        setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                        setHeight(vBottom1, (int) ((lc - la) * cellHeight));
                    }
                }
            } else if (today > prevMax) {
                vTop1.setBackgroundColor(colorError);
                vCenter1.setBackgroundColor(colorError);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorThree);
                vCenter3.setVisibility(View.VISIBLE);
                vCenter3.setBackgroundColor(colorError);
                vBottom1.setBackgroundColor(colorError);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                setHeight(vCenter1, (int) ((hc - prevMax) * cellHeight));
                setHeight(vCenter2, (int) ((prevMax - prevMin) * cellHeight));
                setHeight(vCenter3, (int) ((prevMin - lc) * cellHeight));
                setHeight(vBottom1, (int) ((lc - la) * cellHeight));
            } else if (today == prevMax) {
                vTop1.setBackgroundColor(colorError);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);

                vCenter1.setBackgroundColor(colorThree);

                vCenter2.setBackgroundColor(colorError);
                vBottom1.setBackgroundColor(colorError);
                vCenter2.setVisibility(View.VISIBLE);
                setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                setHeight(vCenter1, (int) ((hc - prevMin) * cellHeight));
                setHeight(vCenter2, (int) ((prevMin - lc) * cellHeight));
                setHeight(vBottom1, (int) ((lc - la) * cellHeight));
            } else if (today > prevMin) {
                // Only the upper-segment views change between these two cases; the body and lower
                // settings follow after the if.
                if (high > prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorThree);

                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                    setHeight(vTop2, (int) ((prevMax - hc) * cellHeight));

                } else {
                    vTop1.setBackgroundColor(colorThree);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                }
                // The body is split at prevMin for both high cases. For example, hc 120 and lc 70
                // with prevMin 90 give 30 in-band and 20 red.
                vCenter1.setVisibility(View.VISIBLE);
                vCenter1.setBackgroundColor(colorThree);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorError);
                vBottom1.setBackgroundColor(colorError);
                setHeight(vCenter1, (int) ((hc - prevMin) * cellHeight));
                setHeight(vCenter2, (int) ((prevMin - lc) * cellHeight));
                setHeight(vBottom1, (int) ((lc - la) * cellHeight));


            } else if (today == prevMin) {

                // today at prevMin with last below: the body and lower segment both lie under the
                // band and are red. Only high can reach into it.
                vCenter1.setBackgroundColor(colorError);
                vBottom1.setBackgroundColor(colorError);
                if (high > prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorThree);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                    setHeight(vTop2, (int) ((prevMax - hc) * cellHeight));

                } else {
                    vTop1.setBackgroundColor(colorThree);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                }
                setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                setHeight(vBottom1, (int) ((lc - la) * cellHeight));


            } else {
                // last and today are both below the band, so the body and lower segment are red.
                // The upper segment is split according to how far high reaches.
                vCenter1.setBackgroundColor(colorError);
                vBottom1.setBackgroundColor(colorError);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                // high above the band: the upper segment splits into red, in-band and red pieces.
                // For example, hb 150 and hc 80 with band 90..140 give 10, 50 and 10 units.
                if (high > prevMax) {
                    vTop1.setBackgroundColor(colorError);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorThree);
                    vTop3.setVisibility(View.VISIBLE);
                    vTop3.setBackgroundColor(colorError);
                    setHeight(vTop1, (int) ((hb - prevMax) * cellHeight));
                    setHeight(vTop2, (int) ((prevMax - prevMin) * cellHeight));
                    setHeight(vTop3, (int) ((prevMin - hc) * cellHeight));
                } else if (high > prevMin) {
                    vTop1.setBackgroundColor(colorThree);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorError);
                    setHeight(vTop1, (int) ((hb - prevMin) * cellHeight));
                    setHeight(vTop2, (int) ((prevMin - hc) * cellHeight));
                } else {
                    vTop1.setBackgroundColor(colorError);
                    setHeight(vTop1, (int) ((hb - hc) * cellHeight));
                }
                setHeight(vCenter1, (int) ((hc - lc) * cellHeight));
                setHeight(vBottom1, (int) ((lc - la) * cellHeight));
            }
        }

    }

    /**
     * Height is written through setLayoutParams so the view requests a new layout. The view must
     * already have layout params, which it gets from being inflated into a parent.
     */
    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The value becomes the view's bottom margin, its distance from the bottom of its container.
     * The cast needs the parent to supply margin-capable params, or it throws ClassCastException.
     */
    private void setBottom(View view, int height) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // A null beanList counts as empty instead of throwing.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Appends to the existing beanList and rebinds every row, so view types are worked out again.
     * A list reaching 31 items turns its last row into the circle layout.
     */
    public void addItem(TrendCandleData item) {
        beanList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Only forwards to ParentAdapter.
     */
    @Override
    public List<TrendCandleData> getList() {
        return super.getList();
    }

    /**
     * Only forwards to ParentAdapter. The listener set here is the one onBindViewHolder calls on
     * taps.
     */
    @Override
    public void addItemClickListener(onItemClickListener lis) {
        super.addItemClickListener(lis);
    }

    /**
     * Type 2 is returned only when the list holds exactly 31 items and position is index 30. Any
     * other size or position uses ParentAdapter's type, so a 30-item list has no circle row.
     */
    @Override
    public int getItemViewType(int position) {
        //如果是最后一天,并且一个月有31天,则这一天属于 预测
        if (beanList.size() == 31 && position == beanList.size() - 1) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Only forwards to ParentAdapter.
     */
    @Override
    public void clearData() {
        super.clearData();
    }

    /**
     * Changes the highlighted row without rebinding. Rows already on screen keep their old
     * background until a notify call runs.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
