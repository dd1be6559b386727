// Stand-in for MPAndroidChart (not served by any registry): a plain x/y point (marker offsets, entry positions).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
