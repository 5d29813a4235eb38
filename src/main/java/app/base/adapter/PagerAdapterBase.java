package app.base.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A fragment pager with one page per item of items (none while items is null); subclasses build
 * each page in getItem.
 */
public abstract class PagerAdapterBase<T> extends FragmentPagerAdapter {
    public List<T> items;

    public PagerAdapterBase(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
