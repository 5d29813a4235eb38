/*
 * Serves as the adapter's click listener by holding the fragment; VideoItemClickListener reads the
 * fragment's context through it.
 */
package app.recommend.list;

public class FragmentItemBridge implements VideoListAdapter.OnItemClickListener {
    public final RecommendListFragment fragment;

    public FragmentItemBridge(RecommendListFragment fragment) {
        this.fragment = fragment;
    }
}
