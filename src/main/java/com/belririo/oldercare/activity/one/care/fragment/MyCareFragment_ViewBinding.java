/*
 * Wires MyCareFragment's view fields to views found under a root view and routes clicks on the
 * tvAdd view to onViewClick2 through a debouncing listener. unbind reverses this once: it clears
 * the fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.belririo.oldercare.activity.one.care.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class MyCareFragment_ViewBinding implements Unbinder {
  private MyCareFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the fragment's tvAdd field has
   * been nulled.
   */
  private View tvAddView;

  public MyCareFragment_ViewBinding(final MyCareFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // findRequiredView throws, quoting the given description, when the id is absent from source,
    // so a layout without tvAdd fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClick2'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick2(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvAdd = null;
    target.llNoData = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
