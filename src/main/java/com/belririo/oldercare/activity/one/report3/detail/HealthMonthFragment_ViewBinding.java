/*
 * Binds the views of a HealthMonthFragment layout to the fragment's fields and routes their clicks
 * to its handler methods, then undoes all of it in unbind. The constructor finds each view in the
 * source hierarchy, casts the ones that back a field, and attaches click listeners that call back
 * into the same target. The six view fields hold the clickable views so that unbind can detach
 * those listeners. The constructor must run before unbind, and unbind may run only once.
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

public class HealthMonthFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private HealthMonthFragment target;
    /**
     * Each of these fields keeps one clickable view from the constructor, so unbind can remove its
     * listener without looking the view up again.
     */
    private View view2131296957;
    private View view2131296958;
    private View view2131296959;
    private View view2131296914;
    private View view2131297283;
    private View view2131296972;

    public HealthMonthFragment_ViewBinding(final HealthMonthFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        view2131297283 = view;
        // The debouncing listener filters out rapid repeated clicks before doClick forwards the
        // click to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        view2131296914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });
        // These views are only stored on the target; they get no listener and so have no matching
        // view field.
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
        target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
        // ll0, ll1 and ll2 all call onClickView1, which tells them apart by the clicked view's id;
        // they are looked up only for their listeners and are never assigned to the target.
        view = Utils.findRequiredView(source, R.id.ll0, "method 'onClickView1'");
        view2131296957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView1(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll1, "method 'onClickView1'");
        view2131296958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView1(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll2, "method 'onClickView1'");
        view2131296959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView1(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
    }

    /**
     * Drops every reference the binding created, so the views and the fragment no longer point at
     * each other through it.
     */
    @Override
    public void unbind() {
        HealthMonthFragment _target = target;
        // A second unbind finds target already null and fails here instead of touching cleared
        // fields.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        _target.reportDate = null;
        _target.ivVoice = null;
        _target.tvChart0 = null;
        _target.tvChart1 = null;
        _target.chart = null;
        _target.tv0 = null;
        _target.tv1 = null;
        _target.tv2 = null;
        _target.tvCareTip0 = null;
        _target.tvCareTip1 = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // callback into the fragment.
        view2131297283.setOnClickListener(null);
        view2131297283 = null;
        view2131296914.setOnClickListener(null);
        view2131296914 = null;
        view2131296957.setOnClickListener(null);
        view2131296957 = null;
        view2131296958.setOnClickListener(null);
        view2131296958 = null;
        view2131296959.setOnClickListener(null);
        view2131296959 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
    }
}
