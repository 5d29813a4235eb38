package app.history2;

import android.support.annotation.NonNull;

import com.priraren.health.history.HistoryFragment;

import d.g.a.a.a.i_2;
import d.g.a.a.f.b_2;

/**
 * Callback a starts a load-more on the fragment's presenter; the layout argument is not used.
 */
public class HistoryLoadMoreHandler implements b_2 {

    public final HistoryFragment fragment;

    public HistoryLoadMoreHandler(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull i_2 refreshLayout) {
        HistoryFragment.getPresenter(fragment).startLoadMore();
    }
}
