/*
 * Forwards a click on a plain cell to the adapter's listener, passing the cover and position this
 * holder currently shows.
 */
package app.square.cover;

import android.view.View;

import com.priraren.health.square.api.response.CoverData;

public class PlainCoverClickListener implements View.OnClickListener {

    public final CoverAdapter.PlainCoverHolder holder;
    private final CoverAdapter adapter;

    public PlainCoverClickListener(CoverAdapter.PlainCoverHolder holder, CoverAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Looked up on every click; when the adapter has no listener, nothing happens.
        CoverAdapter.CoverClickListener listener = adapter.listener;
        if (listener != null) {
            CoverData cover = holder.cover;
            int position = holder.position;
            ((CoverClickRouter) listener).onCoverClick(cover, position);
        }
    }
}
