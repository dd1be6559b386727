/*
 * Connects each annotated view field in the activity to its view in the layout, and routes clicks
 * on five views into the activity's single onViewClicked handler. The constructor fills the fields
 * and attaches the listeners, and unbind clears the fields and detaches those listeners. unbind
 * may run once only.
 */
package com.belririo.oldercare.activity.one.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.util.ScaleView2;

public class UserBodyInfoSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private UserBodyInfoSetActivity target;

    /**
     * Clickable views are held here so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View ivBackView;
    private View tvDeleteView;
    private View tvConfirmView;
    private View llMeasureView;
    private View llSetTimeView;

    public UserBodyInfoSetActivity_ViewBinding(UserBodyInfoSetActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public UserBodyInfoSetActivity_ViewBinding(final UserBodyInfoSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and uses the quoted text to name the
        // field in the error.
        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // This view is both a field and a click source, so it is found once, cast, stored and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a repeated click that comes before the earlier one is
        // handled, then passes the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.scaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'scaleView'", ScaleView2.class);
        view = Utils.findRequiredView(source, R.id.llMeasure, "field 'llMeasure' and method 'onViewClicked'");
        target.llMeasure = Utils.castView(view, R.id.llMeasure, "field 'llMeasure'", LinearLayout.class);
        llMeasureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tvMeasure, "field 'tvMeasure'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvScale1 = Utils.findRequiredViewAsType(source, R.id.tvScale1, "field 'tvScale1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
        target.scaleView2 = Utils.findRequiredViewAsType(source, R.id.scaleView2, "field 'scaleView2'", ScaleView2.class);
        target.llScale2 = Utils.findRequiredViewAsType(source, R.id.llScale2, "field 'llScale2'", LinearLayout.class);
        // This row has no field in the activity and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.llSetTime, "method 'onViewClicked'");
        llSetTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserBodyInfoSetActivity target = this.target;
        // A second call fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFakeStatusBar = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvDelete = null;
        target.tvConfirm = null;
        target.tvNum = null;
        target.tvUnit = null;
        target.scaleView = null;
        target.llMeasure = null;
        target.tv2 = null;
        target.tvMeasure = null;
        target.tvTime = null;
        target.tvScale1 = null;
        target.tvNum2 = null;
        target.tvUnit2 = null;
        target.scaleView2 = null;
        target.llScale2 = null;
        // Listeners are removed so the views stop holding references back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        llMeasureView.setOnClickListener(null);
        llMeasureView = null;
        llSetTimeView.setOnClickListener(null);
        llSetTimeView = null;
    }
}
