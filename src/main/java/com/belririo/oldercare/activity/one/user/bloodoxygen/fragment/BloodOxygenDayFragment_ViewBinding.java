/*
 * Wires BloodOxygenDayFragment's annotated views and click handlers to a root view, and undoes
 * that wiring on unbind. The constructor looks up each required view, casts it into the fragment's
 * field, and attaches debouncing click listeners. These call onClickView for the date label and
 * goInput for both confirm buttons. The clicked views are kept in fields so unbind can detach
 * their listeners. unbind clears the fragment's fields and may run only once.
 */
package com.belririo.oldercare.activity.one.user.bloodoxygen.fragment;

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

public class BloodOxygenDayFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private BloodOxygenDayFragment target;

  private View view7f090403;

  private View view7f0905bb;

  private View view7f0905ba;

  @UiThread
  public BloodOxygenDayFragment_ViewBinding(final BloodOxygenDayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view or has the wrong type, naming
    // the quoted field in the message.
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view7f090403 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'goInput'");
    target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'goInput'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goInput();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", ScrollViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodOxygenDayFragment target = this.target;
    // A second call finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDay = null;
    target.reportDate = null;
    target.tvConfirm2 = null;
    target.tvConfirm = null;
    target.llNoData = null;
    target.llData = null;

    // Listeners are detached so these views no longer call into the fragment after unbinding.
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
  }
}
