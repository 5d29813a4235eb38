// Stand-in for BGABanner (not served here): a swipeable row of pages (a ViewPager), one ImageView
// per model, each filled by the adapter; an optional tip line shows the current page's tip.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's BGABanner, which by default auto-plays its pages in an endless loop and
 * draws indicator dots, this stub does neither, so the pages only move when swiped and end at the
 * last one.
 */
public class BGABanner extends RelativeLayout {
    private final ViewPager viewPager;
    private final TextView tipView;
    private Adapter adapter;
    private List<View> views = Collections.emptyList();
    private List<?> models = Collections.emptyList();
    private List<String> tips;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(tipView, tipParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /** The adapter that fills each page's view with its model. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fill();
    }

    /** One ImageView page per model; tips (may be null) are shown one per page. */
    public void setData(List<? extends Object> models, List<String> tips) {
        this.models = models != null ? models : Collections.emptyList();
        this.tips = tips;
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < this.models.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(image);
        }
        views = pages;
        fill();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showTip(0);
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        if (adapter == null) return;
        // Each page is filled once, right away, whenever the data or the adapter is set; the
        // library instead fills a page when the pager creates it.
        for (int i = 0; i < views.size(); i++) {
            adapter.fillBannerItem(this, views.get(i), models.get(i), i);
        }
    }

    private void showTip(int position) {
        boolean show = tips != null && position < tips.size();
        tipView.setVisibility(show ? VISIBLE : GONE);
        if (show) tipView.setText(tips.get(position));
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }
}
