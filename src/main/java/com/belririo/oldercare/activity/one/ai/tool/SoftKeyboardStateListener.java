/*
 * Detects the soft keyboard by comparing the root view's visible window height on every global
 * layout pass. A drop of more than 200 pixels from the last recorded height is reported as the
 * keyboard showing, and a rise of more than 200 as it hiding; both report the difference as the
 * height. Changes that happen before a listener is set are recorded but not reported.
 */
package com.belririo.oldercare.activity.one.ai.tool;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardStateListener {
    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyboardChangeListener onSoftKeyboardChangeListener;
    public SoftKeyboardStateListener(View activityRootView) {
        this.rootView = activityRootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                // Zero means nothing has been measured yet, so the first pass only records a
                // baseline.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                // Example: the height was 1800 and is now 1000, a difference of 800, so
                // onKeyboardShow(800) is called. A change of 100 is ignored, but it still becomes
                // the new baseline.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyboardChangeListener != null) {
                        onSoftKeyboardChangeListener.onKeyboardShow(rootViewVisibleHeight - visibleHeight);
                    }
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyboardChangeListener != null) {
                        onSoftKeyboardChangeListener.onKeyboardHide(visibleHeight - rootViewVisibleHeight);
                    }
                }
                // The baseline moves on every pass, so each comparison is made against the latest
                // layout and not the first one.
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setOnSoftKeyboardChangeListener(OnSoftKeyboardChangeListener listener) {
        this.onSoftKeyboardChangeListener = listener;
    }

    public interface OnSoftKeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);
        void onKeyboardHide(int keyboardHeight);
    }
}
