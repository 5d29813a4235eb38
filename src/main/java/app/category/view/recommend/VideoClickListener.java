/*
 * Passes the current VideoData of a tapped cell to the adapter's click callback. Both are read at
 * click time, so a rebind or a callback assigned later is taken into account; with no callback
 * set, the tap does nothing.
 */
package app.category.view.recommend;

import android.view.View;

import com.priraren.health.recommend.api.response.VideoData;

import app.base.callback.ItemClickCallback;

public class VideoClickListener implements View.OnClickListener {

    public final VideoAdapter.VideoViewHolder holder;
    private final VideoAdapter adapter;

    public VideoClickListener(VideoAdapter.VideoViewHolder holder, VideoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ItemClickCallback callback = adapter.clickListener;
        if (callback != null) {
            VideoData video = holder.video;
            callback.onItemClick(video);
        }
    }
}
