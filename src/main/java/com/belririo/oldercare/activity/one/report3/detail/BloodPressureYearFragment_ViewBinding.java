/*
 * Connects a BloodPressureYearFragment to the views inside its inflated layout, and later detaches
 * it. The constructor looks up each id in source. It stores the views the fragment reads in the
 * fragment's own fields and attaches debounced click listeners that forward to fragment methods.
 * Views used only for clicks are kept in this object's fields. unbind may run once after
 * construction. It nulls the fragment's view fields and removes every listener this object
 * attached.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.LineChartCustom;

public class BloodPressureYearFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; once null it marks the binding as spent, so a
     * second unbind throws.
     */
    private BloodPressureYearFragment target;

    /**
     * These click-target views are held here only so unbind can remove their listeners; the
     * fragment itself keeps no reference to llBottom or the llItem rows.
     */
    private View reportDateView;
    private View ivVoiceView;
    private View llBottomView;
    private View llItem0View;
    private View llItem1View;
    private View llItem2View;

    public BloodPressureYearFragment_ViewBinding(final BloodPressureYearFragment target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception message if the id is absent, naming both
        // the field and the handler that needed it; construction stops there with earlier fields
        // already set.
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        reportDateView = view;
        // The anonymous listener captures the final target parameter, not this.target, so it keeps
        // forwarding clicks to the fragment until unbind removes it from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });
        // The views from here to tvCareTip1 are only read by the fragment, so each lookup and cast
        // happen in one call that throws if the view is not of the given class.
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartCustom.class);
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
        // All three rows share showTips; the clicked view arrives as p0, which is what lets the
        // handler tell the rows apart.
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
        BloodPressureYearFragment target = this.target;
        // Checked before anything is cleared, so a repeated call fails fast instead of reaching
        // the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportDate = null;
        target.ivVoice = null;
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

        // Removing each listener matters because it still references the fragment through its
        // captured parameter, which would keep the fragment reachable from the view tree.
        reportDateView.setOnClickListener(null);
        reportDateView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        llItem0View.setOnClickListener(null);
        llItem0View = null;
        llItem1View.setOnClickListener(null);
        llItem1View = null;
        llItem2View.setOnClickListener(null);
        llItem2View = null;
    }
}
