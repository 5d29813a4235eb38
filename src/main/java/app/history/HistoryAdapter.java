/*
 * Shows the watch-history list with two item kinds: view type 0 is a date header bound to a
 * string, and type 1 is a watched video bound to a VideoData. These types match the ones
 * HistoryPresenter.buildItems assigns. A tap on a video row goes through VideoClickHandler to the
 * public listener, carrying the row's last bound video.
 */
package app.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priraren.health.R;
import com.priraren.health.recommend.api.response.VideoData;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.ListItem;
import app.base.adapter.MultiTypeAdapter;
import app.base.callback.ItemClickCallback;

import java.util.List;

public class HistoryAdapter extends MultiTypeAdapter {

    /**
     * Set by the owner; while it is null, video taps do nothing.
     */
    public ItemClickCallback listener;

    public HistoryAdapter(List<ListItem> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ItemViewHolder holder = null;
        switch (viewType) {
            // Type 0 matches the date header items that buildItems creates.
            case 0: // 日期标题
                View todayTitleView = from.inflate(2131296320, parent, false);
                holder = new DateHeaderHolder(todayTitleView);
                break;

            // Type 1 matches the WatchRecord items that buildItems creates.
            case 1: // 视频浏览记录
                View videoView = from.inflate(2131296322, parent, false);
                holder = new VideoHolder(videoView);
                break;
        }
        return holder;
    }



    class DateHeaderHolder extends ItemViewHolder {

        public TextView dateView;

        public DateHeaderHolder(View rootView) {
            super(rootView);

            dateView = (TextView) rootView.findViewById(2131165254);
        }

        @Override
        public void bind(Object data) {
            // The cast to String matches the formatted date title that buildItems stores in type-0
            // items.
            String date = (String) data;
            dateView.setText(date);
        }
    }

    class VideoHolder extends ItemViewHolder {

        public TextView titleView;
        public ImageView coverView;
        /**
         * The last bound video, which VideoClickHandler passes on, so a tap reports the row's
         * current item.
         */
        public VideoData video;

        public VideoHolder(View rootView) {
            super(rootView);

            titleView = (TextView) rootView.findViewById(R.id.title);
            coverView = (ImageView) rootView.findViewById(2131165331);
            rootView.setOnClickListener(new VideoClickHandler(this, HistoryAdapter.this));
        }

        @Override
        public void bind(Object data) {
            // WatchRecord extends VideoData, so the records that buildItems places in type-1 items
            // pass this cast.
            video = (VideoData) data;

            Glide.with(coverView.getContext()).load(video.image).into(coverView);
            titleView.setText(video.title);
        }
    }
}
