/*
 * Links the scan fragment to its views. It stores the barcode view in mDBV and sends clicks on the
 * choose-image button to onViewClicked through a debouncing listener. unbind clears both views and
 * drops the fragment reference.
 */
package com.belririo.oldercare.activity.one.connect.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.belririo.oldercare.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View ivChooseView;

  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    target.mDBV = Utils.findRequiredViewAsType(source, R.id.dbv, "field 'mDBV'", DecoratedBarcodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivChoose, "method 'onViewClicked'");
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDBV = null;

    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
  }
}
