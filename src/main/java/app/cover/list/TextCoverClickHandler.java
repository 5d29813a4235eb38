/*
 * Row click listener for TextCoverHolder: it passes the holder's last bound cover and position to
 * the adapter's listener, which it casts to VideoDetailNavigator.
 */
package app.cover.list;

import android.view.View;

public class TextCoverClickHandler implements View.OnClickListener {

    public final CoverAdapter.TextCoverHolder holder;
    private final CoverAdapter adapter;

    public TextCoverClickHandler(CoverAdapter.TextCoverHolder holder, CoverAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time; when it is null, the tap is ignored.
        CoverAdapter.CoverClickListener listener = adapter.listener;
        if (listener != null) {
            ((VideoDetailNavigator) listener).openVideo(holder.cover, holder.position);
        }
    }
}
