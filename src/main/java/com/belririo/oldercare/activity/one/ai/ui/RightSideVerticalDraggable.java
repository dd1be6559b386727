/*
 * Lets an EasyWindow floating view be dragged only up and down while it stays pinned to the right
 * screen edge. On ACTION_DOWN a drag is enabled only if llLeft is visible or the touch lands
 * within the horizontal span of draggable_image. Moves then shift the window vertically. Start and
 * execute callbacks fire once the finger has travelled far enough, and stop fires on release. The
 * return value tells the window whether to consume the event.
 */
package com.belririo.oldercare.activity.one.ai.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.window.EasyWindow;
import com.hjq.window.draggable.MovingDraggable;
import com.belririo.oldercare.R;

public class RightSideVerticalDraggable extends MovingDraggable {

    private boolean mTouchMoving;
    private float mViewDownY;
    private boolean canTouch = false;

    @Override
    public boolean onDragWindow(EasyWindow<?> window, View view, MotionEvent event) {
        // The view must contain llLeft; only draggable_image is checked for null.
        LinearLayout llLeft = view.findViewById(R.id.llLeft);
        final View draggableImage = view.findViewById(R.id.draggable_image);
        if (draggableImage != null) {
            // 获取图片在屏幕上的位置
            final int[] location = new int[2];
            draggableImage.getLocationOnScreen(location);
            // The span is in screen coordinates, matching the getRawX comparison below.
            int startX = location[0];
            int endX = startX + draggableImage.getWidth();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewDownY = event.getY();
                    mTouchMoving = false; // Default to not moving
                    // Dragging is allowed while the left panel is shown or the touch starts on the image
                    if (llLeft.getVisibility() == View.VISIBLE
                            || (event.getRawX() >= startX && event.getRawX() <= endX)) {
                        canTouch = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(canTouch) {
                        // Raw screen Y minus the in-view Y recorded at down gives the screen Y
                        // where the view's top must sit to keep the touched point under the
                        // finger.
                        float offsetY = event.getRawY() - mViewDownY;
                        // The first argument is ignored by the override of updateLocation below.
                        updateLocation(view.getWidth(), offsetY);
                        if (mTouchMoving) {
                            dispatchExecuteDraggingCallback();
                        } else if (isFingerMove(0, 0, mViewDownY, event.getY())) {
                            mTouchMoving = true;
                            dispatchStartDraggingCallback();
                        }
                    }
                    // This stays false until movement is recognised, so a plain tap is not
                    // intercepted.
                    return mTouchMoving; // Indicate whether to intercept the event
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mTouchMoving) {
                        dispatchStopDraggingCallback();
                    }
                    // The return value is taken before finally runs, so a drag that just ended
                    // still reports true while the flags reset for the next gesture.
                    try{
                        return mTouchMoving; // Whether to intercept the motion event
                    } finally {
                        // Reset state variables
                        mTouchMoving = false;
                        canTouch = false;
                    }
                default:
                    break;
            }
            return mTouchMoving; // 返回是否拦截事件
        }
        return false;
    }

    private int getScreenWidth() {
        return getDecorView().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void updateLocation(float offsetX, float offsetY) {
        // offsetX is replaced by screen width minus window width, which keeps the window flush
        // right. Example: a 1080-pixel screen and a 200-pixel window give x = 880.
        super.updateLocation(getScreenWidth() - getDecorView().getWidth(), offsetY);
    }
}
