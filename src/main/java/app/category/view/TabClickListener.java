/*
 * Click on a tab title: moves the host fragment's ViewPager to that tab's index. The index matches
 * the page because titles and pages both follow the fragment's tabs list.
 */
package app.category.view;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final TabNavigatorAdapter navigator;
    public final int index;

    public TabClickListener(TabNavigatorAdapter navigator, int index) {

        this.navigator = navigator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        CategoryTabsFragment.getViewPager(navigator.fragment).setCurrentItem(index);
    }
}
