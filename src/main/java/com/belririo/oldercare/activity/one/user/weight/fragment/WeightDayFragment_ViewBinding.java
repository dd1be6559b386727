/*
 * Binds WeightDayFragment's views and click handlers to the fragment's inflated view. The
 * constructor assigns each field from the source view. It wires reportDate to onClickView, and
 * both confirm buttons to goInput. unbind nulls the fields, detaches the three listeners and
 * throws if it is called twice.
 */
package com.belririo.oldercare.activity.one.user.weight.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.util.ui.ScrollViewCustom;

public class WeightDayFragment_ViewBinding implements Unbinder {
  private WeightDayFragment target;

  /**
   * Saved so that unbind can detach the listeners after the target's fields are nulled.
   */
  private View reportDateView;

  private View tvConfirm2View;

  private View tvConfirmView;

  @UiThread
  public WeightDayFragment_ViewBinding(final WeightDayFragment target, View source) {
    this.target = target;

    View view;
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDay'", RecyclerView.class);
    // reportDate serves as both a field and a click target, so it needs only one lookup.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'goInput'");
    target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
    tvConfirm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goInput takes no argument, so the clicked view is dropped and both confirm buttons act
        // the same way.
        target.goInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'goInput'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInput();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // Throws at bind time if the llData view in the layout is not a ScrollViewCustom.
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", ScrollViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightDayFragment target = this.target;
    // Repeating unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDay = null;
    target.reportDate = null;
    target.tvConfirm2 = null;
    target.tvConfirm = null;
    target.llNoData = null;
    target.llData = null;

    // The click listeners are detached from the saved views.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    tvConfirm2View.setOnClickListener(null);
    tvConfirm2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
