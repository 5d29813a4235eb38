/*
 * Gives the grid the width of each position in spans, based on the item type in the fragment's
 * list: category cells take one of the four spans and headers take the whole row.
 */
package app.category.view;

import android.support.v7.widget.GridLayoutManager;

import app.base.adapter.ListItem;

public class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryFragment fragment;
    public final GridLayoutManager manager;

    public CategorySpanSizeLookup(CategoryFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Read on each call, so the lookup follows the manager's current span count.
        int spanCount = manager.getSpanCount();
        //headers take the whole row
        int size = ((ListItem) CategoryFragment.getItems(fragment).get(position)).type != 0 ? 1 : spanCount;
        return size;
    }
}
