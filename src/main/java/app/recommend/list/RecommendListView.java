/*
 * Callbacks that the presenter's subscribers use to update the list screen; getContext lets them
 * load error strings.
 */
package app.recommend.list;

import android.content.Context;

import java.util.List;

public interface RecommendListView<T> {

    void appendItems(List<T> list);

    void replaceItems(List<T> list);

    void onLoadMoreError(int i, String str);

    void onRefreshError(int i, String str);

    void onNoMoreData();

    Context getContext();
}
