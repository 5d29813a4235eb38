/*
 * Opens the video detail screen for a tapped cover by launching VideoDetailActivity with the
 * cover's contentId from the list fragment's context.
 */
package app.cover.list;

import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.me.api.response.ReferenceData;
import com.priraren.health.square.api.response.CoverData;

public class VideoDetailNavigator implements CoverAdapter.CoverClickListener {

    public final CoverListFragment fragment;

    public VideoDetailNavigator(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    public void openVideo(CoverData cover, int position) {
        // The cover is cast to ReferenceData to read contentId; the position argument is not used.
        ReferenceData article = (ReferenceData) cover;
        VideoDetailActivity.launch(fragment.getContext(), article.contentId);
    }
}
