/*
 * Only dismisses the dialog. The task passed to the constructor is accepted but not kept.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(PrivateVideosFragment.ActionTask task) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
