/*
 * Builds one CategoryFragment per tab for the category pager. The tab is passed as a Serializable
 * argument under KEY_TAB, so the page can read it back in onCreateView.
 */
package app.category.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.priraren.health.category.api.response.CategoryTab;

import app.base.adapter.PagerAdapterBase;

import java.util.List;

public class TabPagerAdapter extends PagerAdapterBase<CategoryTab> {
        /**
         * Package-visible so that CategoryFragment reads its argument under the same key.
         */
        static final String KEY_TAB = "key_tab";
        public final CategoryTabsFragment fragment;

        public TabPagerAdapter(CategoryTabsFragment fragment, FragmentManager fm, List<CategoryTab> list) {
            super(fm, list);
            this.fragment = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the fragment's tabs, which showColumns sets to the same list it gives this
            // adapter.
            CategoryTab tab = (CategoryTab) CategoryTabsFragment.getTabs(fragment).get(position);
            // A new fragment is made on each call; it gets its tab through arguments rather than
            // fields, and the fragment manager keeps arguments when it recreates a page.
            CategoryFragment categoryFragment = new CategoryFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_TAB, tab);
            categoryFragment.setArguments(args);
            return categoryFragment;
        }
    }
