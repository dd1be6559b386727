/*
 * Attaches the fields of SearchCareActivity and its onViewClick2 handler to the views of its
 * layout, and detaches them again. The constructor finds each view by id and stores it in the
 * activity field. It gives the back, clear, confirm and second-confirm views a debouncing listener
 * that forwards to onViewClick2, and reads the title from resources. unbind clears the activity
 * fields, then removes the four listeners through the view references kept privately.
 */
package com.belririo.oldercare.activity.one.care;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class SearchCareActivity_ViewBinding implements Unbinder {
  private SearchCareActivity target;

  private View ivBackView;

  private View ivClearView;

  private View tvConfirmView;

  private View tvConfirm2View;

  @UiThread
  public SearchCareActivity_ViewBinding(SearchCareActivity target) {
    // The decor view is the lookup root, so binding must come after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCareActivity_ViewBinding(final SearchCareActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick2'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClick2'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // etPhone gets no click listener; its behaviour comes from the text watcher the activity adds.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClick2'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The text watcher also disables tvConfirm, and a disabled view receives no clicks, so this
    // listener fires only for a phone that passed the legality check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'onViewClick2'");
    target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
    tvConfirm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_add_care);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCareActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivClear = null;
    target.etPhone = null;
    target.tvConfirm = null;
    target.tvConfirm2 = null;

    // Removing the listeners drops each view's reference back to the activity, held through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvConfirm2View.setOnClickListener(null);
    tvConfirm2View = null;
  }
}
