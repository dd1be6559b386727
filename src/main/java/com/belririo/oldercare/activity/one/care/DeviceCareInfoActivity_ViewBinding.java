/*
 * Connects the annotated fields and click handler of DeviceCareInfoActivity to the views of its
 * layout, and releases them again. The constructor looks up each view by id and assigns it to the
 * activity's field. For the four clickable ids (back, both warn rows, confirm) it installs a
 * debouncing listener that forwards to onViewClicked. The listener views are kept in private
 * fields, so unbind can detach them after clearing the activity's fields.
 */
package com.belririo.oldercare.activity.one.care;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class DeviceCareInfoActivity_ViewBinding implements Unbinder {
  private DeviceCareInfoActivity target;

  private View ivBackView;

  private View llWarn0View;

  private View llWarn1View;

  private View tvConfirmView;

  @UiThread
  public DeviceCareInfoActivity_ViewBinding(DeviceCareInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCareInfoActivity_ViewBinding(final DeviceCareInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the hierarchy; the quoted text names the
    // field in that error.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one, so a quick double tap on confirm is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNick = Utils.findRequiredViewAsType(source, R.id.etNick, "field 'etNick'", EditText.class);
    target.etPressure0 = Utils.findRequiredViewAsType(source, R.id.etPressure0, "field 'etPressure0'", EditText.class);
    target.etPressure1 = Utils.findRequiredViewAsType(source, R.id.etPressure1, "field 'etPressure1'", EditText.class);
    target.etConnectName = Utils.findRequiredViewAsType(source, R.id.etConnectName, "field 'etConnectName'", EditText.class);
    target.etConnectPhone = Utils.findRequiredViewAsType(source, R.id.etConnectPhone, "field 'etConnectPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llWarn0, "field 'llWarn0' and method 'onViewClicked'");
    target.llWarn0 = Utils.castView(view, R.id.llWarn0, "field 'llWarn0'", LinearLayout.class);
    llWarn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWarn1, "field 'llWarn1' and method 'onViewClicked'");
    target.llWarn1 = Utils.castView(view, R.id.llWarn1, "field 'llWarn1'", LinearLayout.class);
    llWarn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWarn0 = Utils.findRequiredViewAsType(source, R.id.cbWarn0, "field 'cbWarn0'", CheckBox.class);
    target.cbWarn1 = Utils.findRequiredViewAsType(source, R.id.cbWarn1, "field 'cbWarn1'", CheckBox.class);
    // The confirm view has no matching field in the activity, so only its listener and this local
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title string is read from resources once, at bind time, rather than from a view.
    target.title = res.getString(R.string.title_care_device);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCareInfoActivity target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.etNick = null;
    target.etPressure0 = null;
    target.etPressure1 = null;
    target.etConnectName = null;
    target.etConnectPhone = null;
    target.llWarn0 = null;
    target.llWarn1 = null;
    target.cbWarn0 = null;
    target.cbWarn1 = null;

    // Listeners are removed so the views no longer hold references to the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llWarn0View.setOnClickListener(null);
    llWarn0View = null;
    llWarn1View.setOnClickListener(null);
    llWarn1View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
