/*
 * Confirms the gallery delete dialog. It shows a short toast, deletes every file in the fragment's
 * current selection from storage, then ends the action mode and reloads the list so the removed
 * images disappear.
 */
package app.statussaver.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final GalleryFragment.ActionTask task;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = task.fragment.getContext();
        Toast.makeText(context, "delete", Toast.LENGTH_SHORT).show();
        for (int i = 0; i < task.fragment.selectedFiles.size(); i ++) {
            GalleryFragment galleryFiles = task.fragment;
            File file = galleryFiles.selectedFiles.get(i);
            file.delete();
        }
        // Ending the action mode clears selectedFiles in onDestroyActionMode, so the files must be
        // deleted before this call.
        task.fragment.mActionMode.finish();
        task.fragment.loadFiles();

    }

    public ConfirmDeleteListener(GalleryFragment.ActionTask task) {
        this.task = task;
    }
}
