/*
 * Binds the layout views of a TrendSleep2Fragment to that fragment's fields, and routes the close
 * button's clicks to the fragment. The constructor looks up each view by resource id in the root
 * view it is given, casts it to the field's type and assigns it to the fragment. It also attaches
 * a debounced click listener to the view with id ivPopClose, which calls the fragment's onclick.
 * unbind reverses this: it nulls every assigned field, detaches the listener and drops its own
 * reference to the fragment, so it must run at most once per binding.
 */
package com.belririo.oldercare.activity.one.fragment.main.trend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;

/**
 * Holds the only links between one fragment instance and its views; the fragment keeps this
 * Unbinder and calls unbind when its views go away.
 */
public class TrendSleep2Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private TrendSleep2Fragment target;

  /**
   * Kept so that unbind can remove the click listener from the same close view it was attached to.
   */
  private View view7f09027b;

  /**
   * The source view must contain every id looked up below; each findRequiredViewAsType call fails
   * with an exception naming the field if the id is missing or the view has the wrong type, so a
   * layout change that drops or retypes one of these views breaks the binding here.
   */
  public TrendSleep2Fragment_ViewBinding(TrendSleep2Fragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and appears only in the error raised when the lookup fails.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", LinearLayout.class);
    target.llLines = Utils.findRequiredViewAsType(source, R.id.llLines, "field 'llLines'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.rvSleep = Utils.findRequiredViewAsType(source, R.id.rvSleep, "field 'rvSleep'", RecyclerViewAtViewPager2.class);
    target.tvSelectStart = Utils.findRequiredViewAsType(source, R.id.tvSelectStart, "field 'tvSelectStart'", TextView.class);
    target.tvSelectEnd = Utils.findRequiredViewAsType(source, R.id.tvSelectEnd, "field 'tvSelectEnd'", TextView.class);
    target.tvSleepLateny = Utils.findRequiredViewAsType(source, R.id.tvSleepLateny, "field 'tvSleepLateny'", TextView.class);
    target.ivSleepLateny = Utils.findRequiredViewAsType(source, R.id.ivSleepLateny, "field 'ivSleepLateny'", ImageView.class);
    target.tvSleepLength = Utils.findRequiredViewAsType(source, R.id.tvSleepLength, "field 'tvSleepLength'", TextView.class);
    target.ivSleepLength = Utils.findRequiredViewAsType(source, R.id.ivSleepLength, "field 'ivSleepLength'", ImageView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tvLeave, "field 'tvLeave'", TextView.class);
    target.ivLeave = Utils.findRequiredViewAsType(source, R.id.ivLeave, "field 'ivLeave'", ImageView.class);
    target.tvPercent1 = Utils.findRequiredViewAsType(source, R.id.tvPercent1, "field 'tvPercent1'", TextView.class);
    target.ivPercent1 = Utils.findRequiredViewAsType(source, R.id.ivPercent1, "field 'ivPercent1'", ImageView.class);
    target.tvPercent2 = Utils.findRequiredViewAsType(source, R.id.tvPercent2, "field 'tvPercent2'", TextView.class);
    target.ivPercent2 = Utils.findRequiredViewAsType(source, R.id.ivPercent2, "field 'ivPercent2'", ImageView.class);
    target.tvPercent3 = Utils.findRequiredViewAsType(source, R.id.tvPercent3, "field 'tvPercent3'", TextView.class);
    target.ivPercent3 = Utils.findRequiredViewAsType(source, R.id.ivPercent3, "field 'ivPercent3'", ImageView.class);
    target.tvPercent4 = Utils.findRequiredViewAsType(source, R.id.tvPercent4, "field 'tvPercent4'", TextView.class);
    target.ivPercent4 = Utils.findRequiredViewAsType(source, R.id.ivPercent4, "field 'ivPercent4'", ImageView.class);
    // The field name and the resource id differ here, as on the next line, so renaming either the
    // field or the id needs care.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mPieAvgChart = Utils.findRequiredViewAsType(source, R.id.pieAvgChart, "field 'mPieAvgChart'", PieChart.class);
    target.tvAvgSleepStart = Utils.findRequiredViewAsType(source, R.id.tvAvgSleepStart, "field 'tvAvgSleepStart'", TextView.class);
    target.tvAvgSleepEnd = Utils.findRequiredViewAsType(source, R.id.tvAvgSleepEnd, "field 'tvAvgSleepEnd'", TextView.class);
    target.tvAvgLatency = Utils.findRequiredViewAsType(source, R.id.tvAvgLatency, "field 'tvAvgLatency'", TextView.class);
    target.ivAvgLatencyStatus = Utils.findRequiredViewAsType(source, R.id.ivAvgLatencyStatus, "field 'ivAvgLatencyStatus'", ImageView.class);
    target.tvAvgSleepLength = Utils.findRequiredViewAsType(source, R.id.tvAvgSleepLength, "field 'tvAvgSleepLength'", TextView.class);
    target.ivAvgSleepLength = Utils.findRequiredViewAsType(source, R.id.ivAvgSleepLength, "field 'ivAvgSleepLength'", ImageView.class);
    target.tvAvgLeave = Utils.findRequiredViewAsType(source, R.id.tvAvgLeave, "field 'tvAvgLeave'", TextView.class);
    target.ivAvgLeaveStatus = Utils.findRequiredViewAsType(source, R.id.ivAvgLeaveStatus, "field 'ivAvgLeaveStatus'", ImageView.class);
    target.tvAvgPercent1 = Utils.findRequiredViewAsType(source, R.id.tvAvgPercent1, "field 'tvAvgPercent1'", TextView.class);
    target.ivAvgPercent1 = Utils.findRequiredViewAsType(source, R.id.ivAvgPercent1, "field 'ivAvgPercent1'", ImageView.class);
    target.tvAvgPercent2 = Utils.findRequiredViewAsType(source, R.id.tvAvgPercent2, "field 'tvAvgPercent2'", TextView.class);
    target.ivAvgPercent2 = Utils.findRequiredViewAsType(source, R.id.ivAvgPercent2, "field 'ivAvgPercent2'", ImageView.class);
    target.tvAvgPercent3 = Utils.findRequiredViewAsType(source, R.id.tvAvgPercent3, "field 'tvAvgPercent3'", TextView.class);
    target.ivAvgPercent3 = Utils.findRequiredViewAsType(source, R.id.ivAvgPercent3, "field 'ivAvgPercent3'", ImageView.class);
    target.tvAvgPercent4 = Utils.findRequiredViewAsType(source, R.id.tvAvgPercent4, "field 'tvAvgPercent4'", TextView.class);
    target.ivAvgPercent4 = Utils.findRequiredViewAsType(source, R.id.ivAvgPercent4, "field 'ivAvgPercent4'", ImageView.class);
    target.tvLeaveLength = Utils.findRequiredViewAsType(source, R.id.tvLeaveLength, "field 'tvLeaveLength'", TextView.class);
    target.ivLeaveLength = Utils.findRequiredViewAsType(source, R.id.ivLeaveLength, "field 'ivLeaveLength'", ImageView.class);
    target.tvOnBedTime = Utils.findRequiredViewAsType(source, R.id.tvOnBedTime, "field 'tvOnBedTime'", TextView.class);
    target.ivOnBedTime = Utils.findRequiredViewAsType(source, R.id.ivOnBedTime, "field 'ivOnBedTime'", ImageView.class);
    target.tvClearTime = Utils.findRequiredViewAsType(source, R.id.tvClearTime, "field 'tvClearTime'", TextView.class);
    target.ivClearTime = Utils.findRequiredViewAsType(source, R.id.ivClearTime, "field 'ivClearTime'", ImageView.class);
    target.tvAvgLeaveLength = Utils.findRequiredViewAsType(source, R.id.tvAvgLeaveLength, "field 'tvAvgLeaveLength'", TextView.class);
    target.ivAvgLeaveLength = Utils.findRequiredViewAsType(source, R.id.ivAvgLeaveLength, "field 'ivAvgLeaveLength'", ImageView.class);
    target.tvAvgOnBedTime = Utils.findRequiredViewAsType(source, R.id.tvAvgOnBedTime, "field 'tvAvgOnBedTime'", TextView.class);
    target.ivAvgOnBedTime = Utils.findRequiredViewAsType(source, R.id.ivAvgOnBedTime, "field 'ivAvgOnBedTime'", ImageView.class);
    target.tvAvgClearTime = Utils.findRequiredViewAsType(source, R.id.tvAvgClearTime, "field 'tvAvgClearTime'", TextView.class);
    target.ivAvgClearTime = Utils.findRequiredViewAsType(source, R.id.ivAvgClearTime, "field 'ivAvgClearTime'", ImageView.class);
    target.tvAvgSleepLengthAdvice = Utils.findRequiredViewAsType(source, R.id.tvAvgSleepLengthAdvice, "field 'tvAvgSleepLengthAdvice'", TextView.class);
    target.tvAvgSleepLengthData = Utils.findRequiredViewAsType(source, R.id.tvAvgSleepLengthData, "field 'tvAvgSleepLengthData'", TextView.class);
    target.tvAvgSleepStartData = Utils.findRequiredViewAsType(source, R.id.tvAvgSleepStartData, "field 'tvAvgSleepStartData'", TextView.class);
    target.tvAvgSleepEndData = Utils.findRequiredViewAsType(source, R.id.tvAvgSleepEndData, "field 'tvAvgSleepEndData'", TextView.class);
    target.llNoPre1 = Utils.findRequiredViewAsType(source, R.id.llNoPre1, "field 'llNoPre1'", LinearLayout.class);
    target.llNoPre2 = Utils.findRequiredViewAsType(source, R.id.llNoPre2, "field 'llNoPre2'", LinearLayout.class);
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    // This view is fetched only as a plain View and not stored in a fragment field; it is kept in
    // view7f09027b instead.
    view = Utils.findRequiredView(source, R.id.ivPopClose, "method 'onclick'");
    view7f09027b = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled, so one tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on to the fragment's handler, which is where the close behaviour
        // is defined.
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the fragment's fields can still be cleared after this.target
    // is set to null below.
    TrendSleep2Fragment target = this.target;
    // A second call to unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields lets the fragment be collected even if
    // this binding object is kept.
    this.target = null;

    // Each field set in the constructor is cleared, so the fragment holds no views after its view
    // hierarchy is destroyed.
    target.tvGrade = null;
    target.llLabel = null;
    target.llLines = null;
    target.llSelect = null;
    target.rvSleep = null;
    target.tvSelectStart = null;
    target.tvSelectEnd = null;
    target.tvSleepLateny = null;
    target.ivSleepLateny = null;
    target.tvSleepLength = null;
    target.ivSleepLength = null;
    target.tvLeave = null;
    target.ivLeave = null;
    target.tvPercent1 = null;
    target.ivPercent1 = null;
    target.tvPercent2 = null;
    target.ivPercent2 = null;
    target.tvPercent3 = null;
    target.ivPercent3 = null;
    target.tvPercent4 = null;
    target.ivPercent4 = null;
    target.mPieChart = null;
    target.mPieAvgChart = null;
    target.tvAvgSleepStart = null;
    target.tvAvgSleepEnd = null;
    target.tvAvgLatency = null;
    target.ivAvgLatencyStatus = null;
    target.tvAvgSleepLength = null;
    target.ivAvgSleepLength = null;
    target.tvAvgLeave = null;
    target.ivAvgLeaveStatus = null;
    target.tvAvgPercent1 = null;
    target.ivAvgPercent1 = null;
    target.tvAvgPercent2 = null;
    target.ivAvgPercent2 = null;
    target.tvAvgPercent3 = null;
    target.ivAvgPercent3 = null;
    target.tvAvgPercent4 = null;
    target.ivAvgPercent4 = null;
    target.tvLeaveLength = null;
    target.ivLeaveLength = null;
    target.tvOnBedTime = null;
    target.ivOnBedTime = null;
    target.tvClearTime = null;
    target.ivClearTime = null;
    target.tvAvgLeaveLength = null;
    target.ivAvgLeaveLength = null;
    target.tvAvgOnBedTime = null;
    target.ivAvgOnBedTime = null;
    target.tvAvgClearTime = null;
    target.ivAvgClearTime = null;
    target.tvAvgSleepLengthAdvice = null;
    target.tvAvgSleepLengthData = null;
    target.tvAvgSleepStartData = null;
    target.tvAvgSleepEndData = null;
    target.llNoPre1 = null;
    target.llNoPre2 = null;
    target.ivExample = null;

    // Removes the listener, which holds the fragment, from the close view before the reference to
    // that view is dropped.
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
  }
}
