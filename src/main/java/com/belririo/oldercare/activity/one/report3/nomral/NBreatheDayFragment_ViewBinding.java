/*
 * Binds a breathing day report fragment to its layout: it finds each required view by id, assigns
 * typed views such as the status arc, AHI and variance texts, line chart, item rows and care tips
 * to the fragment's fields, and registers click handlers that call back into the fragment. Views
 * used only as click targets (the bottom bar, two tip icons and three item rows) are kept in this
 * object's own fields instead. unbind, which may run only once, clears the fragment's fields and
 * detaches every listener that the constructor set. The lookup must happen after the layout is
 * inflated, since any missing id aborts binding.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.out.chart.LineChartCustom;

/**
 * Pairs one fragment with its views for a single bind/unbind cycle; it holds nine listener views
 * so they can be released later.
 */
public class NBreatheDayFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, where the null means the bindings are
     * already cleared.
     */
    private NBreatheDayFragment target;

    /**
     * Each of these nine fields records a view given a click listener; ivTip and llItem views
     * exist only here, not on the fragment.
     */
    private View reportDateClick;
    private View ivVoiceClick;
    private View tvInfoClick;
    private View llBottomView;
    private View ivTip0View;
    private View ivTip1View;
    private View llItem0View;
    private View llItem1View;
    private View llItem2View;

    public NBreatheDayFragment_ViewBinding(final NBreatheDayFragment target, View source) {
        this.target = target;

        View view;
        // A missing reportDate id throws IllegalStateException with this description; views
        // already bound by earlier lines stay assigned.
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        // The cast checks the view is a TextView and throws otherwise.
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        reportDateClick = view;
        // The debouncing listener ignores clicks until its posted re-enable runs, so repeated taps
        // in quick succession reach onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
        // ivVoice must be an ImageView; its clicks go to onViewClick3.
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        ivVoiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });
        // arcStatusBar must be the app's ArcStatusBar type; findRequiredViewAsType does lookup and
        // cast together and fails on a missing id or wrong type.
        target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvAhiNum = Utils.findRequiredViewAsType(source, R.id.tvAhiNum, "field 'tvAhiNum'", TextView.class);
        target.tvAhiStatus = Utils.findRequiredViewAsType(source, R.id.tvAhiStatus, "field 'tvAhiStatus'", TextView.class);
        target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
        target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
        // The chart is bound as a LineChartCustom, so the layout's chart element must be that
        // class.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartCustom.class);
        target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
        target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        tvInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped here because onShowMore has no parameter.
                target.onShowMore();
            }
        });
        // The care tip texts are bound after tvInfo; order does not matter for success, but the
        // first missing id stops binding of everything after it.
        target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
        target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
        // llBottom is only a click target, so it is stored in llBottomView and never assigned to
        // the fragment.
        view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
        // ivTip0 and ivTip1 both route to showTips2, which receives the tapped icon as p0 to tell
        // them apart.
        view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
        ivTip0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
        ivTip1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips2(p0);
            }
        });
        // The three item rows share showTips in the same way, each passing itself as p0.
        view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
        llItem0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
        llItem1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
        llItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy and nulling the field before any cleanup makes a repeated call fail
        // at the check below.
        NBreatheDayFragment target = this.target;
        // A second unbind throws IllegalStateException rather than dereferencing the already
        // nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the fragment so it no longer references
        // this layout.
        target.reportDate = null;
        target.ivVoice = null;
        target.arcStatusBar = null;
        target.tvStatus = null;
        target.tvAhiNum = null;
        target.tvAhiStatus = null;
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
        target.tvSuggestion = null;
        target.tvReason = null;
        target.llInfo = null;
        target.tvInfo = null;
        target.tvCareTip0 = null;
        target.tvCareTip1 = null;

        // Removing each listener breaks the reference from the view to the fragment captured by
        // the anonymous listener; clearing the field then releases the view from this binding.
        reportDateClick.setOnClickListener(null);
        reportDateClick = null;
        ivVoiceClick.setOnClickListener(null);
        ivVoiceClick = null;
        tvInfoClick.setOnClickListener(null);
        tvInfoClick = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        // The tip icons and item rows are released the same way, even though the fragment never
        // held them.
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
    }
}
