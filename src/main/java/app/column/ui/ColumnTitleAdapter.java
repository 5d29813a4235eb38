/*
 * Supplies the tab titles for ColumnFragment's navigator from the fragment's columns list. It
 * makes one clickable title per column and draws no indicator under them.
 */
package app.column.ui;

import android.content.Context;

import com.priraren.health.R;
import com.priraren.health.base.view.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColumnTitleAdapter extends CommonNavigatorAdapter
{
    public final ColumnFragment fragment;


    public ColumnTitleAdapter(ColumnFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public int getCount()
    {
        // Returns 0 while columns is still null, before the first successful load, so the strip
        // shows no tabs.
        return fragment.columns == null ? 0 : fragment.columns.size();
    }


    @Override
    public IPagerTitleView getTitleView(Context context, final int index)
    {
        CommonPagerTitleView title = new CommonPagerTitleView(context, 16, 16);
        title.setNormalColor(fragment.getResources().getColor(R.color.gray_666666));
        title.setSelectedColor(fragment.getResources().getColor(R.color.tab_selected_color));
        // A tab's index equals its pager position, because both read the same list in the same
        // order.
        title.setText(fragment.columns.get(index).title);
        title.setOnClickListener(new ColumnTabClickListener(this, index));
        return title;
    }


    @Override
    public IPagerIndicator getIndicator(Context context)
    {
        return null;
    }
}
