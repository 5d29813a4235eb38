/*
 * Click listener that opens HistoryActivity from the home fragment; the fragment supplies both the
 * context and startActivity, so it must be attached when clicked.
 */
package app.cover.list;

import android.content.Intent;
import android.view.View;

import com.priraren.health.history.HistoryActivity;

public class OpenHistoryListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OpenHistoryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), HistoryActivity.class));
    }
}
