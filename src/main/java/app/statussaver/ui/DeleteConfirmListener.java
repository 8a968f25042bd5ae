/*
 * Deletes every file in the host fragment's selection when the dialog's button is clicked, then
 * ends the action mode and reloads the image list.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.widget.Toast;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
        public final PrivateImagesFragment.ActionTask host;

        public DeleteConfirmListener(PrivateImagesFragment.ActionTask host) {
            this.host = host;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Toast.makeText(host.fragment.getContext(), "delete", Toast.LENGTH_SHORT).show();
            for (int i = 0; i < host.fragment.selectedFiles.size(); i++) {
                host.fragment.selectedFiles.get(i).delete();
            }

            // Deletion finishes before the action mode ends and the list reloads, so the reload no
            // longer sees the deleted files.
            host.fragment.actionMode.finish();
            host.fragment.loadImages();
        }
    }
