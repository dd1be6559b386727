/*
 * Wires a year heart-rate report fragment to its inflated layout with ButterKnife and later undoes
 * that wiring. The constructor looks up each required view in the given root, stores the display
 * views in fields of the fragment, and attaches debounced click listeners that forward to the
 * fragment's handler methods. It keeps its own reference to every clickable view so that unbind
 * can detach exactly those listeners. unbind must be called at most once, after the constructor;
 * it nulls the fragment fields and listeners and then refuses any further call.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

/**
 * One instance serves one fragment and one view tree; its fields mirror what the constructor
 * attached, so unbind can reverse each step.
 */
public class HeartWeekFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; a null value here is
   * the only marker that the binding has been released.
   */
  private HeartWeekFragment target;

  /**
   * Every view given a listener is saved in one of these nine fields. Seven of them are not fields
   * of the fragment, so this binding is the only place unbind can reach them from.
   */
  private View reportDateView;
  private View ivVoiceView;
  private View llBottomView;
  private View ivTip0View;
  private View ivTip1View;
  private View llItem0View;
  private View llItem1View;
  private View llItem2View;
  private View llItem3View;

  /**
   * The source root must contain every id used below. findRequiredView throws
   * IllegalStateException naming the description string when one is missing, so a layout lacking
   * any of them fails here, at bind time, not at first use.
   */
  public HeartWeekFragment_ViewBinding(final HeartWeekFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the same view object goes
    // into reportDate and into reportDateView.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    // castView throws when the found view is not a TextView, which catches a layout whose id now
    // names another widget type.
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The debouncing listener drops clicks that follow one another too closely. It calls the final
    // constructor parameter target, not this.target, so it keeps reaching the fragment until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick3(clickedView);
      }
    });
    // From here down to tvCareTip1 the views are only stored on the fragment and get no listener,
    // so unbind just nulls these fields.
    target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHealthNum = Utils.findRequiredViewAsType(source, R.id.tvHealthNum, "field 'tvHealthNum'", TextView.class);
    target.tvHealthStatus = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'tvHealthStatus'", TextView.class);
    target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
    target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
    target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3Status = Utils.findRequiredViewAsType(source, R.id.tv3Status, "field 'tv3Status'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // llBottom and every view after it exist only as click sources: the fragment has no field for
    // them, and only the saved view fields in this class refer to them.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick2(clickedView);
      }
    });
    // ivTip0 and ivTip1 share the handler showTips2, so that method can only tell them apart by
    // the clickedView it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
    ivTip0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips2(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
    ivTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips2(clickedView);
      }
    });
    // The four llItem views all go to showTips, which likewise gets the clicked view as its only
    // clue to which item was tapped.
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    llItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem3, "method 'showTips'");
    llItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local first, because this.target is cleared before the
    // fragment's fields are.
    HeartWeekFragment target = this.target;
    // A second call finds target null and throws, so a double unbind shows up as an error instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, a repeated call still fails
    // at the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment object
    // lives on.
    target.reportDate = null;
    target.ivVoice = null;
    target.arcStatusBar = null;
    target.tvStatus = null;
    target.tvHealthNum = null;
    target.tvHealthStatus = null;
    target.tvVarianceNum = null;
    target.tvVarianceStatus = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.tv0Status = null;
    target.tv0 = null;
    target.tv1Status = null;
    target.tv1 = null;
    target.tv2Status = null;
    target.tv2 = null;
    target.tv3Status = null;
    target.tv3 = null;
    target.tvSuggestion = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Listeners must be detached as well as the fields. Each one holds the fragment through the
    // captured target, so a saved view that is still clicked would otherwise call the fragment's
    // handlers after unbind.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    ivTip0View.setOnClickListener(null);
    ivTip0View = null;
    ivTip1View.setOnClickListener(null);
    ivTip1View = null;
    llItem0View.setOnClickListener(null);
    llItem0View = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
    llItem3View.setOnClickListener(null);
    llItem3View = null;
  }
}
