/*
 * Shows a bottom sheet describing one TipBody: its title, tip text, an optional range, an optional
 * coloured status with a slide bar, and a main value. The main value is displayed according to
 * contentType. Every text size has a larger variant that is used when UserDataCache reports elder
 * mode.
 */
package com.belririo.oldercare.out.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.cache.UserDataCache;
import com.lxj.xpopup.core.BottomPopupView;

public class TipBottomPopup extends BottomPopupView {
    TipBody bean;
    public TipBottomPopup(Context context, TipBody bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        TextView tvStatus = findViewById(R.id.tvStatus);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        TextView tvContentUnit = findViewById(R.id.tvContentUnit);
        TextView tvRange = findViewById(R.id.tvRange);
        TextView tvTip = findViewById(R.id.tvTip);
        View vSlide = findViewById(R.id.vSlide);
        // Elder mode raises each text size by 4 for the title, status, range, tip and value, for
        // example 24 to 28 for the title.
        boolean isElder = UserDataCache.getInstance().isElderMode();
        tvTitle.setTextSize(isElder?28:24);
        tvStatus.setTextSize(isElder?22:18);
        tvRange.setTextSize(isElder?22:18);
        tvTip.setTextSize(isElder?20:16);
        tvTip.setText(bean.tip);
        if (bean != null) {
            tvTitle.setText(bean.title);
        }
        // The range line is hidden when the range is null or empty, rather than showing a blank
        // line.
        if (!TextUtils.isEmpty(bean.range)) {
            tvRange.setVisibility(VISIBLE);
            tvRange.setText(bean.range);
        } else {
            tvRange.setVisibility(GONE);
        }
        // The status text and the slide bar are always shown or hidden together.
        if (bean.hadStatus) {
            vSlide.setVisibility(VISIBLE);
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText(bean.status);
            tvStatus.setTextColor(bean.statusColor);
        } else {
            vSlide.setVisibility(GONE);
            tvStatus.setVisibility(GONE);
        }
        switch (bean.contentType) {
            // DEFAULT and PRESSURE set identical text and sizes.
            case DEFAULT:
                tvContent.setText(bean.content0);
                tvContentUnit.setText(bean.content0Unit);
                tvContent.setTextSize(isElder?40:36);
                tvContentUnit.setTextSize(isElder?22:18);
                break;
            case PRESSURE:
                tvContent.setText(bean.content0);
                tvContentUnit.setText(bean.content0Unit);
                tvContent.setTextSize(isElder?40:36);
                tvContentUnit.setTextSize(isElder?22:18);
                break;
            case SLEEPTIME:
                // "--" is a placeholder and is shown as it is; any other content0 must be a whole
                // number of minutes, or parseInt throws.
                if (bean.content0.equals("--")) {
                    tvContent.setText(bean.content0);
                } else {
                    // The minutes are split into hours and minutes, padding the minutes to two
                    // digits: 125 becomes hour 2 and minute "05", while 45 becomes hour 0 and goes
                    // to the minutes-only overload as "45".
                    int am = Integer.parseInt(bean.content0);
                    int hour = am / 60;
                    int minute = am % 60;
                    String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                    if (hour > 0) {
                        tvContent.setText(NumberTool.buildSleepTime(getContext(), String.valueOf(hour), minuteStr, isElder?40:36, isElder?22:18));
                    } else {
                        tvContent.setText(NumberTool.buildSleepTime(getContext(), minuteStr, isElder?40:36, isElder?22:18));
                    }
                }
                // Sleep time leaves the separate unit view empty.
                tvContentUnit.setText("");
                tvContentUnit.setTextSize(isElder?22:18);
                break;
            default:
                break;
        }
    }

}
