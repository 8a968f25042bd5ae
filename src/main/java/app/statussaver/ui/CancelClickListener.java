/*
 * Handles the cancel button of the gallery delete dialog. It closes the dialog, ends the selection
 * action mode, and reloads the image list from storage.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final GalleryFragment.ActionTask task;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.fragment.mActionMode.finish();
        task.fragment.loadFiles();
    }

    public CancelClickListener(GalleryFragment.ActionTask task) {
        this.task = task;
    }
}
