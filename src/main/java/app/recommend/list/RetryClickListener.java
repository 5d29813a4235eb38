package app.recommend.list;

import android.view.View;

import app.main.core.base.view.callback.LoadingState;

public class RetryClickListener implements d.d.a.a.b_2.a_2 {

    public final RecommendListFragment recommendListFragment;

    public RetryClickListener(RecommendListFragment fragment) {
        this.recommendListFragment = fragment;
    }

    @Override
    public void a(View v) {
        // The loading state is shown first. If a refresh is already running, startRefresh sends no
        // new request.
        RecommendListFragment.getStatusManager(this.recommendListFragment).a.a(LoadingState.class);
        RecommendListFragment.getPresenter(recommendListFragment).startRefresh();
    }
}
