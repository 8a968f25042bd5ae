/*
 * Cancel handler for the delete confirmation dialog: it closes the dialog, ends the action mode of
 * the task's fragment, which clears the selection, and reloads the image list.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DismissActionListener implements DialogInterface.OnClickListener {

    public final PrivateImagesFragment.ActionTask task;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        this.task.fragment.actionMode.finish();

        task.fragment.loadImages();


    }

    public DismissActionListener(PrivateImagesFragment.ActionTask task) {
        this.task=task;

    }
}
