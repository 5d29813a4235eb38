package app.category.view;

import android.content.Context;

import app.utils.AppUtils;

import com.priraren.health.base.view.CommonPagerTitleView;
import com.priraren.health.category.R;
import com.priraren.health.category.api.response.CategoryTab;

/**
 * 分类页顶部 tab 的标题
 */
public class TabNavigatorAdapter extends e.a.a.a.b.a.a.a_2 {

    public final CategoryTabsFragment fragment;

    public TabNavigatorAdapter(CategoryTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a() {
        // There are no tabs until the data is loaded, so the count is 0 while tabs is null.
        return CategoryTabsFragment.getTabs(fragment) == null ? 0 : CategoryTabsFragment.getTabs(fragment).size();
    }

    @Override
    public e.a.a.a.b.a.a.d_2 a(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context, 16, 16);
        titleView.setNormalColor(fragment.getResources().getColor(R.color.home_list_text));
        titleView.setSelectedColor(fragment.getResources().getColor(R.color.yellow_text));
        // Converts 26 dp to pixels and rounds. For example, density 3.0 gives 78.5, which is
        // stored as 78.
        int padding = (int) (26 * AppUtils.appContext.getResources().getDisplayMetrics().density + 0.5);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setText(((CategoryTab)CategoryTabsFragment.getTabs(fragment).get(index)).title);
        // Clicking a title moves the pager to the same index.
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }


    @Override
    public e.a.a.a.b.a.a.c_2 a(Context context) {
        return null;
    }

}
