/*
 * Pager tab title that adds scaling to the library's color transition. The indicator calls onEnter
 * while a tab becomes selected and onLeave while it is being left, each with a 0..1 fraction; the
 * title grows from mMinScale to full size on enter and shrinks back on leave, while the superclass
 * handles color.
 */
package com.belririo.oldercare.activity.one.report3.tool;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Lower bound for both callbacks; setMinScale only affects later callbacks, since scale is
     * applied inside them.
     */
    private float mMinScale = 0.75f;//最小缩放为原始的0.75倍

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    //进入
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Scale is linear in enterPercent: with the default 0.75, 0 gives 0.75, 0.5 gives 0.875
        // and 1 gives 1.0.
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        //enterPercent趋向1时，缩放趋向原始大小
        float scaleFloat = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scaleFloat);
        setScaleY(scaleFloat);
    }

    /**
     * 离开TextView 调用x,y轴方向缩放
     * @param index
     * @param totalCount
     * @param leavePercent   缩放为：1.0+(mMinScale-1.0)*leavePercent，刚离开时为1.0，逐渐减小至mMinScale
     * @param leftToRight  是否效果是向左到右
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
