/*
 * Connects BloodPressureActivity to its layout. The constructor looks up each required view under
 * the root view, casts it and stores it in the activity's fields. It attaches debounced click
 * listeners that forward the back icon to onViewClick2 and all four header rows to onViewClick. It
 * also loads the title string. unbind reverses this once: it nulls the fields, removes the
 * listeners, and marks the binding as cleared.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class BloodPressureActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private BloodPressureActivity target;

    /**
     * The clicked views are held here because ll0 to ll3 have no field on the activity, and unbind
     * still needs them to remove their listeners.
     */
    private View ivBackBound;
    private View ll0Bound;
    private View ll1Bound;
    private View ll2Bound;
    private View ll3Bound;

    public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BloodPressureActivity_ViewBinding(final BloodPressureActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the quoted text names the field in that error.
        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // ivBack is looked up once as a plain View and then cast, because it serves both as a
        // field and as a click source.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick2'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackBound = view;
        // The listener captures target, so it keeps the activity reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        // The header rows only trigger a method; all four call onViewClick, which tells them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.ll0, "method 'onViewClick'");
        ll0Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClick'");
        ll1Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClick'");
        ll2Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll3, "method 'onViewClick'");
        ll3Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // Resolves the title from the source view's context, which is what @BindString on the
        // activity's field asks for.
        Context context = source.getContext();
        target.title = context.getResources().getString(R.string.title_bloodpressure);
    }

    @Override
    public void unbind() {
        BloodPressureActivity target = this.target;
        // Calling unbind twice throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFakeStatusBar = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.vp = null;
        target.tv0 = null;
        target.v0 = null;
        target.tv1 = null;
        target.v1 = null;
        target.tv2 = null;
        target.v2 = null;
        target.tv3 = null;
        target.v3 = null;

        // Removing the listeners drops their captured reference to the activity.
        ivBackBound.setOnClickListener(null);
        ivBackBound = null;
        ll0Bound.setOnClickListener(null);
        ll0Bound = null;
        ll1Bound.setOnClickListener(null);
        ll1Bound = null;
        ll2Bound.setOnClickListener(null);
        ll2Bound = null;
        ll3Bound.setOnClickListener(null);
        ll3Bound = null;
    }
}
