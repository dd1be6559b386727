// Stand-in for EasyWindow (not served by any registry): drags the window with the finger.
package com.hjq.window.draggable;

import android.view.MotionEvent;
import android.view.View;

import com.hjq.window.EasyWindow;

public class MovingDraggable extends BaseDraggable {
    private float downX;
    private float downY;
    private boolean moving;

    @Override
    public boolean onDragWindow(EasyWindow<?> window, View view, MotionEvent event) {
        // No start, move or stop dragging callback is dispatched here, unlike the library's
        // MovingDraggable.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving || isFingerMove(downX, event.getX(), downY, event.getY())) {
                    moving = true;
                    updateLocation(event.getRawX() - downX, event.getRawY() - downY);
                }
                break;
            default:
                break;
        }
        return moving;
    }
}
