/*
 * Item-click callback that closes the settings fragment's current popup, if one is open, whichever
 * item was clicked; the option argument is not used.
 */
package app.settings;

import com.priraren.health.settings.SettingsFragment;

import app.base.callback.ItemClickCallback;

public class DismissCallback implements ItemClickCallback {

    public final SettingsFragment fragment;

    public DismissCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object option) {
        if (SettingsFragment.getPopupWindow(fragment) != null) {
            SettingsFragment.getPopupWindow(fragment).dismiss();
        }
    }
}
