/*
 * Shows one page per column fetched from the server, with a tab strip above the pager.
 * onCreateView builds the views and starts ColumnPresenter, and the result comes back through
 * showColumns or showError, which switch the loading layout between its states. ColumnTitleAdapter
 * and ColumnPagerAdapter read the columns field directly. It stays null, and the strip stays
 * empty, until showColumns runs.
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
import app.base.BasePresenter;
import app.base.TabView;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;
import app.utils.AppUtils;

import com.priraren.health.R;
import com.priraren.health.column.api.response.Column;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ColumnFragment extends BaseFragment implements TabView
{
    /**
     * {@link Column}
     */
    public List<Column> columns;


    public ViewPager        viewPager;
    public MagicIndicator   indicator;
    public CommonNavigator  navigator;
    public BasePresenter    presenter;
    public View             loadingView;
    public LoadService      loadingHelper;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        loadingView = view.findViewById(R.id.loading_layout);
        // on reload: show the loading state again and restart the request
        loadingHelper = LoadSir.getDefault().register(loadingView, v -> {
            // Runs when the user taps a reload target. The presenter field is read at that moment,
            // so the assignment further down in onCreateView is already in place by then.
            loadingHelper.showCallback(LoadingState.class);
            presenter.start();
        });
        viewPager = view.findViewById(R.id.column_viewpager);
        indicator = view.findViewById(R.id.column_magic);
        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        ColumnTitleAdapter adapter = new ColumnTitleAdapter(this);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);

        presenter = new ColumnPresenter(this);
        presenter.start();

        return view;
    }


    //*********************** implements TabView *******************


    @Override
    public void showColumns(Object object)
    {
        List<Column> columns = (List<Column>) object;
        // Must be assigned before notifyDataSetChanged, because ColumnTitleAdapter counts and
        // labels its tabs from this field.
        this.columns = columns;

        AppUtils.bindMagicIndicator(indicator, viewPager);
        navigator.notifyDataSetChanged();

        // A new pager adapter is built on each successful load, so a reload replaces every column
        // page.
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(this, getChildFragmentManager(), columns);
        viewPager.setAdapter(adapter);
        loadingHelper.showSuccess();
    }


    @Override
    public void showError(int code, String error)
    {
        // Every error, whatever its code and message, shows the same EmptyEvent state.
        loadingHelper.showCallback(EmptyEvent.class);
    }
}
