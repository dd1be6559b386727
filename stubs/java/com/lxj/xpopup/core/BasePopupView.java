// Stand-in for XPopup (not served by any registry): a popup is a full-size FrameLayout laid over the activity's
// content; show() inflates getImplLayoutId() into it, runs onCreate() once and then onShow(); dismiss() removes it
// and runs onDismiss() and the callbacks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View implView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the popup's own layout sits inside the full-size popup view. */
    protected int getImplGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void doAfterShow() {
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
    }

    protected void doAfterDismiss() {
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (afterDismiss != null) {
            Runnable r = afterDismiss;
            afterDismiss = null;
            r.run();
        }
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) return this;
        if (!created) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) implView.getLayoutParams()).gravity = getImplGravity();
            implView.setClickable(true);
            addView(implView);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        setOnClickListener(v -> {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && (popupInfo.xPopupCallback == null
                    || !popupInfo.xPopupCallback.onBackPressed(this)) && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        });
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        showing = true;
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        // Runs onShow and the onShow callback at once, before the popup is drawn, whereas XPopup
        // runs them after its show animation ends.
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        // onDismiss, the callbacks and any delayDismissWith runnable run straight after removal,
        // whereas XPopup runs them once its dismiss animation has finished.
        doAfterDismiss();
    }

    /** Dismisses after the delay, then runs the given runnable. */
    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> {
            if (!showing) return;
            afterDismiss = runnable;
            dismiss();
        }, delay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (implView == null) return;
        int w = implView.getMeasuredWidth(), h = implView.getMeasuredHeight();
        if ((popupInfo.maxWidth > 0 && w > popupInfo.maxWidth) || (popupInfo.maxHeight > 0 && h > popupInfo.maxHeight)) {
            if (popupInfo.maxWidth > 0) w = Math.min(w, popupInfo.maxWidth);
            if (popupInfo.maxHeight > 0) h = Math.min(h, popupInfo.maxHeight);
            implView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    /** Attached popups: after the normal layout, moves the popup's own layout next to popupInfo.atView. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo.atView;
        if (implView == null || at == null) return;
        int[] me = new int[2], anchor = new int[2];
        getLocationInWindow(me);
        at.getLocationInWindow(anchor);
        int ax = anchor[0] - me[0], ay = anchor[1] - me[1];
        int w = implView.getMeasuredWidth(), h = implView.getMeasuredHeight();
        PopupPosition position = popupInfo.popupPosition;
        int x, y;
        if (attachHorizontally()) {
            if (position == null) position = ax + at.getWidth() + w <= getWidth() ? PopupPosition.Right : PopupPosition.Left;
            x = position == PopupPosition.Left ? ax - w : ax + at.getWidth();
            y = ay + (at.getHeight() - h) / 2;
        } else {
            if (position == null) position = ay + at.getHeight() + h <= getHeight() ? PopupPosition.Bottom : PopupPosition.Top;
            x = ax + (at.getWidth() - w) / 2;
            y = position == PopupPosition.Top ? ay - h : ay + at.getHeight();
        }
        x = Math.max(0, Math.min(x + popupInfo.offsetX, getWidth() - w));
        y = Math.max(0, Math.min(y + popupInfo.offsetY, getHeight() - h));
        implView.layout(x, y, x + w, y + h);
    }

    /** Attached popups beside the anchor (left/right) rather than above/below it. */
    protected boolean attachHorizontally() {
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
