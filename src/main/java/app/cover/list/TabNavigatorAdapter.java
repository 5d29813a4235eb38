/*
 * Supplies the home tab strip from HomeFragment's title list. Each title view gets a
 * TabClickListener for its own index, so a tap selects the matching pager page, and no indicator
 * view is provided.
 */
package app.cover.list;

import android.content.Context;

import com.priraren.health.base.view.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    public final HomeFragment fragment;

    public TabNavigatorAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so the navigator has to be told with
        // notifyDataSetChanged whenever the list changes.
        return HomeFragment.getTabTitles(fragment).size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context, 16.0F, 16.0F);

        // Normal and selected states use the same color resource, so the selected tab is not
        // marked by text color.
        titleView.setNormalColor(fragment.getResources().getColor(2130968623));
        titleView.setSelectedColor(fragment.getResources().getColor(2130968623));
        // The title list is raw-typed, which is why each title is cast to CharSequence here.
        titleView.setText((CharSequence) HomeFragment.getTabTitles(fragment).get(index));

        titleView.setOnClickListener(new TabClickListener(this, index));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns null, so the navigator receives no indicator view.
        return null;
    }
}
