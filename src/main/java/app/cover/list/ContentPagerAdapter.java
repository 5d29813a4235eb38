/*
 * Supplies the home pager's pages: each page is a new CoverListFragment whose arguments carry a
 * fixed "id" of "rate" and a title read from the hosting fragment's string resources.
 */
package app.cover.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.base.adapter.PagerAdapterBase;

import java.util.List;

public class ContentPagerAdapter extends PagerAdapterBase<String> {

    public final HomeFragment fragment;

    public ContentPagerAdapter(HomeFragment fragment, FragmentManager fm, List<String> titles) {
        super(fm, titles);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // position is not consulted, so every page gets the same id and title; the title comes
        // from the same resource HomeFragment uses for its tab title.
        String title = fragment.getString(2131427421);
        Fragment f = new CoverListFragment();
        Bundle args = new Bundle();
        args.putSerializable("id", "rate");
        args.putSerializable("title", title);
        f.setArguments(args);
        return f;
    }
}
