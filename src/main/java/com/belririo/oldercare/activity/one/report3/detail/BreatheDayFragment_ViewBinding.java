/*
 * Connects a BreatheDayFragment to the views in its layout, and later detaches it. The constructor
 * resolves each id in source in a fixed order. reportDate and ivVoice become fragment fields with
 * click handlers, and a block of status, number, chart and tip views become plain fields. The
 * bottom bar, two tip icons and three item rows only receive debounced listeners that call back
 * into the fragment. unbind reverses both parts once: it clears the fragment's fields, then strips
 * and forgets each listener view held here.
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
import com.belririo.oldercare.out.chart.LineChartCustom;

public class BreatheDayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses a null here to detect a repeated
     * call.
     */
    private BreatheDayFragment target;

    /**
     * Only the views that got a listener are kept, so unbind can detach them; read-only views such
     * as arcStatusBar need no entry here.
     */
    private View reportDateView;
    private View ivVoiceView;
    private View llBottomView;
    private View ivTip0View;
    private View ivTip1View;
    private View llItem0View;
    private View llItem1View;
    private View llItem2View;

    public BreatheDayFragment_ViewBinding(final BreatheDayFragment target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps here because the same view is both a fragment field
        // and a listener host; castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
        target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
        reportDateView = view;
        // The listener holds the fragment through the captured final parameter, independent of
        // this.target, so only setOnClickListener(null) in unbind breaks that link.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Same dual role as reportDate, but the view must be an ImageView and clicks go to
        // onViewClick3.
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });
        // The layout view must be an ArcStatusBar (or a subclass) or this call throws, stopping
        // construction with the fields above already bound.
        target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvAhiNum = Utils.findRequiredViewAsType(source, R.id.tvAhiNum, "field 'tvAhiNum'", TextView.class);
        target.tvAhiStatus = Utils.findRequiredViewAsType(source, R.id.tvAhiStatus, "field 'tvAhiStatus'", TextView.class);
        target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
        target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
        // From here to tvCareTip1 the views get no listener; they exist only for the fragment to
        // fill in, and chart must cast to LineChartCustom.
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
        view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
        // Both tip icons go to showTips2, a handler separate from the rows' showTips; the tapped
        // icon is passed as p0 so the handler can tell them apart.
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
        // The three rows share showTips and differ only in the view passed as p0.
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
        BreatheDayFragment target = this.target;
        // The check runs before any field is touched, so a second call throws instead of
        // dereferencing the listener views nulled on the first pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the fragment's references to views that belong to the detached
        // layout.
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
        target.tvCareTip0 = null;
        target.tvCareTip1 = null;

        // Each view loses its listener before its reference is dropped; otherwise the listener's
        // captured fragment would stay reachable through the view.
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
    }
}
