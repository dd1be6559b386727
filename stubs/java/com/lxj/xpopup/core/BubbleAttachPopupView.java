// Stand-in for XPopup (not served by any registry): an attached popup drawn on a plain bubble (filled rectangle
// with a small arrow toward the anchor).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;

public class BubbleAttachPopupView extends BasePopupView {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bubbleShadowSize;
    private int bubbleShadowColor;
    private int arrowWidth;
    private int arrowHeight;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubblePaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected int getImplGravity() {
        return Gravity.TOP | Gravity.START;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubblePaint.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        bubbleShadowSize = size;
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubbleShadowColor = color;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    /** Corners are drawn square, so the radius is not kept. */
    public BubbleAttachPopupView setArrowRadius(int radius) {
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View impl = getPopupImplView();
        if (impl != null) {
            if (bubbleShadowSize > 0) bubblePaint.setShadowLayer(bubbleShadowSize, 0, 0, bubbleShadowColor);
            canvas.drawRect(impl.getLeft(), impl.getTop(), impl.getRight(), impl.getBottom(), bubblePaint);
            View at = popupInfo.atView;
            if (at != null && arrowHeight > 0) {
                int[] me = new int[2], anchor = new int[2];
                getLocationInWindow(me);
                at.getLocationInWindow(anchor);
                float cx = anchor[0] - me[0] + at.getWidth() / 2f;
                boolean below = impl.getTop() >= anchor[1] - me[1];
                float base = below ? impl.getTop() : impl.getBottom();
                float tip = below ? base - arrowHeight : base + arrowHeight;
                Path arrow = new Path();
                arrow.moveTo(cx - arrowWidth / 2f, base);
                arrow.lineTo(cx, tip);
                arrow.lineTo(cx + arrowWidth / 2f, base);
                arrow.close();
                canvas.drawPath(arrow, bubblePaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
