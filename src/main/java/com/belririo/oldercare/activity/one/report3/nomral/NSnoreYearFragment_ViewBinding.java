/*
 * Binds NSnoreYearFragment's views from the inflated layout and wires its three click targets to
 * the fragment's handlers; unbind undoes this. Each lookup goes through Butter Knife Utils with a
 * description naming the field or method it serves. Clicks go through DebouncingOnClickListener
 * before reaching the fragment. unbind is meant to run once: the cleared target makes a second
 * call throw.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class  NSnoreYearFragment_ViewBinding implements Unbinder{
    /**
     * Set to null by unbind, which uses this to detect a repeated call.
     */
    private NSnoreYearFragment target;

    /**
     * These clickable views are kept so that unbind can remove their listeners.
     */
    private View reportDateView;
    private View ivVoiceView;
    private View llBottomView;

    public NSnoreYearFragment_ViewBinding(NSnoreYearFragment target , View source){
        this.target = target;

        View view;

        // reportDate is both a bound field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.reportDate ,"field 'reportDate' and method 'onClickView'");
        reportDateView=view;
        target.reportDate = Utils.castView(view, R.id.reportDate,"field 'reportDate'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVoice ,"field 'ivVoice' and method 'onViewClick3'");
        ivVoiceView=view;
        target.ivVoice = Utils.castView(view, R.id.ivVoice,"field 'ivVoice'", ImageView.class);

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick3(p0);
            }
        });


        target.tvChart0 = Utils.findRequiredViewAsType(source,R.id.tvChart0,"field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source,R.id.tvChart1,"field 'tvChart1'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source,R.id.chart,"field 'chart'", TopRoundBarChartInViewPager.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source,R.id.tvSuggestion,"field 'tvSuggestion'", TextView.class);
        target.tvCareTip0 = Utils.findRequiredViewAsType(source,R.id.tvCareTip0,"field 'tvCareTip0'", TextView.class);
        target.tvCareTip1 = Utils.findRequiredViewAsType(source,R.id.tvCareTip1,"field 'tvCareTip1'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source,R.id.tvReason,"field 'tvReason'", TextView.class);


        // llBottom has only a click handler and no field in the fragment.
        view = Utils.findRequiredView(source, R.id.llBottom ,"method 'onViewClick2'");
        llBottomView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick2(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NSnoreYearFragment temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fragment's fields stops it from holding on to views after unbind.
        target = null;
        temp.reportDate = null;
        temp.ivVoice = null;

        temp.tvChart0 = null;
        temp.tvChart1 = null;
        temp.chart = null;

        temp.tvSuggestion = null;
        temp.tvCareTip0 = null;
        temp.tvCareTip1 = null;
        temp.tvReason = null;



        // The listeners capture the binding's target, so they are removed before the view
        // references are dropped.
        reportDateView.setOnClickListener(null);
        reportDateView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;

        llBottomView.setOnClickListener(null);
        llBottomView = null;

    }


}
