/*
 * Shows a short toast, deletes every file in the StatusVideosFragment's selectedFiles list,
 * finishes that fragment's action mode and reloads its files when the dialog button is pressed.
 * The fragment is reached through the owning MediaTask's outer field on each use.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.widget.Toast;

public class DeleteFilesListener2 implements DialogInterface.OnClickListener {
    public final StatusVideosFragment.MediaTask owner;

    public DeleteFilesListener2(StatusVideosFragment.MediaTask owner) {
        this.owner = owner;
    }

    private StatusVideosFragment getOuterClass() {
        return this.owner.outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(getOuterClass().getContext(), "delete", Toast.LENGTH_SHORT).show();
        for (int k = 0; k < getOuterClass().selectedFiles.size(); k++) {
            getOuterClass().selectedFiles.get(k).delete();
        }
        getOuterClass().actionMode.finish();
        getOuterClass().reloadFiles();
    }
}
