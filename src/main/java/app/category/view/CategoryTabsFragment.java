/*
 * Hosts the top level of the category screen: a loading layer, a tab strip and a pager with one
 * CategoryFragment per tab. onCreateView builds the views and starts CategoryPresenter, which
 * reports back through showColumns or showError. showColumns stores the tabs that
 * TabNavigatorAdapter and TabPagerAdapter read, refreshes the strip and installs the pager
 * adapter. showError switches the loading layer to the empty state; its retry shows loading again
 * and restarts the presenter.
 */
package app.category.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.priraren.health.category.R;
import com.priraren.health.category.api.response.CategoryTab;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.base.TabView;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;

import app.utils.AppUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 分类页面的第一层：tab，每个 tab 下面是分类列表
 */
public class CategoryTabsFragment extends BaseFragment implements TabView {
    public View loadingView;
    public LoadService loader;
    public ViewPager viewPager;
    public MagicIndicator indicator;
    public CommonNavigator navigator;
    /**
     * Null until the first successful load; TabNavigatorAdapter counts null as zero tabs.
     */
    public List<CategoryTab> tabs;
    public BasePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View llEmpty = inflater.inflate(com.priraren.health.category.R.layout.fragment_category_tab, null);
        loadingView = llEmpty.findViewById(R.id.loader_loading);
        // The retry lambda reads presenter only when tapped, so it works even though presenter is
        // assigned further down in this method.
        loader = LoadSir.getDefault().register(loadingView, v -> {
            loader.showCallback(LoadingState.class);
            presenter.start();
        });
        viewPager = llEmpty.findViewById(R.id.view_pager);
        indicator = llEmpty.findViewById(R.id.magic_indicator);
        navigator = new CommonNavigator(getContext());
        // This adapter reports zero tabs until showColumns sets tabs.
        navigator.setAdapter(new TabNavigatorAdapter(this));
        indicator.setNavigator(navigator);
        presenter = new CategoryPresenter(this);
        presenter.start();
        return llEmpty;
    }

    @Override
    public void showColumns(Object data) {
        // tabs must be set before navigator.notifyDataSetChanged() and before the pager adapter, because
        // TabNavigatorAdapter and TabPagerAdapter read it through getTabs.
        tabs = (List<CategoryTab>) data;
        AppUtils.bindMagicIndicator(indicator, viewPager);
        navigator.notifyDataSetChanged();
        // Given the same list as tabs, and getItem reads tabs by position, so page i shows the tab
        // titled at strip index i.
        TabPagerAdapter adapter = new TabPagerAdapter(this, getChildFragmentManager(), (List<CategoryTab>) data);
        viewPager.setAdapter(adapter);
        loader.showSuccess();
    }

    @Override
    public void showError(int code, String errMsg) {
        // The code and message are ignored; any error leads to the same empty state.
        loader.showCallback(EmptyEvent.class);
    }

    /**
     * Raw List accessor used by the adapters; it returns null until showColumns runs.
     */
    public static List getTabs(CategoryTabsFragment fragment) {
        return fragment.tabs;
    }

    public static ViewPager getViewPager(CategoryTabsFragment fragment) {
        return fragment.viewPager;
    }

}
