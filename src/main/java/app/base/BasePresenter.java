package app.base;

import com.priraren.health.base.api.BaseRepository;

/**
 * Loads data for a TabView. start() runs loadData() unless a load is running; loading is set
 * here and cleared by the subscriber when the request ends.
 */
public abstract class BasePresenter extends BaseRepository {
    public TabView view;
    public boolean loading;

    public BasePresenter(TabView view) {
        this.view = view;
    }

    public void start() {
        if (loading) {
            return;
        }
        loading = true;
        loadData();
    }

    public abstract void loadData();
}
