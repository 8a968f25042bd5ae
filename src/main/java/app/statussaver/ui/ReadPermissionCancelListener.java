/*
 * Cancel handler for the read-permission rationale dialog: it only dismisses the dialog and
 * ignores the fragment passed in.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class ReadPermissionCancelListener implements DialogInterface.OnClickListener {
    public ReadPermissionCancelListener(StatusVideosFragment eee) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
