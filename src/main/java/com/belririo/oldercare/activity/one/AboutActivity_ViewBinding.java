/*
 * Connects an AboutActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, wires the four clickable views to onViewClicked and reads
 * the title string. unbind reverses all of it. The binding keeps its own references to the
 * clickable views, so their listeners can still be removed after the activity's fields are nulled.
 */
package com.belririo.oldercare.activity.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewIvBack;

  private View viewLl0;

  private View viewLl2;

  private View viewLl3;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // layout, so a layout change fails here rather than as a later null.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field \'mFakeStatusBar\'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
    // ivBack is both a field and a click source, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field \'ivBack\' and method \'onViewClicked\'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field \'ivBack\'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops taps that arrive in quick succession, so back or the update
    // popup can't fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field \'tvCurrentVersion\'", TextView.class);
    target.tvNewestVersion = Utils.findRequiredViewAsType(source, R.id.tvNewestVersion, "field \'tvNewestVersion\'", TextView.class);
    target.tvNewTip = Utils.findRequiredViewAsType(source, R.id.tvNewTip, "field \'tvNewTip\'", TextView.class);
    target.tvHardVersion = Utils.findRequiredViewAsType(source, R.id.tvHardVersion, "field \'tvHardVersion\'", TextView.class);
    target.tvIcp = Utils.findRequiredViewAsType(source, R.id.tvIcp, "field \'tvIcp\'", TextView.class);
    // ll0, ll2 and ll3 are click sources only; the activity holds no fields for them.
    view = Utils.findRequiredView(source, R.id.ll0, "method \'onViewClicked\'");
    viewLl0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method \'onViewClicked\'");
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method \'onViewClicked\'");
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Loads the same string resource that the activity's title field is annotated with.
    target.title = source.getContext().getResources().getString(R.string.about_name);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvCurrentVersion = null;
    target.tvNewestVersion = null;
    target.tvNewTip = null;
    target.tvHardVersion = null;
    target.tvIcp = null;

    // Listeners are cleared through the saved views, so the clicked layouts no longer reference
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLl0.setOnClickListener(null);
    viewLl0 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
  }
}
