/*
 * Click listener that builds and shows the logout confirmation dialog on the fragment's activity.
 * The positive button uses ConfirmDismissListener, which closes the dialog and posts a
 * ResultEvent. The negative button uses NegativeDismissListener, which only closes it.
 */
package app.settings;

import android.app.AlertDialog;
import android.view.View;

import com.priraren.health.R;
import com.priraren.health.settings.SettingsFragment;

public class ShowConfirmDialogListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public ShowConfirmDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.logout_confirm_title)
                .setMessage(R.string.logout_confirm_message)
                .setPositiveButton(R.string.label_confirmed, new ConfirmDismissListener(this))
                .setNegativeButton(R.string.label_canceled, new NegativeDismissListener(this)).create();
        dialog.show();
    }
}
