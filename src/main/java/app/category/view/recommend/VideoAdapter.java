/*
 * Shows VideoData as grid cells with a cover image and a title, reading from a list that it shares
 * with VideoListFragment. The fragment changes that list and notifies the adapter. Each bind
 * records the video in its holder, so that VideoClickListener can pass it to clickListener on a
 * tap.
 */
package app.category.view.recommend;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priraren.health.R;
import com.priraren.health.recommend.api.response.VideoData;

import app.base.callback.ItemClickCallback;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public ItemClickCallback clickListener;
    /**
     * The same list object that the fragment appends to and clears; assigning another list here
     * would cut the adapter off from those updates.
     */
    public List<VideoData> videos;

    public VideoAdapter(List<VideoData> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // There is a single cell layout, so viewType is not consulted.
        return new VideoViewHolder(inflater.inflate(com.priraren.health.category.R.layout.item_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoData data = videos.get(position);
        // Stored for the click listener, which reads it at tap time rather than at bind time.
        viewHolder.video = data;
        // Glide replaces any earlier load into this recycled ImageView, so a reused cell shows
        // only its current cover.
        Glide.with(viewHolder.coverView.getContext())
                .load(data.image)
                .into(viewHolder.coverView);
        viewHolder.titleView.setText(data.title);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView coverView;//封面
        public VideoData video;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            coverView = itemView.findViewById(com.priraren.health.category.R.id.iv_cover);
            // One listener per holder; it reads the holder's video and the adapter's callback at
            // click time.
            itemView.setOnClickListener(new VideoClickListener(this, VideoAdapter.this));
        }
    }
}
