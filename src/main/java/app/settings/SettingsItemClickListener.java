/*
 * Click listener whose only action is to ask the settings fragment to show its share popup.
 */
package app.settings;

import android.view.View;

import com.priraren.health.settings.SettingsFragment;

public class SettingsItemClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public SettingsItemClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSharePopup();
    }
}
