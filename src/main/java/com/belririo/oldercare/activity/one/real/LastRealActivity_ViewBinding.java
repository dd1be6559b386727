/*
 * Binds LastRealActivity's views from a root view to its fields, hooks the back button's click to
 * onCBack, and loads the title string. Each required lookup fails with an error naming the field
 * if the id is missing or the view has the wrong type. unbind undoes this once by clearing the
 * fields and the back listener.
 */
package com.belririo.oldercare.activity.one.real;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belririo.oldercare.R;

public class LastRealActivity_ViewBinding implements Unbinder {
    private LastRealActivity target;

    private View backView;

    public LastRealActivity_ViewBinding(LastRealActivity target) {
        // Uses the window's decor view as the root, so every bound id must be in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public LastRealActivity_ViewBinding(final LastRealActivity target, View source) {
        this.target = target;

        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onCBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Kept so unbind can detach the click listener after the target is released.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.lcHeart = Utils.findRequiredViewAsType(source, R.id.lcHeart, "field 'lcHeart'", LineChart.class);
        // Here the field name and the layout id differ.
        target.lcBloodPressure = Utils.findRequiredViewAsType(source, R.id.lcBloodPressure2, "field 'lcBloodPressure'", LineChart.class);
        target.title = source.getContext().getResources().getString(R.string.title_last_real);
    }

    @Override
    public void unbind() {
        LastRealActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind call hits the check above and throws.
        this.target = null;

        target.mFakeStatusBar = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.lcHeart = null;
        target.lcBloodPressure = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
