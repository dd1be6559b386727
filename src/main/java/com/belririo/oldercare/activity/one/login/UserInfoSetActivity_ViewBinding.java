/*
 * Connects the views of UserInfoSetActivity's layout to the activity's fields by resource id and
 * sends their clicks to the activity's methods. The constructor looks up every view, casts it to
 * the field's type and attaches click listeners. The back arrow goes to onBack, and every other
 * clickable view goes to onViewClicked with the clicked view. unbind is the reverse step: it
 * clears the fields, detaches each listener and drops the view references. After unbind the
 * binding cannot be used again.
 */
package com.belririo.oldercare.activity.one.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class UserInfoSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here marks the binding as already
   * cleared.
   */
  private UserInfoSetActivity target;

  /**
   * Each clickable view is kept in a field of its own so that unbind can remove exactly the
   * listeners that were set.
   */
  private View backClickView;

  private View sex0ClickView;

  private View sex1ClickView;

  private View anti0ClickView;

  private View anti1ClickView;

  private View warn0ClickView;

  private View warn1ClickView;

  private View confirmClickView;

  private View birthClickView;

  private View bloodClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public UserInfoSetActivity_ViewBinding(UserInfoSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoSetActivity_ViewBinding(final UserInfoSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source tree, and the quoted
    // description names the field in that error.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    // A view that has both a field and a click handler is looked up once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the main thread
    // re-enables clicking, so a fast double tap on back calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.etPressure0 = Utils.findRequiredViewAsType(source, R.id.etPressure0, "field 'etPressure0'", EditText.class);
    target.etPressure1 = Utils.findRequiredViewAsType(source, R.id.etPressure1, "field 'etPressure1'", EditText.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tvBlood, "field 'tvBlood'", TextView.class);
    target.etIdCode = Utils.findRequiredViewAsType(source, R.id.etIdCode, "field 'etIdCode'", EditText.class);
    target.etConnectName = Utils.findRequiredViewAsType(source, R.id.etConnectName, "field 'etConnectName'", EditText.class);
    target.etConnectPhone = Utils.findRequiredViewAsType(source, R.id.etConnectPhone, "field 'etConnectPhone'", EditText.class);
    // Both sex options, and the anti and warn pairs below, share onViewClicked; the activity must
    // tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.llSex0, "field 'llSex0' and method 'onViewClicked'");
    target.llSex0 = Utils.castView(view, R.id.llSex0, "field 'llSex0'", LinearLayout.class);
    sex0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSex1, "field 'llSex1' and method 'onViewClicked'");
    target.llSex1 = Utils.castView(view, R.id.llSex1, "field 'llSex1'", LinearLayout.class);
    sex1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSex0 = Utils.findRequiredViewAsType(source, R.id.cbSex0, "field 'cbSex0'", CheckBox.class);
    target.cbSex1 = Utils.findRequiredViewAsType(source, R.id.cbSex1, "field 'cbSex1'", CheckBox.class);
    target.tvSex0 = Utils.findRequiredViewAsType(source, R.id.tvSex0, "field 'tvSex0'", TextView.class);
    target.tvSex1 = Utils.findRequiredViewAsType(source, R.id.tvSex1, "field 'tvSex1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAnti0, "field 'llAnti0' and method 'onViewClicked'");
    target.llAnti0 = Utils.castView(view, R.id.llAnti0, "field 'llAnti0'", LinearLayout.class);
    anti0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAnti1, "field 'llAnti1' and method 'onViewClicked'");
    target.llAnti1 = Utils.castView(view, R.id.llAnti1, "field 'llAnti1'", LinearLayout.class);
    anti1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAnti0 = Utils.findRequiredViewAsType(source, R.id.cbAnti0, "field 'cbAnti0'", CheckBox.class);
    target.cbAnti1 = Utils.findRequiredViewAsType(source, R.id.cbAnti1, "field 'cbAnti1'", CheckBox.class);
    target.tvAnti0 = Utils.findRequiredViewAsType(source, R.id.tvAnti0, "field 'tvAnti0'", TextView.class);
    target.tvAnti1 = Utils.findRequiredViewAsType(source, R.id.tvAnti1, "field 'tvAnti1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWarn0, "field 'llWarn0' and method 'onViewClicked'");
    target.llWarn0 = Utils.castView(view, R.id.llWarn0, "field 'llWarn0'", LinearLayout.class);
    warn0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWarn1, "field 'llWarn1' and method 'onViewClicked'");
    target.llWarn1 = Utils.castView(view, R.id.llWarn1, "field 'llWarn1'", LinearLayout.class);
    warn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWarn0 = Utils.findRequiredViewAsType(source, R.id.cbWarn0, "field 'cbWarn0'", CheckBox.class);
    target.cbWarn1 = Utils.findRequiredViewAsType(source, R.id.cbWarn1, "field 'cbWarn1'", CheckBox.class);
    target.tvWarn0 = Utils.findRequiredViewAsType(source, R.id.tvWarn0, "field 'tvWarn0'", TextView.class);
    target.tvWarn1 = Utils.findRequiredViewAsType(source, R.id.tvWarn1, "field 'tvWarn1'", TextView.class);
    target.ivRed1 = Utils.findRequiredViewAsType(source, R.id.ivRed1, "field 'ivRed1'", ImageView.class);
    target.ivRed0 = Utils.findRequiredViewAsType(source, R.id.ivRed0, "field 'ivRed0'", ImageView.class);
    // Confirm, birth and blood have no activity field and only get a listener, so the stored click
    // view is the only reference to them here.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBirth, "method 'onViewClicked'");
    birthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBlood, "method 'onViewClicked'");
    bloodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoSetActivity target = this.target;
    // A second unbind call fails at once instead of clearing an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the views are released also stops any later unbind call from
    // reaching the activity.
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.etName = null;
    target.tvBirth = null;
    target.etPressure0 = null;
    target.etPressure1 = null;
    target.tvBlood = null;
    target.etIdCode = null;
    target.etConnectName = null;
    target.etConnectPhone = null;
    target.llSex0 = null;
    target.llSex1 = null;
    target.cbSex0 = null;
    target.cbSex1 = null;
    target.tvSex0 = null;
    target.tvSex1 = null;
    target.llAnti0 = null;
    target.llAnti1 = null;
    target.cbAnti0 = null;
    target.cbAnti1 = null;
    target.tvAnti0 = null;
    target.tvAnti1 = null;
    target.llWarn0 = null;
    target.llWarn1 = null;
    target.cbWarn0 = null;
    target.cbWarn1 = null;
    target.tvWarn0 = null;
    target.tvWarn1 = null;
    target.ivRed1 = null;
    target.ivRed0 = null;

    // Each listener is removed before its reference is dropped, so a released view can no longer
    // call into the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sex0ClickView.setOnClickListener(null);
    sex0ClickView = null;
    sex1ClickView.setOnClickListener(null);
    sex1ClickView = null;
    anti0ClickView.setOnClickListener(null);
    anti0ClickView = null;
    anti1ClickView.setOnClickListener(null);
    anti1ClickView = null;
    warn0ClickView.setOnClickListener(null);
    warn0ClickView = null;
    warn1ClickView.setOnClickListener(null);
    warn1ClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    birthClickView.setOnClickListener(null);
    birthClickView = null;
    bloodClickView.setOnClickListener(null);
    bloodClickView = null;
  }
}
