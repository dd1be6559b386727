/*
 * Binds the fragment's rv field to the RecyclerView with id rv in the given view, failing if it is
 * missing or of another type, and clears the field on unbind.
 */
package com.belririo.oldercare.activity.one.care.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class CareMeFragment_ViewBinding implements Unbinder {
  private CareMeFragment target;

  public CareMeFragment_ViewBinding(CareMeFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CareMeFragment target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
