package com.belririo.oldercare.activity.one.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.belririo_tool.dashview.DashboardViewSimple;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.tool.CircleProgressView;
import com.belririo.oldercare.out.chart.BarChartCustom;
import com.belririo.oldercare.out.chart.CombinedChartCustom;
import com.belririo.oldercare.out.chart.LineChartCustom;
import com.belririo.oldercare.out.ui.SleepChartSmallView;
import com.king.view.arcseekbar.ArcSeekBar;

/**
 * Meant to be created once per inflated layout and released through unbind; one instance serves
 * one target for its whole bound lifetime.
 */
public class Report3DFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value here also marks this binding as already released.
   */
  private Report3DFragment target;

  /**
   * Each of these view fields holds one view that received a click listener, so unbind can later
   * remove it; they pair one-to-one with the setOnClickListener(null) calls in unbind.
   */
  private View view2131361903;

  private View view2131361929;

  private View view2131361963;

  private View view2131361949;

  private View view2131361995;

  private View view2131361997;

  private View view2131361998;

  private View view2131361999;

  private View view2131362000;

  private View view2131362001;

  private View view2131362002;

  private View view2131361991;

  private View view2131362007;

  private View view2131362003;

  private View view2131362004;

  private View view2131361814;

  /**
   * Every id looked up here must exist under source, or ButterKnife's findRequiredView throws
   * IllegalStateException. The quoted description becomes part of that message, naming the field
   * or method that needed the view. Fields are assigned before listeners, so the fragment's fields
   * are set by the time a click can arrive.
   */
  public Report3DFragment_ViewBinding(final Report3DFragment target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast, so any view type with this id satisfies the binding.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    // A view that is both a field and a click source is found once, then cast separately. The same
    // instance goes into the fragment field, the local field kept for unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClickView5'");
    target.tvPre = Utils.castView(view, R.id.tvPre, "field 'tvPre'", TextView.class);
    view2131361929 = view;
    // The anonymous listener captures target itself rather than this binding, so clearing
    // this.target in unbind does not cut the link; only removing the listener from the view does.
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread runs its
    // next posted task, then hands the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView5(p0);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    // tvNext shares onClickView5 with tvPre, so that method can only tell previous from next by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClickView5'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131361963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView5(p0);
      }
    });
    // reportDate is the only view whose clicks go to onClickView4.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView4'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView4(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast. A view of the wrong class under this id
    // fails here, at bind time, with an IllegalStateException, instead of later inside the
    // fragment.
    target.cp0 = Utils.findRequiredViewAsType(source, R.id.cp0, "field 'cp0'", CircleProgressView.class);
    // Like fakeStatusBar, vCircle is bound as a plain View with no type check.
    target.vCircle = Utils.findRequiredView(source, R.id.vCircle, "field 'vCircle'");
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboardView, "field 'dashboardView'", DashboardViewSimple.class);
    target.dashboardView2 = Utils.findRequiredViewAsType(source, R.id.dashboardView2, "field 'dashboardView2'", DashboardViewSimple.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvAhi = Utils.findRequiredViewAsType(source, R.id.tvAhi, "field 'tvAhi'", TextView.class);
    target.tvHeartHealth = Utils.findRequiredViewAsType(source, R.id.tvHeartHealth, "field 'tvHeartHealth'", TextView.class);
    target.tvCareTip = Utils.findRequiredViewAsType(source, R.id.tvCareTip, "field 'tvCareTip'", TextView.class);
    target.tvData0 = Utils.findRequiredViewAsType(source, R.id.tvData0, "field 'tvData0'", TextView.class);
    target.tvData01 = Utils.findRequiredViewAsType(source, R.id.tvData01, "field 'tvData01'", TextView.class);
    target.tvDate0 = Utils.findRequiredViewAsType(source, R.id.tvDate0, "field 'tvDate0'", TextView.class);
    target.tvStatus0 = Utils.findRequiredViewAsType(source, R.id.tvStatus0, "field 'tvStatus0'", TextView.class);
    target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tvData1, "field 'tvData1'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tvDate1, "field 'tvDate1'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
    target.tvData2 = Utils.findRequiredViewAsType(source, R.id.tvData2, "field 'tvData2'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tvDate2, "field 'tvDate2'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    target.tvData3 = Utils.findRequiredViewAsType(source, R.id.tvData3, "field 'tvData3'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tvDate3, "field 'tvDate3'", TextView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tvStatus3, "field 'tvStatus3'", TextView.class);
    target.tvData4 = Utils.findRequiredViewAsType(source, R.id.tvData4, "field 'tvData4'", TextView.class);
    target.tvDate4 = Utils.findRequiredViewAsType(source, R.id.tvDate4, "field 'tvDate4'", TextView.class);
    target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tvStatus4, "field 'tvStatus4'", TextView.class);
    target.tvData5 = Utils.findRequiredViewAsType(source, R.id.tvData5, "field 'tvData5'", TextView.class);
    target.tvDate5 = Utils.findRequiredViewAsType(source, R.id.tvDate5, "field 'tvDate5'", TextView.class);
    target.tvStatus5 = Utils.findRequiredViewAsType(source, R.id.tvStatus5, "field 'tvStatus5'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // The six chart slots use four different view classes: chart0 a SleepChartSmallView, chart1,
    // chart2 and chart4 LineChartCustom, chart3 a CombinedChartCustom and chart5 a BarChartCustom.
    // Swapping chart types in the layout therefore breaks binding, not just drawing.
    target.chart0 = Utils.findRequiredViewAsType(source, R.id.chart0, "field 'chart0'", SleepChartSmallView.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChartCustom.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", LineChartCustom.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", CombinedChartCustom.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'chart4'", LineChartCustom.class);
    target.chart5 = Utils.findRequiredViewAsType(source, R.id.chart5, "field 'chart5'", BarChartCustom.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    // Both arc bars come from the arcseekbar library's ArcSeekBar class and are held only as
    // fields; no listener is attached to them here.
    target.arcStatusBar1 = Utils.findRequiredViewAsType(source, R.id.arcStatusBar1, "field 'arcStatusBar1'", ArcSeekBar.class);
    target.arcStatusBar2 = Utils.findRequiredViewAsType(source, R.id.arcStatusBar2, "field 'arcStatusBar2'", ArcSeekBar.class);
    target.tvAhiStatus = Utils.findRequiredViewAsType(source, R.id.tvAhiStatus, "field 'tvAhiStatus'", TextView.class);
    target.tvHeartHealthStatus = Utils.findRequiredViewAsType(source, R.id.tvHeartHealthStatus, "field 'tvHeartHealthStatus'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tvAhiUnit = Utils.findRequiredViewAsType(source, R.id.tvAhiUnit, "field 'tvAhiUnit'", TextView.class);
    target.tvHeartHealthUnit = Utils.findRequiredViewAsType(source, R.id.tvHeartHealthUnit, "field 'tvHeartHealthUnit'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.llData0 = Utils.findRequiredViewAsType(source, R.id.llData0, "field 'llData0'", LinearLayout.class);
    target.llData1 = Utils.findRequiredViewAsType(source, R.id.llData1, "field 'llData1'", LinearLayout.class);
    target.llData2 = Utils.findRequiredViewAsType(source, R.id.llData2, "field 'llData2'", LinearLayout.class);
    target.llData3 = Utils.findRequiredViewAsType(source, R.id.llData3, "field 'llData3'", LinearLayout.class);
    target.llData4 = Utils.findRequiredViewAsType(source, R.id.llData4, "field 'llData4'", LinearLayout.class);
    target.llData5 = Utils.findRequiredViewAsType(source, R.id.llData5, "field 'llData5'", LinearLayout.class);
    target.tvData4Unit = Utils.findRequiredViewAsType(source, R.id.tvData4Unit, "field 'tvData4Unit'", TextView.class);
    // ivFreshReport is the only view routed to onClickView2.
    view = Utils.findRequiredView(source, R.id.ivFreshReport, "field 'ivFreshReport' and method 'onClickView2'");
    target.ivFreshReport = Utils.castView(view, R.id.ivFreshReport, "field 'ivFreshReport'", ImageView.class);
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    // tvConnect and tvGoFront both call onClickView6, so that method receives either view and must
    // use the argument to tell them apart.
    view = Utils.findRequiredView(source, R.id.tvConnect, "field 'tvConnect' and method 'onClickView6'");
    target.tvConnect = Utils.castView(view, R.id.tvConnect, "field 'tvConnect'", TextView.class);
    view2131361995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView6(p0);
      }
    });
    target.ll0 = Utils.findRequiredViewAsType(source, R.id.ll0, "field 'll0'", LinearLayout.class);
    // rl0 through rl5 get listeners but no fragment field, so the view field stored here is the
    // only reference unbind has for detaching them. All six go to onViewClick, which must tell the
    // rows apart by the clicked view, for example through its id.
    view = Utils.findRequiredView(source, R.id.rl0, "method 'onViewClick'");
    view2131361997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl1, "method 'onViewClick'");
    view2131361998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "method 'onViewClick'");
    view2131361999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "method 'onViewClick'");
    view2131362000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4, "method 'onViewClick'");
    view2131362001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "method 'onViewClick'");
    view2131362002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvGoFront has no fragment field, only the shared onClickView6 handler.
    view = Utils.findRequiredView(source, R.id.tvGoFront, "method 'onClickView6'");
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView6(p0);
      }
    });
    // The pairing between stored field and view is arbitrary: llRealTime goes into view2131362004
    // here. What matters is that unbind clears the same field it was stored in.
    view = Utils.findRequiredView(source, R.id.llRealTime, "method 'onClickView7'");
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView7(p0);
      }
    });
    // ivCare is the only view bound to onViewClick3, and it has no fragment field.
    view = Utils.findRequiredView(source, R.id.ivCare, "method 'onViewClick3'");
    view2131361814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    // ivPlayMusic and llBottom, bound next, both call onViewClick2. Neither has a fragment field,
    // so the handler sees them only as its argument.
    view = Utils.findRequiredView(source, R.id.ivPlayMusic, "method 'onViewClick2'");
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view2131362003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
  }

  /**
   * Undoes the constructor and may run only once per binding. Until the fragment stops using its
   * views, the fragment should not call this.
   */
  @Override
  public void unbind() {
    Report3DFragment target = this.target;
    // A second call finds this.target already null and throws, so a double unbind fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local first, so the fragment's fields can still be cleared below after
    // the binding drops its own reference.
    this.target = null;

    // Clears each fragment field the constructor set, in the same order. Fragment code that reads
    // these fields after unbind gets null and will throw if it dereferences them.
    target.fakeStatusBar = null;
    target.tvPre = null;
    target.tvSelect = null;
    target.tvNext = null;
    target.reportDate = null;
    target.cp0 = null;
    target.vCircle = null;
    target.dashboardView = null;
    target.dashboardView2 = null;
    target.tvBalance = null;
    target.tvAhi = null;
    target.tvHeartHealth = null;
    target.tvCareTip = null;
    target.tvData0 = null;
    target.tvData01 = null;
    target.tvDate0 = null;
    target.tvStatus0 = null;
    target.tvData1 = null;
    target.tvDate1 = null;
    target.tvStatus1 = null;
    target.tvData2 = null;
    target.tvDate2 = null;
    target.tvStatus2 = null;
    target.tvData3 = null;
    target.tvDate3 = null;
    target.tvStatus3 = null;
    target.tvData4 = null;
    target.tvDate4 = null;
    target.tvStatus4 = null;
    target.tvData5 = null;
    target.tvDate5 = null;
    target.tvStatus5 = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;
    target.chart0 = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.chart4 = null;
    target.chart5 = null;
    target.iv0 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.arcStatusBar1 = null;
    target.arcStatusBar2 = null;
    target.tvAhiStatus = null;
    target.tvHeartHealthStatus = null;
    target.tv0 = null;
    target.tvAhiUnit = null;
    target.tvHeartHealthUnit = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.llData0 = null;
    target.llData1 = null;
    target.llData2 = null;
    target.llData3 = null;
    target.llData4 = null;
    target.llData5 = null;
    target.tvData4Unit = null;
    target.ivFreshReport = null;
    target.llConnect = null;
    target.tvConnect = null;
    target.ll0 = null;

    // Each stored view was set in the constructor, so none is null here. Removing the listener
    // matters because each anonymous listener holds the fragment, and a view that outlives the
    // fragment would otherwise keep it reachable. The sixteen pairs below match the sixteen
    // listeners attached in the constructor.
    view2131361929.setOnClickListener(null);
    view2131361929 = null;
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
    view2131361997.setOnClickListener(null);
    view2131361997 = null;
    view2131361998.setOnClickListener(null);
    view2131361998 = null;
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
    view2131362000.setOnClickListener(null);
    view2131362000 = null;
    view2131362001.setOnClickListener(null);
    view2131362001 = null;
    view2131362002.setOnClickListener(null);
    view2131362002 = null;
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
    view2131361814.setOnClickListener(null);
    view2131361814 = null;
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
    view2131362003.setOnClickListener(null);
    view2131362003 = null;
  }
}
