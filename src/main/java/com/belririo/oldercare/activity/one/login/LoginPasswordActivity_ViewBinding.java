/*
 * Wires LoginPasswordActivity to its views. Each annotated field is looked up in the source view
 * and cast to its type, and each clickable view gets a DebouncingOnClickListener that forwards to
 * onViewClicked. The clickable views are also kept in fields of this class so unbind can detach
 * their listeners. unbind then nulls every view field on the activity and works only once.
 */
package com.belririo.oldercare.activity.one.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  /**
   * References to the eight clickable views, kept so unbind can clear their listeners. tvProtocol0
   * and tvProtocol1 have no activity field and are held only here.
   */
  private View view7f09024b;

  private View view7f090281;

  private View view7f0905ba;

  private View view7f09025c;

  private View view7f09025e;

  private View view7f09026f;

  private View view7f090630;

  private View view7f090631;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity content.
   */
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view, so every listed view must
    // exist in the inflated layout.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Views that are both fields and click targets are found once, cast, stored for unbind and
    // given a listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f09024b = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear1, "field 'ivClear1' and method 'onViewClicked'");
    target.ivClear1 = Utils.castView(view, R.id.ivClear1, "field 'ivClear1'", ImageView.class);
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocal, "field 'ivLocal' and method 'onViewClicked'");
    target.ivLocal = Utils.castView(view, R.id.ivLocal, "field 'ivLocal'", ImageView.class);
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // The protocol links only need a click handler, so they are found but never cast or assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.tvProtocol0, "method 'onViewClicked'");
    view7f090630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol1, "method 'onViewClicked'");
    view7f090631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is read and cleared first, so a second call finds null and throws instead of clearing
   * the views again.
   */
  @Override
  public void unbind() {
    LoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.etName = null;
    target.etPassword = null;
    target.ivSee = null;
    target.tvConfirm = null;
    target.ivClear = null;
    target.ivClear1 = null;
    target.ivLocal = null;
    target.tvNum = null;
    target.cb = null;

    // Removes the listeners from the stored views, whose anonymous listener classes hold target,
    // and drops the references.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f090630.setOnClickListener(null);
    view7f090630 = null;
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
  }
}
