/*
 * On a retry tap from a status screen, shows the loading status and starts a refresh. replaceItems
 * later swaps that status for the list, or onRefreshError shows the empty status again if nothing
 * has loaded.
 */
package app.square.cover;

import android.view.View;

import app.main.core.base.view.callback.LoadingState;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

public class RetryClickListener implements Callback.OnReloadListener {

    public final CoverListFragment fragment;

    public RetryClickListener(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View view) {
        LoadService statusLayout = fragment.statusLayout;
        statusLayout.showCallback(LoadingState.class);
        fragment.presenter.startRefresh();
    }
}
