package app.history2;

import android.support.annotation.NonNull;

import com.priraren.health.history.HistoryFragment;

import d.g.a.a.a.i_2;
import d.g.a.a.f.d_2;

/**
 * Callback b starts a refresh on the fragment's presenter; the layout argument is not used.
 */
public class HistoryRefreshHandler implements d_2 {

    public final HistoryFragment fragment;

    public HistoryRefreshHandler(HistoryFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void b(@NonNull i_2 refreshLayout) {
        HistoryFragment.getPresenter(fragment).startRefresh();
    }
}
