/*
 * Supplies the tab strip's titles from CategoryTabsFragment's tabs. The count stays zero until
 * tabs are set. Each title view is coloured, padded and given a TabClickListener for its index,
 * and no indicator is drawn.
 */
package app.category.view;

import android.content.Context;

import app.utils.AppUtils;

import com.priraren.health.base.view.CommonPagerTitleView;
import com.priraren.health.category.R;
import com.priraren.health.category.api.response.CategoryTab;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 分类页顶部 tab 的标题
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    public final CategoryTabsFragment fragment;

    public TabNavigatorAdapter(CategoryTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Null tabs means no titles yet, so the strip stays empty until showColumns sets tabs and
        // notifies the navigator.
        return CategoryTabsFragment.getTabs(fragment) == null ? 0 : CategoryTabsFragment.getTabs(fragment).size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context, 16, 16);
        titleView.setNormalColor(fragment.getResources().getColor(R.color.home_list_text));
        titleView.setSelectedColor(fragment.getResources().getColor(R.color.yellow_text));
        // Converts 26 dp to pixels, with the + 0.5 rounding before truncation: at density 1.5, 39
        // + 0.5 = 39.5 gives 39 px on each side.
        int padding = (int) (26 * AppUtils.appContext.getResources().getDisplayMetrics().density + 0.5);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setText(((CategoryTab)CategoryTabsFragment.getTabs(fragment).get(index)).title);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null gives the navigator no indicator.
        return null;
    }

}
