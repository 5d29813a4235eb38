/*
 * Builds the two top-level pages for TabsFragment.
 */
package app.column.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.base.adapter.PagerAdapterBase;
import app.category.view.CategoryTabsFragment;

import java.util.List;

public class TabPagerAdapter extends PagerAdapterBase<String>
{
    public TabPagerAdapter(TabsFragment fragment, FragmentManager fm, List<String> items)
    {
        super(fm, items);
    }


    @Override
    public Fragment getItem(int position)
    {
        // Position 0 gives the column list page and any other position gives the category page.
        // This order must match the titles list in TabsFragment.
        if (position == 0) {
            return new ColumnFragment();
        } else {
            return new CategoryTabsFragment();
        }
    }
}
