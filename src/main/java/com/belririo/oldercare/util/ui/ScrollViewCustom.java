/*
 * Plain ScrollView subclass for XML layouts; it only forwards the inflation constructor.
 */
package com.belririo.oldercare.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewCustom extends ScrollView {

    public ScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
