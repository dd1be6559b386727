/*
 * Draws its text centered, filled with a horizontal linear gradient that spans the view's measured
 * width. onDraw sets the gradient as the shader of the TextView's own paint and then draws the
 * text itself, without calling the superclass draw.
 */
package com.belririo.oldercare.activity.one.report3.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RightGradientTextView extends AppCompatTextView {

    private Paint mPaint;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();
    private LinearGradient mLinearGradient;

    public RightGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width, bounds and gradient are recomputed on every draw, so they follow resizes and
        // text changes.
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mText = getText().toString();
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);//获取文字的边界尺寸
        /*
         * 起点为x轴：0，y轴：0
         * 终点x轴：mViewWidth，y轴也为0
         * model：模式
         */
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[]{0x99ffffff, 0x11ffffff}, null, Shader.TileMode.REPEAT);


        // Because super.onDraw is never called, the drawText below is the only text output, and
        // the shader stays set on the view's paint.
        mPaint.setShader(mLinearGradient);

        //为了保证text能居中显示，x轴从中心左移文字宽度的一半；y轴从中心下移文字高度的一半
        canvas.drawText(mText, getMeasuredWidth() / 2 - mTextBound.width() / 2,
                getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }
}
