/*
 * Supplies the two tab titles for TabsFragment's navigator. Each title is clickable and switches
 * TabsFragment's pager. The text size is larger than on the column tabs, and no indicator is
 * drawn.
 */
package app.column.ui;

import android.content.Context;

import com.priraren.health.R;
import com.priraren.health.base.view.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TabAdapter extends CommonNavigatorAdapter
{
    public final TabsFragment fragment;


    public TabAdapter(TabsFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public int getCount()
    {
        // There is no null check here. TabsFragment fills titles before it sets this adapter on
        // the navigator, and that order must be kept.
        return fragment.titles.size();
    }


    @Override
    public IPagerTitleView getTitleView(Context context, final int index)
    {
        CommonPagerTitleView title = new CommonPagerTitleView(context, 18, 18);
        title.setNormalColor(fragment.getResources().getColor(R.color.gray_666666));
        title.setSelectedColor(fragment.getResources().getColor(R.color.tab_selected_color));
        // Indexes 0 and 1 match the pages that TabPagerAdapter creates at the same positions.
        title.setText(fragment.titles.get(index));
        title.setOnClickListener(new TabClickListener(this, index));
        return title;
    }


    @Override
    public IPagerIndicator getIndicator(Context context)
    {
        return null;
    }
}
