/*
 * Handles a click on one top-level tab. It moves TabsFragment's pager to the index given at
 * construction, which is the title's position in titles.
 */
package app.column.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener
{
    public final TabAdapter adapter;
    public final int        index;

    public TabClickListener(TabAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }


    @Override
    public void onClick(View v)
    {
        adapter.fragment.viewPager.setCurrentItem(index);
    }
}
