// Stand-in for MPAndroidChart (not served by any registry): easing functions; animations are not run here, so they are only carried along.
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
}
