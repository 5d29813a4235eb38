/*
 * Vertical wheel picker that draws a list of strings centred on one row, scaling and fading each
 * row by its distance from the centre line. Touch moves set scrollOffset, and updateScroll turns
 * it into whole rows in indexOffset. onDraw shows the rows around selectedIndex - indexOffset,
 * shifted by the leftover pixels. On lift, a fast swipe runs the Scroller, which computeScroll
 * feeds back through updateScroll. A slow lift, or the end of a fling, goes to snapToItem, which
 * rounds to the nearest row, folds the offset into selectedIndex and zeroes the offsets. In
 * recycle mode indices wrap around the list; otherwise they stop at its ends.
 */
package com.priraren.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.priraren.common.R;

import java.util.ArrayList;

/**
 * An easy and convenient sliding choose view.
 * <ul>
 * <li>It also supports data recycling mode.</li>
 * <li>We can customize the Text Size / Text Color / Text Padding / Max Scale Text Size / Min Text Alpha.</li>
 * </ul>
 */
public class EasyPickerView extends View {

    public int maxShowNum;//可显示个数
    /**
     * Size of the clipped drawing area, set in onMeasure: maxShowNum rows tall, and wide enough
     * for the widest text at maxScale plus horizontal padding.
     */
    public int contentHeight;
    public int contentWidth;
    public int textPadding;
    /**
     * Pixels scrolled since the last snap; positive means the content moved down, bringing earlier
     * items toward the centre.
     */
    public float scrollOffset;//当前偏移量
    /**
     * Whole rows in scrollOffset, truncated toward zero; the centre row is selectedIndex -
     * indexOffset, wrapped or clamped.
     */
    public int indexOffset;//当前偏移量转换成具体一个项目
    /**
     * Index in dataList of the centre row after the last snap; only snapToItem and setDataList
     * change it.
     */
    public int selectedIndex;//这里指原有定义内容中的某一项
    public float maxTextWidth;//最大项目的宽
    /**
     * Becomes true once a move passes touchSlop and stays so until lift or cancel, which tells a
     * drag from a tap.
     */
    public boolean isDragging = false;
    /**
     * View centre from onMeasure; rows are laid out and clipped around it.
     */
    public int centerX;
    public int centerY;
    /**
     * text paint
     */
    public TextPaint textPaint;
    /**
     * Text scale on the centre row; at 1 no row is scaled and every row is drawn at minAlpha.
     */
    public float maxScale;
    /**
     * Alpha, from 0 to 1, for rows one row or more from the centre.
     */
    public float minAlpha;
    /**
     * font height
     */
    public int itemHeight;
    /**
     * text data
     */
    public ArrayList<String> dataList = new ArrayList<>();
    /**
     * text size & color
     */
    public int textSize;
    public int textColor;

    /**
     * scroll listener
     */
    public OnScrollChangedListener scrollListener;

    /**
     * whether can scroll infinitely
     */
    public boolean recycleMode;

    /**
     * get minimum velocity of fling
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public int touchSlop;

    /**
     * calculate velocity of Y movement
     */
    public VelocityTracker velocityTracker;

    public Scroller scroller;//滑动工具
    public Paint.FontMetrics fontMetrics;
    /**
     * Y of the down event, moved by updateScroll when a snap shifts the base row, so later moves
     * stay continuous.
     */
    public float downY;
    public float snapDelta;
    /**
     * scrollOffset at lift-off; the fling starts at 0, so computeScroll adds this to continue from
     * where the drag left the rows.
     */
    public float flingBase;//当前y轴滚动距离（滑动）

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // get styleable attributes
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EasyPickerView, defStyleAttr, 0);
        // Defaults: 16sp text, black, a 20dp gap between rows, centre scale 2, minimum alpha 0.4,
        // recycle mode on and 3 visible rows.
        textSize = typedArray.getDimensionPixelSize(R.styleable.EasyPickerView_epvTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(R.styleable.EasyPickerView_epvTextColor, Color.BLACK);
        textPadding = typedArray.getDimensionPixelSize(R.styleable.EasyPickerView_epvTextPadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        maxScale = typedArray.getFloat(R.styleable.EasyPickerView_epvTextMaxScale, 2.0f);
        minAlpha = typedArray.getFloat(R.styleable.EasyPickerView_epvTextMinAlpha, 0.4f);
        recycleMode = typedArray.getBoolean(R.styleable.EasyPickerView_epvRecycleMode, true);
        maxShowNum = typedArray.getInteger(R.styleable.EasyPickerView_epvMaxShowNum,3);
        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();
        // Row height from the font at base size; the row pitch used for scrolling is this plus
        // textPadding.
        itemHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * get velocity of Y movement
     */
    private int getScrollYVelocity() {
        // Units of 1000 give pixels per second, capped at maxFlingVelocity in either direction.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int velocity = (int) velocityTracker.getYVelocity();
        return velocity;
    }

    /**
     * 进一步滑动到具体某一项
     */
    public final void snapToItem() {
        int lastY = itemHeight + textPadding;
        // Java's % keeps the sign of scrollOffset, so this is the leftover past the whole rows in
        // the scroll direction. With pitch 60 and scrollOffset 100, indexOffset is 1 and the
        // remainder is 40, more than half a row, so indexOffset becomes 2.
        float remainder = scrollOffset % lastY;
        if (remainder > 0.5f * lastY) {
            indexOffset = indexOffset + 1;
        } else if (remainder < -0.5f * lastY) {
            indexOffset = indexOffset - 1;
        }
        // Folds the rows into selectedIndex; scrolling down 2 rows from index 5 selects 3.
        selectedIndex = wrapIndex(-indexOffset);
        snapDelta = indexOffset * lastY - scrollOffset;
        scrollOffset = scrollOffset + snapDelta;
        // Fires on every snap, including those at a new touch, at the start of scrollToIndex and
        // at a non-recycle edge.
        if (scrollListener != null) {
            scrollListener.onScrollSettled(selectedIndex);
        }
        // Zeroing the offsets makes the new selectedIndex the base for the next scroll, and keeps
        // flingBase from carrying into it.
        scrollOffset = 0;
        flingBase = 0;
        indexOffset = 0;
        snapDelta = 0;
        postInvalidate();
    }

    /**
     * update scroll status
     */
    public final void updateScroll() {
        int lastY = itemHeight + textPadding;
        // The cast truncates toward zero, so a row counts only once fully passed: 100 px at pitch
        // 60 is 1 row, and -100 px is -1.
        int byAdapterY = (int) (scrollOffset / lastY);
        //到达最顶部或者最低部了
        if (!recycleMode && (selectedIndex - byAdapterY  < 0 || selectedIndex - byAdapterY >= dataList.size())) {
            // A fling stops at the end. A drag goes on from the row it snapped to, so moving back
            // counts only the distance from there.
            scroller.forceFinished(true);
            int before = selectedIndex;
            snapToItem();
            // Example: pitch 60 and selectedIndex 1, with a drag down reaching 120 px, gives
            // byAdapterY 2, past the first item. The snap selects 0, so downY rises by 60 and the
            // next move is measured from the new base row.
            downY -= (selectedIndex - before) * lastY;
            return;
        }
        // called while selected item continuously change.
        if (indexOffset != byAdapterY) {
            // Reported only when the centre row changes, not on every pixel.
            indexOffset = byAdapterY;
            if (scrollListener != null) {
                scrollListener.onScrolling(wrapIndex(-indexOffset));
            }
        }
        postInvalidate();
    }

    /**
     * 滚动到当前项
     * select a specific item.
     */
    public void scrollToIndex(int destIndex) {
        // Out-of-range indices and the current selection are ignored.
        if (destIndex >= 0 && destIndex < dataList.size()
                && selectedIndex != destIndex) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            // Ends any fling and zeroes the offsets, so the animation starts from a whole row with
            // flingBase 0.
            snapToItem();
            int lastY = itemHeight + textPadding;
            int distance;
            if (!recycleMode) {
                // A positive distance scrolls the content down, toward lower indices: going from 3
                // to 1 at pitch 60 is 120 px.
                distance = (selectedIndex - destIndex) * lastY;
            } else {
                int indexDiff = selectedIndex - destIndex;
                int directDistance = Math.abs(indexDiff) * lastY;
                int disc = dataList.size() - Math.abs(indexDiff);
                int wrapDistance = disc * lastY;

                // take the shorter way round in recycle mode
                if (indexDiff > 0) {
                    // Example with 10 items, from 1 to 8: indexDiff is -7, the direct way is 7
                    // rows and the wrap is 3, so the distance is +3 rows, passing 0 and 9 to reach
                    // 8.
                    distance = directDistance < wrapDistance ? directDistance : -wrapDistance;
                } else {
                    distance = directDistance < wrapDistance ? -directDistance : wrapDistance;
                }
            }
            // computeScroll reads this 500 ms animation back, and it ends in snapToItem.
            scroller.startScroll(0, 0, 0, distance, 500);
            invalidate();
        }
    }

    /**
     * scroll to an item
     *
     * @param delta offset from the selected item
     */
    public void scrollBy(int delta) {
        // The target is wrapped or clamped first; in non-recycle mode a step past an end lands on
        // the current index, which scrollToIndex ignores.
        int index = wrapIndex(delta);
        scrollToIndex(index);
    }

    /**
     * Returns selectedIndex + delta, wrapped in recycle mode and clamped to the list otherwise.
     */
    public final int wrapIndex(int delta) {
        // With no items there is no row to move to.
        if (dataList.isEmpty()) {
            return selectedIndex;
        }
        int newIndex = 0;
        if (recycleMode) {
            newIndex = selectedIndex + delta;
            if (newIndex < 0) {
                // Shifting by one before % and back after maps negatives into range: with 5 items,
                // -1 goes 0, 0, 4, and -7 goes -6, -1, 3.
                newIndex++;
                newIndex %= dataList.size();
                newIndex += dataList.size() - 1;
            } else if (newIndex > dataList.size() - 1) {
                newIndex = newIndex % dataList.size();
            }
        } else {
            newIndex = selectedIndex + delta;
            if (newIndex < 0) {
                newIndex = 0;
            } else if (newIndex > dataList.size() - 1) {
                newIndex = dataList.size() - 1;
            }
        }
        return newIndex;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a fling or startScroll runs, and once more on the call
        // where it finishes.
        if (scroller.computeScrollOffset()) {
            scrollOffset = flingBase +  scroller.getCurrY();
            if (!scroller.isFinished()) {
                updateScroll();
            } else {
                // The last step settles on a row and resets flingBase.
                snapToItem();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keeps parent scroll containers from intercepting the gesture, so vertical moves reach
        // the picker.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 获取当前选中项的数组下标
     */
    public int getCurIndex(){
        // Counts the rows passed mid-scroll, unlike selectedIndex, which changes only on a snap.
        return wrapIndex(-indexOffset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        //设置可显示的区域
        canvas.clipRect(centerX - contentWidth / 2, centerY - contentHeight / 2, centerX + contentWidth / 2, centerY + contentHeight / 2);
        int lastY = itemHeight + textPadding;
        int drawingY;
        int drawingIndex;
        int drawCount = dataList.size();
        String text;
        float textWidth;
        float baselineY;
        // One extra row on each side: maxShowNum 3 gives counters -2 to 2, five rows.
        int half = maxShowNum / 2+1;
        int startIndex = -half;//数组的起始下标
        int endIndex = half;//数组的结束下标
        int startCount = startIndex;
        int endCount = endIndex;
        for (int counter = startCount; counter <= endCount; counter++) {
            //这里可能有点不好理解就是indexOffset这个是负数滚动越偏向后面indexOffset数字越小
            drawingIndex = selectedIndex - indexOffset + counter;
            // re-obtain the drawing text,
            // and it is absolutely necessary to use the modulus operation here, or there will be some exceptions
            if (recycleMode) {
                // Same wrap as wrapIndex; in non-recycle mode, indices past either end are skipped
                // below, leaving blank space.
                if (drawingIndex < 0) {
                    drawingIndex++;
                    drawingIndex = drawingIndex % dataList.size();
                    drawingIndex = drawingIndex + dataList.size() - 1;
                } else if (drawingIndex > dataList.size() - 1) {
                    drawingIndex = drawingIndex % dataList.size();
                }
            }
            if (drawingIndex >= 0 && drawingIndex < drawCount) {
                // Only the part of scrollOffset under one row moves rows here; whole rows are
                // already in indexOffset.
                drawingY = (int) (scrollOffset % lastY + (counter * lastY + centerY));
                // correct ratio of drawing text according to the distance to the center line
                float ratio = 1 - Math.abs(drawingY - centerY) * 1.0f / lastY;
                // ratio is 1 on the centre line, 0 one row away and negative beyond that. With
                // maxScale 2 and a row 30 px off centre at pitch 60, scale is 1.5.
                float scale = 1 + (maxScale - 1) * ratio;
                if (scale < 1) {
                    scale = 1;
                }
                // correct alpha of text according to the distance to centerY
                float alpha = minAlpha;
                if (maxScale != 1.0f) {
                    // Alpha follows scale from minAlpha up to 1, so the example row gets 0.4 + 0.6
                    // * 0.5 = 0.7. The check avoids dividing by zero.
                    alpha = minAlpha + (1 - minAlpha) * ((scale - 1) / (maxScale - 1));
                }
                // correct paint of text according to the distance to centerY
                textPaint.setTextSize(textSize * scale);
                textPaint.setAlpha((int) (alpha * 255));
                // calculate y of baseline
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // ascent is negative, so this puts the middle of the glyphs on drawingY.
                baselineY = drawingY - (fontMetrics.descent + fontMetrics.ascent) / 2;
                text = dataList.get(drawingIndex);
                textWidth = textPaint.measureText(text);
                canvas.drawText(text, centerX - textWidth / 2, baselineY, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // calculate required width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int resultWidth;
        // Leaves room for the widest item at full scale.
        contentWidth = (int) (maxTextWidth * maxScale + getPaddingLeft() + getPaddingRight());
        resultWidth = contentWidth;
        // Only an EXACTLY spec replaces the computed size.
        if (widthMode == MeasureSpec.EXACTLY) {
            resultWidth = widthSize;
        }

        // calculate required height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: itemHeight 22, textPadding 20 and 3 rows give 126 px.
        contentHeight = itemHeight*maxShowNum + textPadding*maxShowNum ;
        int resultHeight = contentHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            resultHeight = heightSize;
        }
        // Centre of the whole view, so the content sits in the middle when an exact size is
        // larger.
        centerX = resultWidth / 2;
        centerY = resultHeight / 2;

        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // One tracker per gesture, released on lift or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling stops it on the nearest row, so the new drag starts from
                // a whole row.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    snapToItem();
                }
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Offset since the down point, not since the last move.
                scrollOffset = event.getY() - downY;
                // Moves within touchSlop stay a tap; once past it, every move scrolls.
                if (isDragging || Math.abs(scrollOffset) > touchSlop) {
                    isDragging = true;
                    updateScroll();
                }
                break;

            case MotionEvent.ACTION_UP:
                //getScrollYVelocity() * 2 / 3是减慢滚动速度
                int velocity = getScrollYVelocity()*2/3;
                // Slow lifts snap at once; faster ones fling with no bounds, continuing from the
                // drag offset kept in flingBase.
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingBase = scrollOffset;
                    //X轴这里一直是固定值
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    snapToItem();
                }
                if (!isDragging) {
                    // Taken from the top of the rows first, as they are centred in the view.
                    downY -= centerY - contentHeight / 2;
                    // A tap in the top third selects the previous item, one in the bottom third
                    // the next. Example: view 200 px and content 126 px put the top at 37; a tap
                    // at y 60 becomes 23, under 42, so it selects the previous item.
                    if (downY < contentHeight/3) {//选择前一个
                        scrollBy(-1);
                    } else if (downY > contentHeight * 2/3) {//选择后一个
                        scrollBy(1);
                    }
                }
                isDragging = false;
                // recycle velocity tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag settles on the nearest row, as a lift without a fling does.
                snapToItem();
                isDragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Consumes each event, so the rest of the gesture keeps coming here.
        return true;
    }

    /**
     * set list data.
     */
    public void setDataList(ArrayList<String> dataList) {
        // Entries are copied into the view's own list, so later changes to the caller's list do
        // not show; null clears it.
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        if (dataList != null && dataList.size() > 0) {
            int length = dataList.size();
            for (int i = 0; i < length; i++) {
                float width = textPaint.measureText(dataList.get(i));
                if (width > maxTextWidth) {
                    maxTextWidth = width;
                }
            }
            // The selection resets to the first item only when the new list has entries.
            selectedIndex = 0;
        }
        // Layout is redone so onMeasure picks up the new maxTextWidth.
        requestLayout();
        invalidate();
    }

    /**
     * The listener gets onScrolling when the centre row changes and onScrollSettled from each
     * snapToItem.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * text scroll listener
     */
    public interface OnScrollChangedListener {
        /**
         * while scrolling, call this method.
         *
         * @param selectedIndex text data current selectedIndex item of data
         */
        void onScrolling(int selectedIndex);

        /**
         * call this method while sliding is over
         *
         * @param selectedIndex text data current selectedIndex item of data
         */
        void onScrollSettled(int selectedIndex);
    }
}
