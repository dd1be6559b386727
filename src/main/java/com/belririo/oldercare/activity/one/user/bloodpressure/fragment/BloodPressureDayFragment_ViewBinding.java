/*
 * Connects BloodPressureDayFragment to the root view of its inflated layout by looking up and
 * casting each required view into the fragment's six fields. It wires debounced clicks so that the
 * date label calls onClickView and both confirm buttons call goInput. unbind nulls the fields and
 * detaches the three listeners, and it throws if it is called a second time.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.util.ui.ScrollViewCustom;

public class BloodPressureDayFragment_ViewBinding implements Unbinder {
    private BloodPressureDayFragment target;

    /**
     * Own references to the clickable views, so unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    private View reportDateBound;
    private View tvConfirm2Bound;
    private View tvConfirmBound;

    public BloodPressureDayFragment_ViewBinding(BloodPressureDayFragment target, View source) {
        this.target = target;

        View view;
        target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDay'", RecyclerView.class);
        // reportDate is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        reportDateBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'goInput'");
        target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
        tvConfirm2Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // goInput takes no view, so the clicked view is dropped.
                target.goInput();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'goInput'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both confirm buttons lead to the same create-mode input screen.
                target.goInput();
            }
        });
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        // Throws if the layout's llData is not a ScrollViewCustom.
        target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", ScrollViewCustom.class);
    }

    @Override
    public void unbind() {
        BloodPressureDayFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDay = null;
        target.reportDate = null;
        target.tvConfirm2 = null;
        target.tvConfirm = null;
        target.llNoData = null;
        target.llData = null;

        // Detaching the listeners releases their captured reference to the fragment.
        reportDateBound.setOnClickListener(null);
        reportDateBound = null;
        tvConfirm2Bound.setOnClickListener(null);
        tvConfirm2Bound = null;
        tvConfirmBound.setOnClickListener(null);
        tvConfirmBound = null;
    }
}
