/*
 * Connects SnoreWeekFragment to its layout: it finds each required view by id, assigns it to the
 * matching fragment field, and routes clicks on reportDate, ivVoice and llBottom to the fragment's
 * handlers through debouncing listeners. It keeps those three clickable views so unbind can remove
 * their listeners and clear all fields; a second unbind throws.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class SnoreWeekFragment_ViewBinding implements Unbinder {
    private SnoreWeekFragment target;

    private View view7f090403;
    private View view7f090292;
    private View view7f0902cc;

    /**
     * Throws if any required view is missing from source or is of the wrong type.
     */
    public SnoreWeekFragment_ViewBinding(final SnoreWeekFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        view7f090403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
        target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
        target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
        // llBottom has no fragment field, so only its listener is set; view7f0902cc keeps the view
        // for unbind.
        view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
        view7f0902cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SnoreWeekFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportDate = null;
        target.ivVoice = null;
        target.tvChart0 = null;
        target.tvChart1 = null;
        target.chart = null;
        target.tvSuggestion = null;
        target.tvCareTip0 = null;
        target.tvCareTip1 = null;

        // Removing listeners stops the views from calling into the fragment after unbinding.
        view7f090403.setOnClickListener(null);
        view7f090403 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
        view7f0902cc.setOnClickListener(null);
        view7f0902cc = null;
    }
}
