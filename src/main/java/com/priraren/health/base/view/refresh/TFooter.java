/*
 * Load-more footer for SmartRefreshLayout that shows one of two inflated layouts: the normal
 * footer, or a no-more-data footer once the refresh layout reports that nothing remains to load.
 * Apart from that switch, it ignores the library's drag, animation and colour callbacks and leaves
 * all drawing to the two layouts.
 */
package com.priraren.health.base.view.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priraren.health.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class TFooter extends LinearLayout implements RefreshFooter {

    public TFooter(Context context) {
        super(context);
        updateLayout(true);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero asks the refresh layout for no delay before it finishes loading.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // noMoreData true selects the no-more-data layout and false restores the normal one;
        // returning true tells the refresh layout this footer shows that state itself.
        updateLayout(!noMoreData);
        return true;
    }

    /**
     * Final, so the constructor's call cannot run a subclass override before that subclass is
     * initialised.
     */
    public final void updateLayout(boolean normal) {
        // Clearing first keeps repeated calls from stacking layouts, so exactly one child remains.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = normal ? inflater.inflate(R.layout.footer_refresh, this, false) : inflater.inflate(R.layout.footer_no_more_data, this, false);
        addView(view);
    }
}
