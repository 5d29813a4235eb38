// Stand-in for SmartRefreshLayout 1.1 (not served here): a plain pull-to-refresh and load-more
// layout. Its one content child fills it, the header sits above and the footer below, and all
// three move together by the spinner offset (SpinnerStyle.Translate). No animations.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** The spinner follows the finger at this rate, up to MAX_DRAG_RATE times the height. */
    private static final float DRAG_RATE = 0.5f, MAX_DRAG_RATE = 2.5f;

    private final RefreshKernel kernel = () -> this;
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int headerHeight, footerHeight;
    private boolean headerInitialized, footerInitialized;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;

    /** The content child, and the view inside it that scrolls (itself or its first RecyclerView). */
    private View content, scrollable;
    /** Offset of content, header and footer: above 0 the header shows, below 0 the footer. */
    private int spinner;
    private boolean dragging;
    private float anchorY;

    /** Auto load-more: a RecyclerView content scrolled (or laid out) to its end loads more. */
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy >= 0) autoLoadMore(recyclerView);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (100 * density);
        footerHeight = (int) (60 * density);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        headerInitialized = false;
        addInternal(header);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        footerInitialized = false;
        addInternal(footer);
        footer.setNoMoreData(noMoreData);
        return this;
    }

    private void addInternal(RefreshInternal internal) {
        View view = internal.getView();
        LayoutParams params = view.getLayoutParams();
        addView(view, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setTranslationY(spinner);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (success) setNoMoreData(false);
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = header != null ? header.onFinish(this, success) : 0;
            later(delay, () -> close(RefreshState.RefreshFinish));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            int delay = footer != null ? footer.onFinish(this, success) : 0;
            later(delay, () -> {
                // New rows take the place the footer had, so the list does not jump back.
                if (success && state == RefreshState.LoadFinish && scrollable instanceof RecyclerView) {
                    scrollable.scrollBy(0, -spinner);
                }
                close(RefreshState.LoadFinish);
            });
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    /** Moves the spinner back to 0 and the state to None, if the state is still from. */
    private void close(RefreshState from) {
        if (state != from) return;
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    private void later(int delay, Runnable action) {
        if (delay > 0) postDelayed(action, delay);
        else action.run();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, oldState, newState);
        if (footer != null) footer.onStateChanged(this, oldState, newState);
    }

    private void moveSpinner(int value, boolean isDragging) {
        int old = spinner;
        spinner = value;
        if (content != null) content.setTranslationY(value);
        if (header != null) {
            header.getView().setTranslationY(value);
            if (value > 0 || old > 0) {
                header.onMoving(isDragging, 1f * value / headerHeight, value, headerHeight, maxDrag(headerHeight));
            }
        }
        if (footer != null) {
            footer.getView().setTranslationY(value);
            if (value < 0 || old < 0) {
                footer.onMoving(isDragging, -1f * value / footerHeight, -value, footerHeight, maxDrag(footerHeight));
            }
        }
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (header != null) header.onReleased(this, headerHeight, maxDrag(headerHeight));
        moveSpinner(header != null ? headerHeight : 0, false);
        setState(RefreshState.Refreshing);
        if (header != null) header.onStartAnimator(this, headerHeight, maxDrag(headerHeight));
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (footer != null) footer.onReleased(this, footerHeight, maxDrag(footerHeight));
        moveSpinner(footer != null ? -footerHeight : 0, false);
        setState(RefreshState.Loading);
        if (footer != null) footer.onStartAnimator(this, footerHeight, maxDrag(footerHeight));
        // Called on the next turn of the looper, as the library does after its footer animation:
        // a scroll callback must not see the list change.
        post(() -> loadMoreListener.onLoadMore(this));
    }

    private void autoLoadMore(RecyclerView list) {
        if (state != RefreshState.None || dragging || noMoreData || loadMoreListener == null) return;
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || list.canScrollVertically(1)) return;
        startLoadMore();
    }

    // ---- children, measuring and layout

    /** The first child that is neither header nor footer; binds the end listener when it changes. */
    private View content() {
        View found = null;
        for (int i = 0; i < getChildCount() && found == null; i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                found = child;
            }
        }
        if (found != content) {
            if (scrollable instanceof RecyclerView) ((RecyclerView) scrollable).removeOnScrollListener(endListener);
            content = found;
            scrollable = found == null ? null : findList(found);
            if (scrollable == null) scrollable = found;
            if (scrollable instanceof RecyclerView) ((RecyclerView) scrollable).addOnScrollListener(endListener);
            if (found != null) found.setTranslationY(spinner);
        }
        return content;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int width, height;
        if (content != null) {
            LayoutParams params = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, padW, params.width),
                    getChildMeasureSpec(heightMeasureSpec, padH, params.height));
            width = resolveSize(content.getMeasuredWidth() + padW, widthMeasureSpec);
            height = resolveSize(content.getMeasuredHeight() + padH, heightMeasureSpec);
            // The content fills the layout.
            content.measure(MeasureSpec.makeMeasureSpec(width - padW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - padH, MeasureSpec.EXACTLY));
        } else {
            width = resolveSize(padW, widthMeasureSpec);
            height = resolveSize(padH, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        if (header != null) {
            headerHeight = measureInternal(header.getView(), width - padW, headerHeight);
            if (!headerInitialized) {
                headerInitialized = true;
                header.onInitialized(kernel, headerHeight, maxDrag(headerHeight));
            }
        }
        if (footer != null) {
            footerHeight = measureInternal(footer.getView(), width - padW, footerHeight);
            if (!footerInitialized) {
                footerInitialized = true;
                footer.onInitialized(kernel, footerHeight, maxDrag(footerHeight));
            }
        }
    }

    /** Measures a header or footer at the given width; returns its height, or fallback if 0. */
    private static int measureInternal(View view, int width, int fallback) {
        LayoutParams params = view.getLayoutParams();
        int heightSpec = params.height >= 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        return view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : fallback;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // ---- touch: pull down at the top to refresh, pull up at the end to load more

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (content() == null || !isEnabled()) return super.dispatchTouchEvent(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                anchorY = y;
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None) {
                    float dy = y - anchorY;
                    if (dy > touchSlop) {
                        // Here a pull down begins only when a refresh listener is set; the
                        // library's own layout has refresh turned on by default, with or without a
                        // listener.
                        if (refreshListener != null && !scrollable.canScrollVertically(-1)) {
                            startDrag(event, RefreshState.PullDownToRefresh);
                        } else {
                            anchorY = y;
                        }
                    } else if (dy < -touchSlop) {
                        if (loadMoreListener != null && !scrollable.canScrollVertically(1)) {
                            startDrag(event, RefreshState.PullUpToLoad);
                        } else {
                            anchorY = y;
                        }
                    }
                }
                if (dragging) {
                    drag(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** Takes the gesture from the children (they get a cancel) and starts moving the spinner. */
    private void startDrag(MotionEvent event, RefreshState pullState) {
        dragging = true;
        anchorY = event.getY();
        setState(pullState);
        passOn(event, MotionEvent.ACTION_CANCEL);
    }

    private void passOn(MotionEvent event, int action) {
        MotionEvent copy = MotionEvent.obtain(event);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    private void drag(MotionEvent event) {
        boolean down = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
        int height = down ? headerHeight : footerHeight;
        // The library's own layout follows the finger at the drag rate only up to the header or
        // footer height, then slows the pull more and more as it nears the maximum; here the
        // spinner moves at DRAG_RATE all the way and simply stops at maxDrag.
        float distance = (down ? 1 : -1) * (event.getY() - anchorY) * DRAG_RATE;
        if (distance < 0) {
            // Pushed back past the start: the gesture goes back to the content.
            dragging = false;
            setState(down ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
            moveSpinner(0, false);
            setState(RefreshState.None);
            anchorY = event.getY();
            passOn(event, MotionEvent.ACTION_DOWN);
            return;
        }
        int offset = (int) Math.min(distance, maxDrag(height));
        moveSpinner(down ? offset : -offset, true);
        if (down) {
            setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            setState(offset >= height && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        switch (state) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                startLoadMore();
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                moveSpinner(0, false);
                setState(RefreshState.None);
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                moveSpinner(0, false);
                setState(RefreshState.None);
                break;
            default:
                break;
        }
    }
}
