/*
 * Creates one RecommendListFragment per column and passes the column id to it as the "id"
 * argument.
 */
package app.column.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.base.adapter.PagerAdapterBase;
import app.recommend.list.RecommendListFragment;

import com.priraren.health.column.api.response.Column;

import java.util.List;

public class ColumnPagerAdapter extends PagerAdapterBase<Column>
{
    public final ColumnFragment fragment;


    public ColumnPagerAdapter(ColumnFragment fragment, FragmentManager fm, List<Column> items)
    {
        super(fm, items);
        this.fragment = fragment;
    }


    @Override
    public Fragment getItem(int position)
    {
        // This reads the field, because the local named fragment is only declared on the next
        // line. The list is the same one showColumns passed in as items.
        String columnId = fragment.columns.get(position).id;
        Fragment fragment = new RecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
