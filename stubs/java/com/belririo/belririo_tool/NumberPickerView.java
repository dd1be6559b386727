// Stand-in for the maker's belririo_tool library (not in any registry; written from the app's calls only):
// a vertical number picker showing the current item and its neighbours. Its value runs minValue..maxValue and
// shows displayedValues[value - minValue] when displayed values are set (in code, or in the layout through a
// string-array attribute named "displayedValues"), else the number, with two digits below 10 ("07"). A vertical
// drag moves the value by whole items, a tap above/below the middle by one; each change by the user goes to
// OnValueChangeListener.
package com.belririo.belririo_tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private static final int SHOWN_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private float downY;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int res = "displayedValues".equals(attrs.getAttributeName(i)) ? attrs.getAttributeResourceValue(i, 0) : 0;
            if (res != 0) refreshByNewDisplayedValues(getResources().getStringArray(res));
        }
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setDisplayedValues(String[] values, boolean needRefresh) {
        displayedValues = values;
        if (needRefresh) invalidate();
    }

    /** New values, with the range reset to 0..values.length - 1. */
    public void refreshByNewDisplayedValues(String[] values) {
        displayedValues = values;
        minValue = 0;
        maxValue = values.length - 1;
        value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        value = Math.max(value, minValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        value = Math.min(value, maxValue);
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public String getContentByCurrValue() {
        return contentOf(value);
    }

    private String contentOf(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) return displayedValues[index];
        return v >= 0 && v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) SHOWN_ITEMS;
        paint.setTextSize(itemHeight * 0.5f);
        for (int i = -SHOWN_ITEMS / 2; i <= SHOWN_ITEMS / 2; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) continue;
            paint.setColor(i == 0 ? 0xFF333333 : 0xFFBBBBBB);
            float cy = getHeight() / 2f + i * itemHeight;
            canvas.drawText(contentOf(v), getWidth() / 2f, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float itemHeight = getHeight() / (float) SHOWN_ITEMS;
        int steps = Math.round((downY - event.getY()) / itemHeight);
        if (steps == 0) {
            float fromMiddle = event.getY() - getHeight() / 2f;
            if (Math.abs(fromMiddle) > itemHeight / 2) steps = fromMiddle > 0 ? 1 : -1;
        }
        int old = value;
        setValue(value + steps);
        if (value != old && listener != null) listener.onValueChange(this, old, value);
        return true;
    }
}
