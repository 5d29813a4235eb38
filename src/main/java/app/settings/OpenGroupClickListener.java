/*
 * Click listener that opens GroupActivity: it builds the intent from the fragment's context and
 * starts the activity through the fragment itself.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.priraren.health.group.GroupActivity;
import com.priraren.health.settings.SettingsFragment;

public class OpenGroupClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public OpenGroupClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), GroupActivity.class);
        fragment.startActivity(intent);
    }
}
