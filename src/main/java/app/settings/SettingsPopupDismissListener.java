/*
 * Clears the fragment's popup reference once the popup window is dismissed, so the getPopupWindow
 * checks in DismissCallback and PopupDismissListener later find null and skip dismiss.
 */
package app.settings;

import android.widget.PopupWindow;

import com.priraren.health.settings.SettingsFragment;

public class SettingsPopupDismissListener implements PopupWindow.OnDismissListener {

    public final SettingsFragment fragment;

    public SettingsPopupDismissListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        SettingsFragment.setPopupWindow(fragment, null);
    }
}
