/*
 * Dialog button handler that closes the dialog, then ends the owning fragment's action mode and
 * reloads its videos through the task's fragment reference.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class ConfirmReloadListener implements DialogInterface.OnClickListener {
        public final VideoGalleryFragment.FileActionTask task;
        public ConfirmReloadListener(VideoGalleryFragment.FileActionTask task) {
            this.task=task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();


            task.fragment.actionMode.finish();
            task.fragment.loadVideos();

        }
    }
