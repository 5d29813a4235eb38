/*
 * Tab title for a MagicIndicator navigator that fades its text colour and scales its text size
 * together as the pager scrolls. The navigator calls onEnter on the tab becoming selected and
 * onLeave on the one losing selection, each with a fraction rising from 0 to 1.
 */
package com.priraren.health.base.view;

import android.content.Context;

import app.utils.AppUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CommonPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Both sizes default to 16, so the size stays fixed unless they are set to differ.
     */
    public float normalTextSize = 16, selectTextSize = 16;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public CommonPagerTitleView(Context context, float normalTextSize, float selectTextSize) {
        super(context);
        this.normalTextSize = normalTextSize;
        this.selectTextSize = selectTextSize;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean left) { // 进入中，enterPercent刚开始为0，然后慢慢变成1.0
        setTextColor(AppUtils.blendColor(enterPercent, mNormalColor, mSelectedColor));
        // Linear interpolation: normal 14, selected 18 and enterPercent 0.5 give 16; onLeave runs
        // the same line backwards from the selected size.
        setTextSize(normalTextSize + (selectTextSize - normalTextSize) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean left) { // 离开中，leavePercent刚开始为0，然后慢慢变成1.0
        setTextColor(AppUtils.blendColor(leavePercent, mSelectedColor, mNormalColor));
        setTextSize(selectTextSize - (selectTextSize - normalTextSize) * leavePercent);
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectTextSize(float selectTextSize) {
        this.selectTextSize = selectTextSize;
    }
}
