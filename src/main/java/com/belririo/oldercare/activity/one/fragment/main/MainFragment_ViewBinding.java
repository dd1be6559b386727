/*
 * Binds MainFragment's annotated fields and click handlers to views found under a given root view.
 * The constructor looks up each required view, assigns the field views to the fragment, and
 * attaches debounced click listeners that call the fragment's handler methods. unbind reverses
 * this by nulling the fragment's fields and removing every listener.
 */
package com.belririo.oldercare.activity.one.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private MainFragment target;

  /**
   * The view7f… fields keep the clickable views so unbind can detach their listeners: view7f0903d9
   * tvNext, view7f090597 tvPre, view7f090363 ivPlayMp4, view7f0903bd tvConnect, view7f090438
   * ivCare.
   */
  private View view7f0903d9;

  private View view7f090597;

  private View view7f090363;

  private View view7f090438;

  private View view7f0903bd;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    // One lookup serves both the field and the click handler; the description text names both for
    // the lookup's error message.
    view = Utils.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClickView5'");
    target.tvPre = Utils.castView(view, R.id.tvPre, "field 'tvPre'", TextView.class);
    view7f090597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView5(p0);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClickView5'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView5(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayMp4, "field 'ivPlayMp4' and method 'goDeomo'");
    target.ivPlayMp4 = Utils.castView(view, R.id.ivPlayMp4, "field 'ivPlayMp4'", ImageView.class);
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDeomo(p0);
      }
    });
    // tvConnect and ivCare have no fields, only click handlers, so just their views are kept.
    view = Utils.findRequiredView(source, R.id.tvConnect, "method 'onViewClicked'");
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCare, "method 'onViewClick3'");
    view7f090438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Calling unbind a second time throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.llEmpty = null;
    target.vp = null;
    target.tvPre = null;
    target.tvSelect = null;
    target.tvNext = null;
    target.ivPlayMp4 = null;

    // Removing the listeners stops the views from keeping the fragment reachable through its
    // handlers.
    view7f090597.setOnClickListener(null);
    view7f090597 = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f090438.setOnClickListener(null);
    view7f090438 = null;
  }
}
