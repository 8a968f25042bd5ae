/*
 * Runs when the user confirms exporting a private video. It closes the dialog, copies the current
 * file under its own name into the public save folder through the fragment's copyFile, has the
 * media scanner index the copy, and shows a snackbar on the root view that DownloadClickListener
 * kept.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class ExportConfirmListener implements DialogInterface.OnClickListener {

    public final DownloadClickListener owner;

    public ExportConfirmListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        {
            dialogInterface.dismiss();
            File file = owner.fragment.videoFiles.get(owner.fragment.position);

            File newFile = new File(Environment.getExternalStorageDirectory()
                    + "/WStatus Saver/" + file.getName());

            owner.fragment.copyFile(file, newFile);

            MediaScannerConnection.scanFile(owner.fragment.getContext(), new String[]{newFile.toString()}, null, null);

            owner.fragment.snackbar = Snackbar.make(owner.view.getRootView(), "Exported to Gallery (WStatus Saver Folder)", Snackbar.LENGTH_SHORT);
            owner.fragment.snackbar.show();
        }
    }
}
