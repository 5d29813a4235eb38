/*
 * Requests the category tabs from CategoryApi and registers CategoryTabSubscriber, which passes
 * the result or an error to the TabView given to the constructor.
 */
package app.category.view;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.category.api.CategoryApi;

import app.base.BasePresenter;
import app.base.TabView;

public class CategoryPresenter extends BasePresenter {

    public CategoryPresenter(TabView view) {
        super(view);
    }

    @Override
    public void loadData() {
        addSubscription(ApiRetrofit.getInstance().getApi(CategoryApi.class).getCategory(), new CategoryTabSubscriber(this));
    }

}
