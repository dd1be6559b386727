/*
 * Draws a row of dated candle bars in a RecyclerView. Each bar is built from a TrendCandleData's
 * last, today, high and low values, scaled into a fixed-height column and cut into red or
 * light-blue pieces depending on whether each piece lies outside or inside a band chosen by
 * lastType. When the list holds exactly 31 items, its last item is drawn instead as a forecast: a
 * circle lifted to the height of bean.preview. Both kinds of item scale against chartMin and
 * chartMax, which setList supplies together with the data. One shared selectIndex drives the grey
 * highlight and the arrows on the two neighbouring items; a click toggles it, reports it to the
 * base adapter's listener and rebinds every item so those neighbours redraw.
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

import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.model.TrendCandleData;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.LogUtil;

import java.util.List;

/**
 * Takes beanList, itemClickListener and setList from the base adapter; this subclass adds the view
 * types, the bar geometry and the selection state.
 */
public class TrendCandle3Adapter extends ParentAdapter<TrendCandleData> {

    /**
     * Opaque ARGB value passed to makeData as colorRed.
     */
    int red = 0xffff0000;
    /**
     * Opaque ARGB value passed to makeData as colorLightBlue.
     */
    int blue = 0xff54ebff;

    /**
     * Chooses the band and the default range: 2 gives limits 100 and 60 with a default maximum of
     * 140; any other value gives limits 20 and 12, with a maximum of 30 for type 3 and 20
     * otherwise.
     */
    int lastType = 2;

    /**
     * Position of the highlighted item. The default 30 is the last index of a 31-item list, which
     * is the forecast item. -100 stands for no selection because neither -101 nor -99 can match a
     * position, so no neighbour arrow shows either.
     */
    private int selectIndex = 30;


    /**
     * Lower end of the value range mapped onto the column height; replaced by setList.
     */
    private int chartMin = 0;
    /**
     * Evaluated during field initialization, before either constructor body assigns lastType, so
     * it starts at getLargest() for lastType 2, which is 140, whatever lastType the constructor
     * receives; setList overwrites it.
     */
    private int chartMax = (int) getLargest();

    private Context context;


    /**
     * Keeps the default lastType 2.
     */
    public TrendCandle3Adapter(Context context) {
        this.context = context;
    }

    /**
     * The lastType set here changes the limits used when binding, but not chartMax, which was
     * computed before this body runs.
     */
    public TrendCandle3Adapter(Context context, int lastType) {
        this.context = context;
        this.lastType = lastType;
    }


    /**
     * viewType 2, which getItemViewType returns for the forecast item, inflates the circle layout
     * held by VHPre; every other type gets the candle layout held by VH.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_heart2, parent, false);
            return new VHPre(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_single2, parent, false);
            return new VH(itemView);
        }
    }

    /**
     * Binds either kind of item. The forecast branch positions the circle and returns early; the
     * candle branch derives the four edge values of the bar and hands them to makeData. Both
     * branches install a click listener and set the highlight and arrows from selectIndex.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Guards against a position past the end of beanList.
        if (getItemCount() <= position) return;
        final TrendCandleData bean = beanList.get(position);

        //预报展示,心动圈布局较大，所以特殊处理
        if (2 == getItemViewType(position)) {
            // Forecast item: vEmpty is a spacer whose height places the circle at the preview
            // value within the column.
            VHPre vh = (VHPre) holder;

            // Heights are read from layout parameters, so the item layout must give total and
            // circle fixed pixel heights.
            int totalHeight = vh.total.getLayoutParams().height;
            // Circle height, used both to cap the spacer and, halved, to centre the circle on the
            // value.
            int emptyHeight = vh.circle.getLayoutParams().height;

            // 1.0f forces float division; with chartMin 0 and chartMax 140, a preview of 70 gives
            // 0.5.
            float scale = 1.0f * (bean.preview - chartMin) / (chartMax - chartMin);

            // Pixel offset of the preview value within the column, truncated toward zero.
            int totalHeight2 = (int) (totalHeight * scale);

            // If the circle would overrun the column, the spacer is capped so the circle just
            // fits. Example: total 200, circle 40 and scale 1.0 give 200 + 40 > 200, so the spacer
            // is 160.
            if (totalHeight2 + emptyHeight > totalHeight) {
                setHeight(vh.vEmpty, totalHeight - emptyHeight);
            } else {
                // Otherwise the circle's centre sits on the value: total 200, circle 40 and scale
                // 0.5 give 100 - 20 = 80.
                int result = totalHeight2 - emptyHeight / 2;
                // Values near chartMin would give a negative spacer; for example, scale 0 gives
                // -20. Clamping it to 0 also keeps setHeight away from the negative layout
                // constants.
                if (result < 0) {
                    setHeight(vh.vEmpty, 0);
                } else {
                    setHeight(vh.vEmpty, result);
                }
            }


            // Tapping the forecast always toggles selection, unlike a candle, which needs
            // hadReport.
            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectIndex == position) {
                        // Tapping the selected item again clears the selection with the -100
                        // marker.
                        selectIndex = -100;
                    } else {
                        selectIndex = position;
                    }

                    // The listener gets the tapped item and the new selectIndex, so a value of
                    // -100 tells it the selection was cleared.
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(v, beanList.get(position), selectIndex);
                    }

                    // A full refresh is needed because the old and new selected items, and the
                    // neighbours of both, must change background or arrows.
                    notifyDataSetChanged();
                }
            });

            // Only the selected item gets the grey background; 0 clears a background left on a
            // reused holder.
            vh.parent.setBackgroundResource(selectIndex != position ? 0 : R.drawable.bg_r_15_grey_top);
            // ivLast shows on the item just before the selection and ivNext on the item just
            // after; for example, selectIndex 5 puts ivLast on 4 and ivNext on 6.
            vh.ivLast.setVisibility(position == selectIndex - 1 ? View.VISIBLE : View.GONE);
            vh.ivNext.setVisibility(position == selectIndex + 1 ? View.VISIBLE : View.GONE);
            return;
        }

        // Candle item.
        VH vh = (VH) holder;

        // Items without hadReport ignore taps, so they cannot become selected by touch;
        // setSelectIndex can still select them.
        vh.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Highlight and arrows are set on every bind, including unselected items, so reused
        // holders drop a previous highlight.
        vh.parent.setBackgroundResource(selectIndex != position ? 0 : R.drawable.bg_r_15_grey_top);
        vh.ivLast.setVisibility(position == selectIndex - 1 ? View.VISIBLE : View.GONE);
        vh.ivNext.setVisibility(position == selectIndex + 1 ? View.VISIBLE : View.GONE);

        // Column height in pixels, read from layout parameters as in the forecast branch.
        int totalHeight = vh.total.getLayoutParams().height;

        // Band for the current lastType, for example 100 and 60 for type 2.
        int high = getHighLimit();
        int low = getLowLimit();

        // The four edges of the bar in data units, top to bottom: top of the upper wick, top of
        // the body, bottom of the body and bottom of the lower wick. last and today bound the
        // body; high and low extend the wicks. Example: last 120, today 110, high 130 and low 50
        // give 130, 120, 110 and 50.
        int heightTopLine1 = Math.max(bean.last, bean.high);
        int heightTopLine2 = Math.max(bean.today, bean.last);

        int heightBottomLine1 = Math.min(bean.today, bean.last);
        int heightBottomLimit = Math.min(bean.low, bean.last);

        // With no last value, the body collapses to the single value today, so heightTopLine2
        // equals heightBottomLine1 and the body ends up as the 2-pixel line set below.
        if (bean.last == 0) {
            //无昨晚数据的时候，以今日为主
            heightTopLine1 = bean.high;
            heightTopLine2 = bean.today;
            heightBottomLine1 = bean.today;
            heightBottomLimit = bean.low;
        }

        // Without a today value every edge is zero, so all pieces get zero height; this runs after
        // the last check and overrides it.
        if (bean.today == 0) {
            heightTopLine1 = 0;
            heightTopLine2 = 0;
            heightBottomLine1 = 0;
            heightBottomLimit = 0;
        }


        // The last argument falls back to today when either value is zero, so makeData's band
        // tests then use today for both. high and low are zeroed when today is zero, matching the
        // zeroed edges.
        makeData(high, low, totalHeight, chartMax, chartMin,
                heightTopLine1, heightTopLine2, heightBottomLine1, heightBottomLimit,
                bean.last != 0 && bean.today != 0 ? bean.last : bean.today, bean.today, bean.today == 0 ? 0 : bean.high, bean.today != 0 ? bean.low : 0,
                vh.vTop1, vh.vTop2, vh.vTop3,
                vh.vCenter1, vh.vCenter2, vh.vCenter3,
                vh.vBottom1, vh.vBottom2, vh.vBottom3, vh.vEmpty,
                blue, red);

        // When makeData leaves the body at zero height, for example when today equals last, it is
        // forced to 2 pixels so a flat body is still drawn. The test uses the bean's own high and
        // low, not the zeroed copies passed above.
        if (bean.high != 0 && bean.low != 0 && vh.vCenter1.getLayoutParams().height == 0) {
            setHeight(vh.vCenter1, 2);
        }

        // Shows month and day as two digits each with a slash between, followed by the weekday
        // text from CommonUtils.
        vh.tvDate.setText(bean.date.toString("MM/dd"));
        vh.tvWeek.setText(CommonUtils.getStringForWeek(bean.date.getDayOfWeek()));

    }

    /**
     * Default chart maximum per lastType; only the chartMax field initializer calls it.
     */
    private float getLargest() {
        if (2 == lastType) {
            return 140;
        } else if (3 == lastType) {
            return 30;
        } else {
            return 20;
        }

    }

    /**
     * Upper band edge: 100 for lastType 2, otherwise 20.
     */
    private int getHighLimit() {
        return 2 == this.lastType ? 100 : 20;
    }

    /**
     * Lower band edge: 60 for lastType 2, otherwise 12; for both types it stays below
     * getHighLimit, which makeData's ordered tests rely on.
     */
    private int getLowLimit() {
        return 2 == this.lastType ? 60 : 12;
    }


    /**
     * Returns 0 while no list has been set.
     */
    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }


    /**
     * Appends one bean and redraws every item; adding the 31st bean turns the last item into the
     * forecast view type, and adding a 32nd turns it back.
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
    public void addItemClickListener(onItemClickListener itemClickListener) {
        super.addItemClickListener(itemClickListener);
    }

    /**
     * Any list of another size gets the base class's type at every position, so lists of 30 or 32
     * items show no forecast.
     */
    @Override
    public int getItemViewType(int position) {
        // the last item of a 31-item list is the forecast item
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
     * Holds the views of one candle item: three top pieces for the upper wick, three centre pieces
     * for the body, three bottom pieces for the lower wick, and the vEmpty spacer whose height
     * lifts the bar to its lowest value.
     */
    public class VH extends RecyclerView.ViewHolder {

        ImageView ivLast, ivNext;
        TextView tvWeek, tvDate;

        RelativeLayout parent;
        LinearLayout total;
        View vTop1, vTop2, vTop3, vCenter1, vCenter2, vCenter3, vBottom1, vBottom2, vBottom3, vEmpty;

        public VH(View view) {
            super(view);

            ivLast = view.findViewById(R.id.ivLast);
            ivNext = view.findViewById(R.id.ivNext);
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
        }
    }

    /**
     * Holds the views of the forecast item: the spacer that positions the circle, and the circle
     * whose height is used for that positioning.
     */
    public class VHPre extends RecyclerView.ViewHolder {

        ImageView ivLast, ivNext;
        View vEmpty, circle;

        RelativeLayout parent;
        LinearLayout total;

        public VHPre(View view) {
            super(view);

            ivLast = view.findViewById(R.id.ivLast);
            ivNext = view.findViewById(R.id.ivNext);
            parent = view.findViewById(R.id.parent);
            total = view.findViewById(R.id.total);

            vEmpty = view.findViewById(R.id.vEmpty);
            circle = view.findViewById(R.id.circle);
        }

    }

    /**
     * Splits the candle into top, center and bottom segments and colours each part
     * by where it lies relative to the high and low limits.
     *
     * @param limit          upper limit
     * @param lowLimit       lower limit
     * @param totalHeight    height of the chart area
     * @param colorLightBlue colour inside the limits
     * @param colorRed       colour outside the limits
     */
    private void makeData(int limit, int lowLimit, int totalHeight, float chartMax, float chartMin,
                          int heightTopLine1, int heightTopLine2, int heightBottomLine1, int heightBottomLimit,
                          int last, int today, int high, int low,
                          View vTop1, View vTop2, View vTop3, View vCenter1, View vCenter2, View vCenter3,
                          View vBottom1, View vBottom2, View vBottom3, View vEmpty, int colorLightBlue, int colorRed) {
        // With chartMax 0, the method returns before touching any view, so a reused holder keeps
        // the heights and colours from its previous item.
        if (chartMax == 0) {
            return;
        }

        // scale converts data units to pixels: a 280-pixel column over the range 0 to 140 gives 2
        // pixels per unit.
        float chartDiff = chartMax - chartMin;
        float heightF = totalHeight;
        float scale = heightF / chartDiff;
        // The spacer spans chartMin up to the bar's lowest edge; with the same numbers, a lowest
        // edge of 50 gives 280 * 50 / 140 = 100 pixels.
        setHeight(vEmpty, (int) (heightF * ((heightBottomLimit - chartMin) / chartDiff)));

        // The branches test last, then today, each against the band in the same order as
        // getQujian: above limit, equal to limit, above lowLimit, equal to lowLimit, below. Within
        // a branch, high or low decides whether a wick crosses a band edge. Each piece stretches
        // between two consecutive values taken from the four edges plus limit and lowLimit. Every
        // secondary piece is shown or hidden explicitly because holders are reused; vTop1,
        // vCenter1 and vBottom1 are never hidden here.
        if (last > limit) {
            vTop1.setBackgroundColor(colorRed);
            vCenter1.setBackgroundColor(colorRed);
            // last and today are both above limit, so the body and the whole upper wick lie above
            // the band and are red; only the lower wick may need splitting.
            if (today > limit) {
                vBottom1.setBackgroundColor(colorRed);
                // The lower wick ends at or above limit, so it needs no split.
                if (low >= limit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    // A plain three-piece bar; for example, edges 130, 120, 110 and 105 at scale 2
                    // give 20, 20 and 10 pixels.
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else if (low >= lowLimit) {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorLightBlue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - limit) * scale));
                    setHeight(vBottom2, (int) ((limit - heightBottomLimit) * scale));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorLightBlue);
                    vBottom3.setVisibility(View.VISIBLE);
                    vBottom3.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - limit) * scale));
                    setHeight(vBottom2, (int) ((limit - lowLimit) * scale));
                    setHeight(vBottom3, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today == limit) {
                vTop1.setBackgroundColor(colorRed);
                vCenter1.setBackgroundColor(colorRed);
                vBottom1.setBackgroundColor(colorLightBlue);
                if (low >= lowLimit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today > lowLimit) {
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorLightBlue);
                if (low >= lowLimit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
                    setHeight(vCenter2, (int) ((limit - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
                    setHeight(vCenter2, (int) ((limit - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today == lowLimit) {
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
                setHeight(vCenter2, (int) ((limit - heightBottomLine1) * scale));
                setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
            } else {
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorLightBlue);
                vCenter3.setVisibility(View.VISIBLE);
                vCenter3.setBackgroundColor(colorRed);
                vBottom1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
                setHeight(vCenter2, (int) ((limit - lowLimit) * scale));
                setHeight(vCenter3, (int) ((lowLimit - heightBottomLine1) * scale));
                setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
            }
        } else if (last == limit) {
            vTop1.setBackgroundColor(colorRed);
            if (today > limit) {
                vCenter1.setBackgroundColor(colorRed);
                vBottom1.setBackgroundColor(colorLightBlue);
                if (low >= lowLimit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today == limit) {
                vCenter1.setBackgroundColor(colorRed);
                vBottom1.setBackgroundColor(colorLightBlue);
                if (low >= lowLimit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorRed);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today > lowLimit) {
                vCenter1.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorLightBlue);
                if (low >= lowLimit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today == lowLimit) {
                vCenter1.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
            } else {
                vCenter1.setBackgroundColor(colorLightBlue);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorRed);
                vBottom1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                setHeight(vCenter1, (int) ((heightTopLine2 - lowLimit) * scale));
                setHeight(vCenter2, (int) ((lowLimit - heightBottomLine1) * scale));
                setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
            }
        } else if (last > lowLimit) {
            // today is above limit, so the body from today down to last is cut at limit into red
            // above and light blue below.
            if (today > limit) {
                vTop1.setBackgroundColor(colorRed);
                vCenter1.setBackgroundColor(colorRed);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorLightBlue);
                if (low >= lowLimit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
                    setHeight(vCenter2, (int) ((limit - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vBottom2.setBackgroundColor(colorRed);
                    vBottom2.setVisibility(View.VISIBLE);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
                    setHeight(vCenter2, (int) ((limit - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today == limit) {
                vTop1.setBackgroundColor(colorRed);
                vCenter1.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorLightBlue);
                if (low >= lowLimit) {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    vBottom2.setBackgroundColor(colorRed);
                    vBottom2.setVisibility(View.VISIBLE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today > lowLimit) {
                vCenter1.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorLightBlue);
                // The upper wick crosses limit: red vTop1 down to limit, then light-blue vTop2
                // from limit to the body. Example: high 130, body top 90 and limit 100 give 30 and
                // 10 units.
                if (high > limit) {
                    vTop1.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorLightBlue);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                    setHeight(vTop2, (int) ((limit - heightTopLine2) * scale));
                } else if (high <= limit) {
                    vTop1.setBackgroundColor(colorLightBlue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                }
                setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                // The lower wick is split at lowLimit only when low goes below it; vBottom2 is the
                // red part.
                if (low >= lowLimit) {
                    vBottom2.setVisibility(View.GONE);
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vBottom2.setVisibility(View.VISIBLE);
                    vBottom2.setBackgroundColor(colorRed);
                    setHeight(vBottom1, (int) ((heightBottomLine1 - lowLimit) * scale));
                    setHeight(vBottom2, (int) ((lowLimit - heightBottomLimit) * scale));
                }
            } else if (today == lowLimit) {
                vCenter1.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorRed);
                if (high > limit) {
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    vTop1.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorLightBlue);
                    setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                    setHeight(vTop2, (int) ((limit - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vTop1.setBackgroundColor(colorLightBlue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                }
            } else {
                vCenter1.setBackgroundColor(colorLightBlue);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorRed);
                vBottom1.setBackgroundColor(colorRed);
                if (high > limit) {
                    vTop1.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorLightBlue);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                    setHeight(vTop2, (int) ((limit - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - lowLimit) * scale));
                    setHeight(vCenter2, (int) ((lowLimit - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vTop1.setBackgroundColor(colorLightBlue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - lowLimit) * scale));
                    setHeight(vCenter2, (int) ((lowLimit - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                }
            }
        } else if (last == lowLimit) {
            // today is above limit, so the body from today down to lowLimit is cut at limit into
            // red and light blue.
            if (today > limit) {
                vTop1.setBackgroundColor(colorRed);
                vCenter1.setBackgroundColor(colorRed);
                vCenter2.setVisibility(View.VISIBLE);
                vCenter2.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
                setHeight(vCenter2, (int) ((limit - heightBottomLine1) * scale));
                setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
            } else if (today == limit) {
                vTop1.setBackgroundColor(colorRed);
                vCenter1.setBackgroundColor(colorLightBlue);
                vBottom1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
            } else if (today >= lowLimit) {
                if (high > limit) {
                    vTop1.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorLightBlue);
                    vCenter1.setBackgroundColor(colorLightBlue);
                    vBottom1.setBackgroundColor(colorRed);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                    setHeight(vTop2, (int) ((limit - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vTop1.setBackgroundColor(colorLightBlue);
                    vCenter1.setBackgroundColor(colorLightBlue);
                    vBottom1.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                }
            } else {
                vCenter1.setBackgroundColor(colorRed);
                vBottom1.setBackgroundColor(colorRed);
                if (high > limit) {
                    vTop1.setBackgroundColor(colorRed);
                    vTop2.setVisibility(View.VISIBLE);
                    vTop2.setBackgroundColor(colorLightBlue);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                    setHeight(vTop2, (int) ((limit - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                } else {
                    vTop1.setBackgroundColor(colorLightBlue);
                    vTop2.setVisibility(View.GONE);
                    vTop3.setVisibility(View.GONE);
                    vCenter2.setVisibility(View.GONE);
                    vCenter3.setVisibility(View.GONE);
                    vBottom2.setVisibility(View.GONE);
                    vBottom3.setVisibility(View.GONE);
                    setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
                    setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
                    setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
                }
            }
        } else if (today > limit) {
            vTop1.setBackgroundColor(colorRed);
            vCenter1.setBackgroundColor(colorRed);
            vCenter2.setVisibility(View.VISIBLE);
            vCenter2.setBackgroundColor(colorLightBlue);
            vCenter3.setVisibility(View.VISIBLE);
            vCenter3.setBackgroundColor(colorRed);
            vBottom1.setBackgroundColor(colorRed);
            vTop2.setVisibility(View.GONE);
            vTop3.setVisibility(View.GONE);
            vBottom2.setVisibility(View.GONE);
            vBottom3.setVisibility(View.GONE);
            setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
            setHeight(vCenter1, (int) ((heightTopLine2 - limit) * scale));
            setHeight(vCenter2, (int) ((limit - lowLimit) * scale));
            setHeight(vCenter3, (int) ((lowLimit - heightBottomLine1) * scale));
            setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
        } else if (today == limit) {
            vTop1.setBackgroundColor(colorRed);
            vTop2.setVisibility(View.GONE);
            vTop3.setVisibility(View.GONE);
            vCenter3.setVisibility(View.GONE);
            vBottom2.setVisibility(View.GONE);
            vBottom3.setVisibility(View.GONE);
            vCenter1.setBackgroundColor(colorLightBlue);
            vCenter2.setVisibility(View.VISIBLE);
            vCenter2.setBackgroundColor(colorRed);
            vBottom1.setBackgroundColor(colorRed);
            setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
            setHeight(vCenter1, (int) ((heightTopLine2 - lowLimit) * scale));
            setHeight(vCenter2, (int) ((lowLimit - heightBottomLine1) * scale));
            setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
        } else if (today > lowLimit) {
            if (high > limit) {
                vTop1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.VISIBLE);
                vTop2.setBackgroundColor(colorLightBlue);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                setHeight(vTop2, (int) ((limit - heightTopLine2) * scale));
            } else {
                vTop1.setBackgroundColor(colorLightBlue);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
            }
            vCenter1.setVisibility(View.VISIBLE);
            vCenter1.setBackgroundColor(colorLightBlue);
            vCenter2.setVisibility(View.VISIBLE);
            vCenter2.setBackgroundColor(colorRed);
            vBottom1.setBackgroundColor(colorRed);
            setHeight(vCenter1, (int) ((heightTopLine2 - lowLimit) * scale));
            setHeight(vCenter2, (int) ((lowLimit - heightBottomLine1) * scale));
            setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
        } else if (today == lowLimit) {
            vCenter1.setBackgroundColor(colorRed);
            vBottom1.setBackgroundColor(colorRed);
            if (high > limit) {
                vTop1.setBackgroundColor(colorRed);
                vTop2.setVisibility(View.VISIBLE);
                vTop2.setBackgroundColor(colorLightBlue);
                vTop3.setVisibility(View.GONE);
                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                setHeight(vTop2, (int) ((limit - heightTopLine2) * scale));
            } else {
                vTop1.setBackgroundColor(colorLightBlue);
                vTop2.setVisibility(View.GONE);
                vTop3.setVisibility(View.GONE);
                vCenter2.setVisibility(View.GONE);
                vCenter3.setVisibility(View.GONE);
                vBottom2.setVisibility(View.GONE);
                vBottom3.setVisibility(View.GONE);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
            }
            setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
            setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
        } else {
            vCenter1.setBackgroundColor(colorRed);
            vBottom1.setBackgroundColor(colorRed);
            vTop2.setVisibility(View.GONE);
            vTop3.setVisibility(View.GONE);
            vCenter2.setVisibility(View.GONE);
            vCenter3.setVisibility(View.GONE);
            vBottom2.setVisibility(View.GONE);
            vBottom3.setVisibility(View.GONE);
            // high is above limit, so the upper wick crosses both edges and becomes red, light
            // blue and red. Example with limits 100 and 60: high 110 and body top 50 give 10, 40
            // and 10 units.
            if (high > limit) {
                // Logs the top edge, high and limit whenever this three-way case is drawn.
                LogUtil.e("==adapter spec==" + heightTopLine1 + "," + high + "," + limit);
                vTop1.setBackgroundColor(colorRed);
                vTop1.setVisibility(View.VISIBLE);
                vTop2.setVisibility(View.VISIBLE);
                vTop2.setBackgroundColor(colorLightBlue);
                vTop3.setVisibility(View.VISIBLE);
                vTop3.setBackgroundColor(colorRed);
                setHeight(vTop1, (int) ((heightTopLine1 - limit) * scale));
                setHeight(vTop2, (int) ((limit - lowLimit) * scale));
                setHeight(vTop3, (int) ((lowLimit - heightTopLine2) * scale));
            } else if (high > lowLimit) {
                vTop1.setBackgroundColor(colorLightBlue);
                vTop2.setVisibility(View.VISIBLE);
                vTop2.setBackgroundColor(colorRed);
                setHeight(vTop1, (int) ((heightTopLine1 - lowLimit) * scale));
                setHeight(vTop2, (int) ((lowLimit - heightTopLine2) * scale));
            } else {
                vTop1.setBackgroundColor(colorRed);
                setHeight(vTop1, (int) ((heightTopLine1 - heightTopLine2) * scale));
            }
            setHeight(vCenter1, (int) ((heightTopLine2 - heightBottomLine1) * scale));
            setHeight(vBottom1, (int) ((heightBottomLine1 - heightBottomLimit) * scale));
        }
    }


    /**
     * Writes the height into the view's existing layout parameters and reapplies them so that a
     * new layout is requested. The view must already have layout parameters, which the inflated
     * item layouts give it. Heights are in pixels; -1 and -2 would be read as MATCH_PARENT and
     * WRAP_CONTENT.
     */
    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Returns the band of today against two thresholds, testing in the same order as makeData: 1
     * above qujianHigh, 2 equal to qujianHigh, 3 above qujianLow, 4 equal to qujianLow, 5 below.
     * This needs qujianHigh greater than qujianLow; otherwise 3 and 4 can never be returned.
     */
    private int getQujian(int today, int qujianHigh, int qujianLow) {
        // Example with bounds 100 and 60: 120 gives 1, 100 gives 2, 80 gives 3, 60 gives 4 and 40
        // gives 5.
        if (today > qujianHigh) {
            return 1;
        } else if (today == qujianHigh) {
            return 2;
        } else if (today > qujianLow) {
            return 3;
        } else if (today == qujianLow) {
            return 4;
        } else {
            return 5;
        }


    }

    /**
     * Selects a position from outside the adapter and redraws every item; a value such as -100,
     * which is neither a position nor next to one, leaves no highlight and no arrows.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }


    /**
     * Sets the value range together with the data. The range is stored before super.setList, so
     * any redraw that call causes already scales against it. A chartMax of 0 makes makeData leave
     * candle items untouched.
     */
    public void setList(List<TrendCandleData> data, int chartMax, int chartMin) {
        this.chartMax = chartMax;
        this.chartMin = chartMin;
        super.setList(data);
    }
}
