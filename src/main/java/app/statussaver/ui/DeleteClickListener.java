/*
 * Confirms deletion on the private videos screen. It shows a short toast, deletes each file in
 * that fragment's selected list, then finishes the fragment's action mode and reloads its files.
 */
package app.statussaver.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final PrivateVideosFragment.ActionTask task;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = task.fragment.getContext();
        Toast.makeText(context, "delete", Toast.LENGTH_SHORT).show();
        // Deletion runs on the main thread inside the click callback, one file per pass, in list
        // order.
        for (int i = 0; i < task.fragment.selectedFiles.size(); i++) {
            PrivateVideosFragment privateVideosFragment = task.fragment;
            File file = privateVideosFragment.selectedFiles.get(i);
            file.delete();
        }
        task.fragment.actionMode.finish();
        task.fragment.loadFiles();

    }

    public DeleteClickListener(PrivateVideosFragment.ActionTask task) {
        this.task = task;
    }
}
