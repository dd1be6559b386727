/*
 * Fills NearDeviceFragment's list and attention-text fields by looking them up by id in the source
 * view, and fails when either is missing. unbind clears both fields.
 */
package com.belririo.oldercare.activity.one.connect.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class NearDeviceFragment_ViewBinding implements Unbinder {
  private NearDeviceFragment target;

  @UiThread
  public NearDeviceFragment_ViewBinding(NearDeviceFragment target, View source) {
    this.target = target;

    target.rvNear = Utils.findRequiredViewAsType(source, R.id.rvNear, "field 'rvNear'", RecyclerView.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.near_text_attention, "field 'mAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearDeviceFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNear = null;
    target.mAttention = null;
  }
}
