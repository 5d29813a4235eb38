/*
 * Negative-button handler for the logout confirmation dialog; it only closes the dialog and posts
 * no event.
 */
package app.settings;

import android.content.DialogInterface;

public class NegativeDismissListener implements DialogInterface.OnClickListener {

    public NegativeDismissListener(ShowConfirmDialogListener listener) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
