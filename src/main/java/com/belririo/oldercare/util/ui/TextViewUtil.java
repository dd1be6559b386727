/*
 * Fluent wrapper that attaches size, style and color spans to one shared SpannableStringBuilder
 * and returns that builder from build(). Each span uses exclusive bounds, so text inserted later
 * at either edge does not take on the style.
 */
package com.belririo.oldercare.util.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.belririo.oldercare.out.chart.tool.AppProUtils;

/**
 * Chains spans onto a SpannableStringBuilder over [start, end).
 */
public class TextViewUtil {
    private final SpannableStringBuilder builder;

    public TextViewUtil(SpannableStringBuilder builder) {
        this.builder = builder;
    }

    public TextViewUtil setSizeSpanSpToPx(Context context, int start, int end, int sizeSp) {
        // The size is given in sp and converted to px here, because AbsoluteSizeSpan is built with
        // its default pixel unit.
        builder.setSpan(new AbsoluteSizeSpan(AppProUtils.sp2px(context, sizeSp)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * @param style a Typeface style, e.g. Typeface.BOLD
     */
    public TextViewUtil setStyleSpan(Context context, int start, int end, int style) {
        builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public TextViewUtil setForegroundColorSpan(Context context, int start, int end, int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
