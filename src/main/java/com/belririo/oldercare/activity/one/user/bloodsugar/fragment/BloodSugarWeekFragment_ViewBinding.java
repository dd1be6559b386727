/*
 * Binds a BloodSugarWeekFragment's fields to views in an inflated layout and wires click
 * listeners, then undoes both on unbind. The constructor looks up each view by resource id under
 * the given source view, assigns it to the fragment's field and, for clickable views, installs a
 * listener that forwards to the fragment's handler. unbind must be called at most once after
 * construction; it drops every view reference and detaches the listeners.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BloodSugarWeekFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards, which is how a second unbind call is
     * detected.
     */
    private BloodSugarWeekFragment target;
    /**
     * The clickable views are kept here only so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View dateView;
    private View note0View;
    private View note1View;
    private View note2View;

    public BloodSugarWeekFragment_ViewBinding(final BloodSugarWeekFragment target, View source) {
        this.target = target;
        View view;
        // The lookup fails with an exception naming this description if the layout lacks the id,
        // so every bound view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
        // Casting separately from the lookup lets the same View instance be both stored in the
        // field and given a listener below.
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        dateView = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // dispatched, so a fast double tap opens the date action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView2(clickedView);
            }
        });
        target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvNote0, "field 'tvNote0' and method 'onClickView'");
        target.tvNote0 = Utils.castView(view, R.id.tvNote0, "field 'tvNote0'", TextView.class);
        note0View = view;
        // All three note views share onClickView and receive the clicked view, so one handler can
        // serve each of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNote1, "field 'tvNote1' and method 'onClickView'");
        target.tvNote1 = Utils.castView(view, R.id.tvNote1, "field 'tvNote1'", TextView.class);
        note1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNote2, "field 'tvNote2' and method 'onClickView'");
        target.tvNote2 = Utils.castView(view, R.id.tvNote2, "field 'tvNote2'", TextView.class);
        note2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // The views from here on are display-only, so they are bound without listeners and need no
        // saved reference.
        target.tvBloodSugarLowTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarLowTimes, "field 'tvBloodSugarLowTimes'", TextView.class);
        target.tvBloodSugarHighTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarHighTimes, "field 'tvBloodSugarHighTimes'", TextView.class);
        target.tvBloodSugarNormalTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarNormalTimes, "field 'tvBloodSugarNormalTimes'", TextView.class);
        target.tvBloodSugarTotalTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarTotalTimes, "field 'tvBloodSugarTotalTimes'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
        target.tvAvgLowest = Utils.findRequiredViewAsType(source, R.id.tvAvgLowest, "field 'tvAvgLowest'", TextView.class);
        target.tvAvgHighest = Utils.findRequiredViewAsType(source, R.id.tvAvgHighest, "field 'tvAvgHighest'", TextView.class);
        target.tvUnUseDays = Utils.findRequiredViewAsType(source, R.id.tvUnUseDays, "field 'tvUnUseDays'", TextView.class);
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    }
    @Override
    public void unbind() {
        // Copying and clearing the field before anything else makes a repeated unbind fail fast
        // instead of nulling an already-released fragment again.
        BloodSugarWeekFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDate = null;
        target.rbc1 = null;
        target.tvNote0 = null;
        target.tvNote1 = null;
        target.tvNote2 = null;
        target.tvBloodSugarLowTimes = null;
        target.tvBloodSugarHighTimes = null;
        target.tvBloodSugarNormalTimes = null;
        target.tvBloodSugarTotalTimes = null;
        target.tvAvg = null;
        target.tvAvgLowest = null;
        target.tvAvgHighest = null;
        target.tvUnUseDays = null;
        target.tvChart0 = null;
        target.tvChart1 = null;
        // The anonymous listeners capture the fragment, so detaching them stops the views from
        // keeping the fragment reachable after unbind.
        dateView.setOnClickListener(null);
        dateView = null;
        note0View.setOnClickListener(null);
        note0View = null;
        note1View.setOnClickListener(null);
        note1View = null;
        note2View.setOnClickListener(null);
        note2View = null;
    }
}
