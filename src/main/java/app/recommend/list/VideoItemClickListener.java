/*
 * Opens the detail screen for the video bound to the tapped cover. The holder's fields are read at
 * click time, so a recycled holder opens the video it currently shows.
 */
package app.recommend.list;

import android.view.View;

import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.recommend.api.response.VideoData;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoViewHolder holder;
    private final VideoListAdapter adapter;

    public VideoItemClickListener(VideoListAdapter.VideoViewHolder holder, VideoListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        VideoListAdapter.VideoViewHolder holder1 = this.holder;
        if (adapter.listener != null) {
            VideoData videoData = holder1.getVideo();
            int position = holder1.getBoundPosition();
            // Requires the adapter's listener to be a FragmentItemBridge, since the cast fails for
            // any other listener type.
            VideoDetailActivity.launch(((FragmentItemBridge) adapter.listener).fragment.getContext(), videoData._id);
        }
    }
}
