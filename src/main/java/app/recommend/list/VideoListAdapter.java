/*
 * Binds a list of videos to RecyclerView rows showing a cover, title, subtitle and rating. The
 * list is held by reference, so its owner changes it and then notifies the adapter. Each holder
 * keeps the video and position it was last bound to, and its cover clicks go through
 * VideoItemClickListener.
 */
package app.recommend.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priraren.health.R;
import com.priraren.health.recommend.api.response.VideoData;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {


    public List<VideoData> videos;
    /**
     * The interface declares no methods; VideoItemClickListener casts this object to reach the
     * fragment.
     */
    public OnItemClickListener listener;

    public VideoListAdapter(List<VideoData> data, OnItemClickListener listener) {
        this.videos = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (null == videos) return 0;
        return videos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoData videoData = videos.get(position);
        // Stored on the holder for the click listener, because one holder is reused across many
        // bindings.
        viewHolder.video = videoData;
        viewHolder.position = position;
        // Glide loads the image into the cover asynchronously.
        Glide.with(viewHolder.cover.getContext()).load(videoData.image).into(viewHolder.cover);
        viewHolder.title.setText(videoData.realTitle);
        viewHolder.subtitle.setText(videoData.subTitle);
        viewHolder.rateCount.setText(videoData.rateCount);
        viewHolder.rateIcon.setSelected(videoData.isRate());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new VideoViewHolder(inflater.inflate(R.layout.list_item_video_content,parent,false));
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoData video;
        public int position;
        public ImageView cover;
        public TextView title;
        public TextView subtitle;
        public TextView rateCount;
        public ImageView rateIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_video_cover);
            // One click listener is created per holder, not per bind, and it reads whatever video
            // the holder currently has.
            cover.setOnClickListener(new VideoItemClickListener(this, VideoListAdapter.this));
            rateCount = (TextView) itemView.findViewById(R.id.tv_rate_count);
            rateIcon = (ImageView) itemView.findViewById(R.id.ziv_rate_icon);
            title = (TextView) itemView.findViewById(R.id.tv_video_title);
            subtitle = (TextView) itemView.findViewById(R.id.tv_video_subtitle);
        }

        public VideoData getVideo() {
            return video;
        }

        public int getBoundPosition() {
            return position;
        }
    }

    public interface OnItemClickListener {
    }

}
