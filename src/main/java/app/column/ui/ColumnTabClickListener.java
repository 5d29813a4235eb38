/*
 * Handles a click on one column tab. The index fixed at construction becomes the current page of
 * ColumnFragment's pager, so tab and page positions match.
 */
package app.column.ui;

import android.view.View;

public class ColumnTabClickListener implements View.OnClickListener
{
    public final ColumnTitleAdapter adapter;
    public final int                index;

    public ColumnTabClickListener(ColumnTitleAdapter adapter, int index)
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
