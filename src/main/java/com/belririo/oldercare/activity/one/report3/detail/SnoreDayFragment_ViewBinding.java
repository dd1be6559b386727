/*
 * Connects SnoreDayFragment to its inflated layout. The constructor looks up each required id,
 * assigns the fragment's view fields, and attaches debounced click listeners that call the
 * fragment's click methods. The three clickable views are kept in fields so that unbind can detach
 * their listeners and null the fragment's fields. unbind may run only once per binding, and a
 * second call throws.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.BarChartCustom;

/**
 * butterKnife直接生成的，代替findviewbyid
 */
public class SnoreDayFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SnoreDayFragment target;

  /**
   * Kept so unbind can remove the reportDate click listener.
   */
  private View view7f090403;

  private View view7f090292;

  private View view7f0902cc;

  public SnoreDayFragment_ViewBinding(SnoreDayFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws, and the description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view7f090403 = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChartCustom.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // llBottom has only a click method and no field in the fragment, so it is looked up but never
    // assigned.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SnoreDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbinding.
    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.tvSuggestion = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Removing the listeners stops the views from keeping a reference back to the fragment.
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
  }
}
