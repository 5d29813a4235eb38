/*
 * Row click listener for history video rows: it hands the holder's last bound video to the
 * adapter's ItemClickCallback, but only when one is set at click time.
 */
package app.history;

import android.view.View;

import app.base.callback.ItemClickCallback;

public class VideoClickHandler implements View.OnClickListener {

    public final HistoryAdapter.VideoHolder holder;
    private final HistoryAdapter adapter;

    public VideoClickHandler(HistoryAdapter.VideoHolder holder, HistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ItemClickCallback listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(holder.video);
        }
    }
}
