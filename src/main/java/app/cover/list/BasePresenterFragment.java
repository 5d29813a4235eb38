/*
 * Abstract list presenter base that passes its view contract to BaseListPresenter and also keeps
 * that same contract in a public field.
 */
package app.cover.list;

import app.recommend.list.BaseListPresenter;

public abstract class BasePresenterFragment extends BaseListPresenter {
    public PresenterContract presenter;

    public BasePresenterFragment(PresenterContract presenter) {
        super(presenter);
        this.presenter = presenter;
    }
}
