/*
 * Tab title click listener: it switches the home pager to the index it was built with, reaching
 * the pager through HomeFragment's static accessor.
 */
package app.cover.list;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

    public final TabNavigatorAdapter navigator;
    public final int index;

    public TabClickListener(TabNavigatorAdapter navigator, int index) {
        this.navigator = navigator;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.getPager(navigator.fragment).setCurrentItem(index);
    }
}
