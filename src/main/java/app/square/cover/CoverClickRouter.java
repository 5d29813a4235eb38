/*
 * Opens a detail screen for a clicked cover, using the fragment's context and the cover's _id.
 */
package app.square.cover;

import com.priraren.health.detail.ImgDetailActivity;
import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.square.api.response.CoverData;

public class CoverClickRouter implements CoverAdapter.CoverClickListener {

    public final CoverListFragment fragment;

    public CoverClickRouter(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    public void onCoverClick(CoverData cover, int position) {
        int contentType = cover.contentType;
        // contentType 0, 1 or 2 opens the video detail and 3 the image detail; any other value,
        // such as 4, opens nothing.
        switch (contentType) {
            case 0:
            case 1:
            case 2:
                VideoDetailActivity.launch(fragment.getContext(), cover._id);
                break;
            case 3:
                ImgDetailActivity.start(fragment.getContext(), cover._id);
        }

    }
}
