/*
 * Butter Knife binding for BreatheFragment. The constructor looks up the pager, the tab labels and
 * the indicator views in source and assigns them to the fragment's fields. It also attaches
 * debouncing click listeners to the four tab containers, all forwarding to onViewClick. unbind
 * clears the fields and the listeners, and a second call throws.
 */
package com.belririo.oldercare.activity.one.report3.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class BreatheFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind; its null state is how unbind detects that it already ran.
     */
    private BreatheFragment target;

    /**
     * Held only so unbind can reach the containers and remove their listeners.
     */
    private View viewLl0;
    private View viewLl1;
    private View viewLl2;
    private View viewLl3;

    public BreatheFragment_ViewBinding(final BreatheFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, and the AsType lookups also throw if
        // the view is of another class. The string names the field or method in that error.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        View view;
        view = Utils.findRequiredView(source, R.id.ll0, "method 'onViewClick'");
        viewLl0 = view;
        // Debouncing suppresses rapid repeat taps, so a fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClick'");
        viewLl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClick'");
        viewLl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll3, "method 'onViewClick'");
        viewLl3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BreatheFragment target = this.target;
        // Rejects a repeated unbind before it touches fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be released even if the
        // fragment instance is kept.
        target.vp = null;
        target.tv0 = null;
        target.v0 = null;
        target.tv1 = null;
        target.v1 = null;
        target.tv2 = null;
        target.v2 = null;
        target.tv3 = null;
        target.v3 = null;

        // The listeners capture the fragment, so detaching them removes that reference from the
        // container views.
        viewLl0.setOnClickListener(null);
        viewLl0 = null;
        viewLl1.setOnClickListener(null);
        viewLl1 = null;
        viewLl2.setOnClickListener(null);
        viewLl2 = null;
        viewLl3.setOnClickListener(null);
        viewLl3 = null;
    }
}
