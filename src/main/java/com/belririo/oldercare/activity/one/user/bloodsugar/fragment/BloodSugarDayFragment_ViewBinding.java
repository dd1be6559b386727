/*
 * Connects BloodSugarDayFragment's annotated fields and click handlers to the views under the
 * given root, then releases them again in unbind. The constructor fills each field and installs
 * click listeners that forward to onClickView or goInput. unbind clears those same fields and
 * listeners, and a second call on the same binding throws.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.fragment;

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

public class BloodSugarDayFragment_ViewBinding implements Unbinder {
  private BloodSugarDayFragment target;

  /**
   * Views whose listeners were installed here are kept so that unbind can detach them after the
   * fragment's own fields are cleared.
   */
  private View reportDateView;

  private View tvConfirm2View;

  private View tvConfirmView;

  @UiThread
  public BloodSugarDayFragment_ViewBinding(final BloodSugarDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is missing from the layout, so a layout without
    // one of these views fails at bind time rather than later with a null field.
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not post the calendar event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'goInput'");
    target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
    tvConfirm2View = view;
    // tvConfirm2 and tvConfirm both forward to goInput, matching the two ids in the fragment's
    // OnClick annotation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", ScrollViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarDayFragment target = this.target;
    // A null target marks a binding that was already released, so a second unbind fails fast
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDay = null;
    target.reportDate = null;
    target.tvConfirm2 = null;
    target.tvConfirm = null;
    target.llNoData = null;
    target.llData = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it after unbind.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    tvConfirm2View.setOnClickListener(null);
    tvConfirm2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
