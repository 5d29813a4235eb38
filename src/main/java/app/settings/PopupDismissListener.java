/*
 * Dismiss listener for an HListPopupView that also closes the settings fragment's popup window, if
 * one is set. The static accessor is read on each call, so it sees the fragment's current popup.
 */
package app.settings;

import com.priraren.health.base.view.HListPopupView;
import com.priraren.health.settings.SettingsFragment;

public class PopupDismissListener implements HListPopupView.DismissListener {

    public final SettingsFragment fragment;

    public PopupDismissListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (SettingsFragment.getPopupWindow(fragment) != null) {
            SettingsFragment.getPopupWindow(fragment).dismiss();
        }
    }
}
