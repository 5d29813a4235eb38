/*
 * Pull-to-refresh header for SmartRefreshLayout built around a CircularProgressDrawable: the arc
 * grows with the drag distance, spins from onStartAnimator until onFinish, then stays still while
 * the header retracts. Two flags shared by onMoving and onStateChanged decide when drag updates
 * are ignored: finished is set by onFinish and cleared at the next state with ordinal 1, and
 * isOverScrolling is set at ordinal 11 and cleared at ordinal 0.
 */
package com.priraren.health.base.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priraren.health.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class THeader extends LinearLayout implements RefreshHeader {
    public CircularProgressDrawable progressDrawable;

    public boolean finished, isOverScrolling;
    /**
     * Field initialisers run before the constructor body, so these colours are ready when the
     * drawable is configured.
     */
    public int[] colors = new int[]{Color.parseColor("#E6645A")};

    public THeader(Context context) {
        super(context);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.header_refresh, this, false);
        ImageView progress = rootView.findViewById(R.id.iv_progress);
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setColorSchemeColors(colors);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        progressDrawable.setAlpha(255);
        // The arc starts at its full 0.8 length until the first drag resets it.
        progressDrawable.setStartEndTrim(0, 0.8f);
        progress.setImageDrawable(progressDrawable);
        addView(rootView);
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
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Skipping non-drag moves after finish keeps the arc from shrinking as the header slides
        // back.
        if (isOverScrolling || (!isDragging && finished)) return;
        // Example: offset 60 with height 120 gives 0.5 and an arc end of 0.4; offset 200 is capped
        // at 1, giving 0.8; abs makes negative offsets grow the arc the same way.
        float originalDragPercent = 1f * offset / height;

        float dragPercent = Math.min(1f, Math.abs(originalDragPercent));

        float strokeStart = dragPercent * 0.8f;
        progressDrawable.setStartEndTrim(0f, Math.min(0.8f, strokeStart));
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // 完成刷新
        progressDrawable.stop();
        finished = true;
        // The refresh layout waits this many milliseconds before retracting the header.
        return 200;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // states are matched by their RefreshState ordinal
        switch (newState.ordinal()) {
            case 0:
                isOverScrolling = false;
                break;
            case 1:
                finished = false;
                break;
            case 5:
                break;
            case 11:
                isOverScrolling = true;
                break;
        }
    }
}
