/*
 * Binds a SelectWifiActivity's views to its fields, sends clicks on four views to the activity's
 * one onViewClicked handler through debounced listeners, and reads the title string from
 * resources. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does every lookup. unbind clears the bound fields and removes the listeners, and works
 * once: a second call throws because target is already null. The four view fields exist only so
 * unbind can reach the clicked views again.
 */
package com.belririo.oldercare.activity.one.config;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class SelectWifiActivity_ViewBinding implements Unbinder {
  private SelectWifiActivity target;

  private View view7f0900ad;

  private View view7f090101;

  private View view7f090113;

  private View view7f090234;

  public SelectWifiActivity_ViewBinding(SelectWifiActivity target) {
    // The decor view is the search root, so the activity's content view must already be set;
    // otherwise findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public SelectWifiActivity_ViewBinding(final SelectWifiActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get fields, with no listener, so unbind has nothing to detach for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.etWifiName, "field 'etWifiName'", EditText.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.etWifiPassword, "field 'etWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // tvChange has no field on the activity; it is found only to attach the click listener, and is
    // kept in view7f090101 so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onViewClicked'");
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string comes from the source view's context, so it is resolved with that view's current
    // resources.
    target.title = res.getString(R.string.title_config);
  }

  @Override
  public void unbind() {
    SelectWifiActivity target = this.target;
    // The guard makes unbind single-use; the local copy keeps the old target reachable while its
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etWifiName = null;
    target.etWifiPassword = null;
    target.tvConfirm = null;
    target.ivSee = null;
    target.checkBox = null;

    // The listeners are removed through the stored views because the activity field for tvChange
    // does not exist and the other fields were just nulled.
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
