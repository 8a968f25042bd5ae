/*
 * Dismisses the dialog, finishes the StatusVideosFragment's action mode and reloads its files
 * without deleting anything; the fragment comes from the owning MediaTask's outer field.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DismissAndRefreshListener2 implements DialogInterface.OnClickListener {
    public final StatusVideosFragment.MediaTask owner;

    public DismissAndRefreshListener2(StatusVideosFragment.MediaTask owner) {
        this.owner = owner;
    }

    private StatusVideosFragment getOuterClass() {
        return this.owner.outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        getOuterClass().actionMode.finish();
        getOuterClass().reloadFiles();
    }
}
