/*
 * Adds a started flag, so start() loads the first page only once until a subscriber clears the
 * flag.
 */
package app.recommend.list;

public abstract class BaseListPresenter extends BasePresenter {
    public boolean started;

    public abstract void loadFirstPage();

    public BaseListPresenter(RecommendListView view) {
        super(view);
        this.started = false;
    }

    public void start() {
        if (!this.started) {
            this.started = true;
            loadFirstPage();
        }
    }
}
