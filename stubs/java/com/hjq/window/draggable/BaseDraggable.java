// Stand-in for EasyWindow (not served by any registry): receives the window's touches and moves the window.
package com.hjq.window.draggable;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.window.EasyWindow;

public abstract class BaseDraggable {
    private View decorView;

    /** Called by EasyWindow.show() with the window's root view. */
    public void start(View decorView) {
        this.decorView = decorView;
    }

    public abstract boolean onDragWindow(EasyWindow<?> window, View view, MotionEvent event);

    public View getDecorView() {
        return decorView;
    }

    /** Moves the window so its top-left corner is at screen point (x, y), kept inside the activity's content. */
    public void updateLocation(float x, float y) {
        ViewGroup parent = (ViewGroup) decorView.getParent();
        if (parent == null) return;
        int[] origin = new int[2];
        parent.getLocationOnScreen(origin);
        x -= origin[0];
        y -= origin[1];
        x = Math.max(0, Math.min(x, parent.getWidth() - decorView.getWidth()));
        y = Math.max(0, Math.min(y, parent.getHeight() - decorView.getHeight()));
        decorView.setTranslationX(x - decorView.getLeft());
        decorView.setTranslationY(y - decorView.getTop());
    }

    /** Whether the finger moved further than the touch slop between the two points. */
    protected boolean isFingerMove(float downX, float upX, float downY, float upY) {
        int slop = android.view.ViewConfiguration.get(decorView.getContext()).getScaledTouchSlop();
        return Math.abs(upX - downX) >= slop || Math.abs(upY - downY) >= slop;
    }

    protected void dispatchStartDraggingCallback() {
    }

    protected void dispatchExecuteDraggingCallback() {
    }

    protected void dispatchStopDraggingCallback() {
    }
}
