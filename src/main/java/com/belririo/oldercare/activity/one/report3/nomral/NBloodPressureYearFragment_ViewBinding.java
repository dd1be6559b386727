/*
 * Wires a blood-pressure year report fragment to its inflated layout by looking up each view by
 * resource id, storing the typed views into the fragment's fields and attaching click handlers
 * that forward to the fragment's methods. The constructor does all lookups and listener
 * registration in one pass and needs every listed id to be present in the source view tree. unbind
 * reverses this: it nulls the fragment's view fields and removes every listener it registered. The
 * two must be paired: construct once when the layout is ready, unbind once when the views are
 * discarded.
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
import com.belririo.oldercare.out.chart.LineChartCustom;

/**
 * Holds a target fragment plus every view that received a click listener, so unbind can reach
 * those views even when the fragment has no field for them.
 */
public class NBloodPressureYearFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a second
     * call.
     */
    private NBloodPressureYearFragment target;

    /**
     * Views whose listeners unbind must remove; llBottomView and the llItem views are kept only
     * here, because the fragment has no field for them.
     */
    private View reportDateClick;
    private View ivVoiceClick;
    private View tvInfoClick;
    private View llBottomView;
    private View llItem0View;
    private View llItem1View;
    private View llItem2View;

    public NBloodPressureYearFragment_ViewBinding(final NBloodPressureYearFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // absent, so a layout missing reportDate fails at bind time rather than later with a null
        // field.
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        // castView fails if the view found under this id is not a TextView.
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        reportDateClick = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // quick double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        ivVoiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });
        // Views with no click handler are looked up and cast in one call; a missing id or wrong
        // type fails the same way as above.
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartCustom.class);
        target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
        target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
        target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
        target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
        target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        tvInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onShowMore takes no argument, so the clicked view p0 is not passed on.
                target.onShowMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
        // All three llItem rows share showTips, so the handler must tell them apart through the
        // view p0 it receives.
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
        // Reads the target into a local and clears the field first, so any later unbind call hits
        // the check below.
        NBloodPressureYearFragment target = this.target;
        // Calling unbind twice throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields keeps it from holding the discarded layout after
        // unbind.
        target.reportDate = null;
        target.ivVoice = null;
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
        target.tvCareTip0 = null;
        target.tvCareTip1 = null;
        target.tvReason = null;
        target.llInfo = null;
        target.tvInfo = null;

        // Each anonymous listener captures the fragment, so removing it drops the view-to-fragment
        // reference; the view field is then cleared as well.
        reportDateClick.setOnClickListener(null);
        reportDateClick = null;
        ivVoiceClick.setOnClickListener(null);
        ivVoiceClick = null;
        tvInfoClick.setOnClickListener(null);
        tvInfoClick = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        llItem0View.setOnClickListener(null);
        llItem0View = null;
        llItem1View.setOnClickListener(null);
        llItem1View = null;
        llItem2View.setOnClickListener(null);
        llItem2View = null;
    }
}
