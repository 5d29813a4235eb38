package app.square.cover;

import android.view.View;

import app.main.core.base.view.callback.LoadingState;

public class RetryClickListener implements d.d.a.a.b_2.a_2 {

    public final CoverListFragment fragment;

    public RetryClickListener(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Retry was tapped, so the status layout switches to its loading state before a new refresh
     * starts.
     */
    @Override
    public void a(View view) {
        d.d.a.b.b_2 statusLayout = fragment.statusLayout;
        statusLayout.a.a(LoadingState.class);
        fragment.presenter.startRefresh();
    }
}
