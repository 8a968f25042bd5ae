/*
 * Closes the private videos dialog, finishes that fragment's action mode and reloads its file
 * list, so the screen leaves selection mode showing the current files.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DismissAndRefreshListener implements DialogInterface.OnClickListener {
    public final PrivateVideosFragment.ActionTask task;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        task.fragment.actionMode.finish();
        task.fragment.loadFiles();
    }

    public DismissAndRefreshListener(PrivateVideosFragment.ActionTask task) {
        this.task = task;
    }
}
