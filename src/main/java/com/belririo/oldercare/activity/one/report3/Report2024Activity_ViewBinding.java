/*
 * Binds Report2024Activity's status bar spacer, back icon, MagicIndicator and ViewPager2 by id,
 * and sends back-icon clicks to onViewClicked with the clicked view. unbind nulls those fields and
 * detaches the click listener it added, which it reaches through view7f09024b because the
 * activity's ivBack field is already null by then.
 */
package com.belririo.oldercare.activity.one.report3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Report2024Activity_ViewBinding implements Unbinder {
  private Report2024Activity target;

  private View view7f09024b;

  @UiThread
  public Report2024Activity_ViewBinding(Report2024Activity target) {
    // Searches from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Report2024Activity_ViewBinding(final Report2024Activity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    // A missing ivBack throws with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so the activity's handler can tell which view was
        // clicked.
        target.onViewClicked(p0);
      }
    });
    // The field mMagicIndicator is bound from the id mi, so renaming either side needs this line
    // kept in step.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Report2024Activity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.mMagicIndicator = null;
    target.vp2 = null;

    // Detaches the debouncing listener so the back view no longer calls into the activity.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
  }
}
