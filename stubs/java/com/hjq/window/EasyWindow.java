// Stand-in for EasyWindow (not served by any registry): the "window" is its content view laid over the activity's
// content at the given gravity; a draggable sees the window's touches (and takes them over once it drags) and moves it.
package com.hjq.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.window.draggable.BaseDraggable;

public class EasyWindow<X extends EasyWindow<?>> {
    private final Activity activity;
    private final FrameLayout decorView;
    private View contentView;
    private int gravity = Gravity.CENTER;
    private BaseDraggable draggable;

    private EasyWindow(Activity activity) {
        this.activity = activity;
        decorView = new FrameLayout(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return draggable != null && draggable.onDragWindow(EasyWindow.this, this, event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (draggable == null) return super.onTouchEvent(event);
                draggable.onDragWindow(EasyWindow.this, this, event);
                return true;
            }
        };
    }

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> easyWindow, V view);
    }

    public EasyWindow<X> setContentView(View view) {
        contentView = view;
        decorView.removeAllViews();
        decorView.addView(view);
        return this;
    }

    /** Like the window gravity it stands for, a later call replaces the earlier one. */
    public EasyWindow<X> setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyWindow<X> setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        return this;
    }

    public EasyWindow<X> setTag(String tag) {
        decorView.setTag(tag);
        return this;
    }

    @SuppressWarnings("unchecked")
    public EasyWindow<X> setOnClickListener(OnClickListener<? extends View> listener) {
        OnClickListener<View> l = (OnClickListener<View>) listener;
        contentView.setOnClickListener(v -> l.onClick(this, v));
        return this;
    }

    public void show() {
        if (decorView.getParent() != null) return;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A window with no vertical gravity is centred on that axis, where a frame would put it at the top.
        lp.gravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.CENTER_VERTICAL : gravity;
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(decorView, lp);
        if (draggable != null) draggable.start(decorView);
    }
}
