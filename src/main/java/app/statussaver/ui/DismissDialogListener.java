/*
 * Closes the dialog it is attached to and does nothing else; the constructor does not keep its
 * host argument.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

        public DismissDialogListener(PrivateImagesFragment.ActionTask host) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
