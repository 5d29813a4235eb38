/*
 * Click listener that opens AboutActivity: it builds the intent from the fragment's context and
 * starts the activity through the fragment itself.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.priraren.health.about.AboutActivity;
import com.priraren.health.settings.SettingsFragment;

public class OpenAboutClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public OpenAboutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), AboutActivity.class);
        fragment.startActivity(intent);
    }
}
