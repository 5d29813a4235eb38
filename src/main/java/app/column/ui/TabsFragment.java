/*
 * Sets up the top-level screen, which has two fixed tabs over a pager. The titles list is built
 * locally, shown by TabAdapter, and paired by position with the pages from TabPagerAdapter. Unlike
 * ColumnFragment, it makes no request and has no loading state; everything is set up in
 * onCreateView.
 */
package app.column.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.utils.AppUtils;

import com.priraren.health.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TabsFragment extends BaseFragment
{
    public MagicIndicator indicator;
    public ViewPager      viewPager;


    public CommonNavigator navigator;
    public List<String>    titles;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tabs, null);
        viewPager = view.findViewById(R.id.column_viewpager);
        indicator = view.findViewById(R.id.column_magic);

        // The order here fixes the tab positions: index 0 pairs with ColumnFragment and index 1
        // with CategoryTabsFragment in TabPagerAdapter.
        titles = new ArrayList<>();
        titles.add(getString(R.string.tab_course));
        titles.add(getString(R.string.tab_category));

        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        TabAdapter adapter = new TabAdapter(this);
        navigator.setAdapter(adapter);

        indicator.setNavigator(navigator);
        AppUtils.bindMagicIndicator(indicator, viewPager);
        navigator.notifyDataSetChanged();

        // Uses the child fragment manager so the nested page fragments belong to this fragment
        // rather than to its activity.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        return view;
    }
}
