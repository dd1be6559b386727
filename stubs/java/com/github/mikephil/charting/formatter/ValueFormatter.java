// Stand-in for MPAndroidChart (not served by any registry): turns axis and data values into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        float rounded = Math.round(value * 10f) / 10f;
        if (rounded == Math.rint(rounded)) {
            return String.valueOf((long) rounded);
        }
        return String.valueOf(rounded);
    }
}
