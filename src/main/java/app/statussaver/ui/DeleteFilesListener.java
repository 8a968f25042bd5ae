/*
 * Dialog button handler that deletes the files in the fragment's selection list, then ends the
 * action mode and reloads the videos so the grid no longer shows the deleted entries.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteFilesListener implements DialogInterface.OnClickListener {
        public final VideoGalleryFragment.FileActionTask task;
public DeleteFilesListener(VideoGalleryFragment.FileActionTask task) {
        this.task=task;
        }

@Override
public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(task.fragment.getContext(), "delete", Toast.LENGTH_SHORT).show();
        // Loops by index over the fragment's current selection list and passes each entry to
        // File.delete in list order.
        for (int i = 0; i < task.fragment.selectedFiles.size(); i++) {
        File file = task.fragment.selectedFiles.get(i);
        file.delete();

        }
        task.fragment.actionMode.finish();
        task.fragment.loadVideos();

        }
        }
