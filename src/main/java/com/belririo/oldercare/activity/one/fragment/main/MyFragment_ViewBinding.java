/*
 * Connects the views of MyFragment's inflated layout to its fields and click handler, and
 * disconnects them again. The constructor looks up each required view by id, casts it into the
 * fragment's field and, for every clickable view, attaches a listener that forwards to
 * MyFragment.onClick. unbind reverses this: it nulls the fragment's fields and detaches each
 * stored listener.
 */
package com.belririo.oldercare.activity.one.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MyFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners; llSet through llPerson have no
   * field in the fragment.
   */
  private View addBedImgView;
  private View mDeleteVView;
  private View llSetView;
  private View llRecordView;
  private View llCareView;
  private View llDataView;
  private View llSleepView;
  private View llPersonView;

  /**
   * Each lookup throws if the id is missing from source, and the description string names the
   * field or method for that error message. A required view is never left null.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.bedName = Utils.findRequiredViewAsType(source, R.id.bedName, "field 'bedName'", TextView.class);
    target.bedStatus = Utils.findRequiredViewAsType(source, R.id.bedStatus, "field 'bedStatus'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.bedImg = Utils.findRequiredViewAsType(source, R.id.bedImg, "field 'bedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addBedImg, "field 'addBedImg' and method 'onClick'");
    target.addBedImg = Utils.castView(view, R.id.addBedImg, "field 'addBedImg'", ImageView.class);
    addBedImgView = view;
    // DebouncingOnClickListener drops quick repeated taps. Every clickable view gets the same
    // forwarding, so MyFragment.onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBleConnect = Utils.findRequiredViewAsType(source, R.id.ivBleConnect, "field 'ivBleConnect'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mDeleteV, "field 'mDeleteV' and method 'onClick'");
    target.mDeleteV = Utils.castView(view, R.id.mDeleteV, "field 'mDeleteV'", TextView.class);
    mDeleteVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSet, "method 'onClick'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecord, "method 'onClick'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCare, "method 'onClick'");
    llCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llData, "method 'onClick'");
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSleep, "method 'onClick'");
    llSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPerson, "method 'onClick'");
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws instead of clearing again, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bedName = null;
    target.bedStatus = null;
    target.statusView = null;
    target.bedImg = null;
    target.addBedImg = null;
    target.ivBleConnect = null;
    target.ivSex = null;
    target.mDeleteV = null;
    target.tvName = null;
    target.tvPhone = null;

    // Detaching the listeners stops a late click from reaching a fragment whose fields are now
    // null.
    addBedImgView.setOnClickListener(null);
    addBedImgView = null;
    mDeleteVView.setOnClickListener(null);
    mDeleteVView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llCareView.setOnClickListener(null);
    llCareView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
    llSleepView.setOnClickListener(null);
    llSleepView = null;
    llPersonView.setOnClickListener(null);
    llPersonView = null;
  }
}
