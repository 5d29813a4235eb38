/*
 * Handles a tap on the LoadSir status layer. It shows the loading state first, then starts a
 * refresh; that refresh's answer later shows success or the empty state.
 */
package app.recommend.list;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import app.main.core.base.view.callback.LoadingState;

public class RetryClickListener implements Callback.OnReloadListener {

    public final RecommendListFragment recommendListFragment;

    public RetryClickListener(RecommendListFragment fragment) {
        this.recommendListFragment = fragment;
    }

    @Override
    public void onReload(View v) {
        RecommendListFragment.getStatusManager(this.recommendListFragment).showCallback(LoadingState.class);
        RecommendListFragment.getPresenter(recommendListFragment).startRefresh();
    }
}
