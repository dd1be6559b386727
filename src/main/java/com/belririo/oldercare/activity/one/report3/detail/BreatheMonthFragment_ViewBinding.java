/*
 * Connects a BreatheMonthFragment to the views in its layout, and later detaches it. It uses the
 * same scheme as the day variant, except that the chart must be a TopRoundBarChartInViewPager and
 * the variance views are resolved before the AHI views. The constructor stores read-only views in
 * fragment fields. It attaches debounced listeners to the date, voice, bottom bar, tip icons and
 * item rows, which call back into fragment methods. unbind, allowed once, nulls the fragment
 * fields and then removes and forgets every listener view kept here.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BreatheMonthFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is the only state the repeat-call guard relies on.
     */
    private BreatheMonthFragment target;

    /**
     * Exactly the eight views given listeners are stored, each needed later only to clear its
     * listener in unbind.
     */
    private View reportDateView;
    private View ivVoiceView;
    private View llBottomView;
    private View ivTip0View;
    private View ivTip1View;
    private View llItem0View;
    private View llItem1View;
    private View llItem2View;

    public BreatheMonthFragment_ViewBinding(final BreatheMonthFragment target, View source) {
        this.target = target;

        View view;
        // If reportDate is missing, the thrown message names both the field and onClickView, since
        // either need alone would require the view.
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        reportDateView = view;
        // The listener captures the constructor's final target, so clicks keep reaching the
        // fragment even after this.target is nulled, until the listener itself is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Bound as a field and also as a click source that calls onViewClick3; the view must be an
        // ImageView or castView throws.
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });
        target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // The lookup order only decides which missing id is reported first; the fragment ends with
        // the same fields either way.
        target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
        target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
        target.tvAhiNum = Utils.findRequiredViewAsType(source, R.id.tvAhiNum, "field 'tvAhiNum'", TextView.class);
        target.tvAhiStatus = Utils.findRequiredViewAsType(source, R.id.tvAhiStatus, "field 'tvAhiStatus'", TextView.class);
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
        // The chart class differs from the day and year variants, so a layout holding another
        // chart type throws here.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
        target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
        target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
        target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
        // Both tip icons share showTips2, and p0 carries which icon was tapped.
        view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
        ivTip0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
        ivTip1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips2(p0);
            }
        });
        // The three rows share showTips, distinguished only by the clicked view passed as p0.
        view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
        llItem0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
        llItem1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
        llItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BreatheMonthFragment target = this.target;
        // A second unbind throws here before touching anything, because the listener views below
        // were already nulled on the first pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty fragment view fields are nulled so the fragment no longer points at views
        // from the detached layout.
        target.reportDate = null;
        target.ivVoice = null;
        target.arcStatusBar = null;
        target.tvStatus = null;
        target.tvVarianceNum = null;
        target.tvVarianceStatus = null;
        target.tvAhiNum = null;
        target.tvAhiStatus = null;
        target.tvChart0 = null;
        target.tvChart1 = null;
        target.chart = null;
        target.tv0Status = null;
        target.tv0 = null;
        target.tv1Status = null;
        target.tv1 = null;
        target.tv2Status = null;
        target.tv2 = null;
        target.tvSuggestion = null;
        target.tvCareTip0 = null;
        target.tvCareTip1 = null;

        // Listeners are detached before the references are dropped; otherwise each view would keep
        // the fragment alive through its listener's captured parameter.
        reportDateView.setOnClickListener(null);
        reportDateView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        ivTip0View.setOnClickListener(null);
        ivTip0View = null;
        ivTip1View.setOnClickListener(null);
        ivTip1View = null;
        llItem0View.setOnClickListener(null);
        llItem0View = null;
        llItem1View.setOnClickListener(null);
        llItem1View = null;
        llItem2View.setOnClickListener(null);
        llItem2View = null;
    }
}
