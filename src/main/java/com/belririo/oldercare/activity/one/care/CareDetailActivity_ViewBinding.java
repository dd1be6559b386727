/*
 * Connects CareDetailActivity's annotated views, click handler and string field to the inflated
 * layout, and releases them on unbind. The constructor finds each required view by id, casts it
 * where a field holds it, and attaches debouncing listeners. These send clicks from ivBack,
 * llAddCare, llCancelCare and llSetNick to onViewClick2, where the view id selects the action. The
 * constructor also loads the title string from resources into the title field. unbind nulls the
 * view fields and removes the four listeners, and it may run only once per binding.
 */
package com.belririo.oldercare.activity.one.care;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class CareDetailActivity_ViewBinding implements Unbinder {
  private CareDetailActivity target;

  private View ivBackView;

  private View llAddCareView;

  private View llCancelCareView;

  /**
   * llSetNick has a listener but no field on the activity, so this reference is the only way
   * unbind can reach it.
   */
  private View llSetNickView;

  public CareDetailActivity_ViewBinding(CareDetailActivity target) {
    // Binds against the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CareDetailActivity_ViewBinding(final CareDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A missing view makes findRequiredView throw with a message naming the field and method. A
    // layout change that drops a view therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick2'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view here forwards to the same onViewClick2, so adding a clickable view
    // means adding a case to its switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAddCare, "field 'llAddCare' and method 'onViewClick2'");
    target.llAddCare = Utils.castView(view, R.id.llAddCare, "field 'llAddCare'", LinearLayout.class);
    llAddCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelCare, "field 'llCancelCare' and method 'onViewClick2'");
    target.llCancelCare = Utils.castView(view, R.id.llCancelCare, "field 'llCancelCare'", LinearLayout.class);
    llCancelCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    target.tvCancelCare = Utils.findRequiredViewAsType(source, R.id.tvCancelCare, "field 'tvCancelCare'", TextView.class);
    // The message names only the method because no field is bound to this view; a layout without
    // llSetNick still fails here.
    view = Utils.findRequiredView(source, R.id.llSetNick, "method 'onViewClick2'");
    llSetNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // The title string comes from the resources of the source view's context; unbind does not
    // clear title.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_person_data);
  }

  @Override
  public void unbind() {
    CareDetailActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvNick = null;
    target.tvDevice = null;
    target.ivHead = null;
    target.llAddCare = null;
    target.llCancelCare = null;
    target.tvCancelCare = null;

    // Listeners are removed through the stored view references, since the activity's view fields
    // were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddCareView.setOnClickListener(null);
    llAddCareView = null;
    llCancelCareView.setOnClickListener(null);
    llCancelCareView = null;
    llSetNickView.setOnClickListener(null);
    llSetNickView = null;
  }
}
