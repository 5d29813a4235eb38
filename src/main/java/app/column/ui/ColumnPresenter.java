/*
 * Requests the column list. loadData subscribes ColumnSubscriber, which hands the data to the
 * TabView's showColumns or showError and clears the loading flag.
 */
package app.column.ui;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.column.api.ColumnApi;

import app.base.BasePresenter;
import app.base.TabView;

public class ColumnPresenter extends BasePresenter
{
    public ColumnPresenter(TabView view)
    {
        super(view);
    }


    @Override
    public void loadData()
    {
        addSubscription(ApiRetrofit.getInstance().getApi(ColumnApi.class).getColumn(), new ColumnSubscriber(this));
    }
}
