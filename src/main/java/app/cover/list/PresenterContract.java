/*
 * Generic list-view contract that adds no members to RecommendListView.
 */
package app.cover.list;

import app.recommend.list.RecommendListView;

public interface PresenterContract<T> extends RecommendListView<T> {
}
