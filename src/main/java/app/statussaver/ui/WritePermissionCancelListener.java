/*
 * Cancel handler for the write-permission rationale dialog: it only dismisses the dialog and
 * ignores the fragment passed in.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class WritePermissionCancelListener implements DialogInterface.OnClickListener {
        public WritePermissionCancelListener(StatusVideosFragment eee) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
        }
    }
