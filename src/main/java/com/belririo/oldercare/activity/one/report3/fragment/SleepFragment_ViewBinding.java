/*
 * Connects SleepFragment's annotated fields and click handler to the inflated layout, then clears
 * that connection again. The constructor looks up the pager, four header texts and four indicator
 * views by id and writes them into the fragment's fields. It also attaches a listener to each of
 * the four tab containers that forwards to onViewClick. unbind reverses all of this, and it can
 * run only once per binding.
 */
package com.belririo.oldercare.activity.one.report3.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class SleepFragment_ViewBinding implements Unbinder {
    private SleepFragment target;

    private View ll0View;
    private View ll1View;
    private View ll2View;
    private View ll3View;

    /**
     * A lookup that finds no view with the id throws, naming the field or method in the message,
     * so a layout missing any of these ids fails here rather than later with a null field.
     */
    public SleepFragment_ViewBinding(final SleepFragment target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        // ll0 to ll3 are only looked up for their click listeners; the fragment has no field for
        // them, so each view is kept here so that unbind can detach its listener.
        View ll0ClickView = Utils.findRequiredView(source, R.id.ll0, "method 'onViewClick'");
        ll0View = ll0ClickView;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a rapid double tap moves the pager once.
        ll0ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View ll1ClickView = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClick'");
        ll1View = ll1ClickView;
        ll1ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View ll2ClickView = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClick'");
        ll2View = ll2ClickView;
        ll2ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View ll3ClickView = Utils.findRequiredView(source, R.id.ll3, "method 'onViewClick'");
        ll3View = ll3ClickView;
        ll3ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SleepFragment target = this.target;
        // target doubles as the bound flag; clearing it first makes a second unbind throw instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment holding views whose lifecycle has ended;
        // showPageMode and changeTab would then fail if they ran after this.
        target.vp = null;
        target.tv0 = null;
        target.v0 = null;
        target.tv1 = null;
        target.v1 = null;
        target.tv2 = null;
        target.v2 = null;
        target.tv3 = null;
        target.v3 = null;

        // Listeners are detached because each anonymous listener keeps a reference to the fragment
        // through target.
        ll0View.setOnClickListener(null);
        ll0View = null;
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
        ll3View.setOnClickListener(null);
        ll3View = null;

    }
}
