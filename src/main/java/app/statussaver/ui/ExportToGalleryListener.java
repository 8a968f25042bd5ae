/*
 * Copies each file listed by the host task into a WStatus Saver folder at the root of external
 * storage, keeping each file's name, and asks the media scanner to index each copy. One snackbar
 * on the host fragment reports the outcome after the loop. If any copy throws, the message becomes
 * the failure text and stays that way for the rest of the loop.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ExportToGalleryListener implements DialogInterface.OnClickListener {

        public final PrivateImagesFragment.ActionTask host;

        public ExportToGalleryListener(PrivateImagesFragment.ActionTask host) {
            this.host = host;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            ArrayList<File> dFiles = host.files;
            String message = "Exported to Gallery " + "(WStatus Saver Folder)";


            for (int i = 0; i < dFiles.size(); i++) {
                // The target keeps the source file's name, and FileOutputStream truncates an
                // existing file, so exporting a file again overwrites the earlier copy.
                File export = new File(Environment.getExternalStorageDirectory().toString() + "/WStatus Saver/" + dFiles.get(i).getName());
                File file = dFiles.get(i);

                File fromPath = file;
                File toPath = export;
                FileChannel src = null;
                FileChannel dst = null;

                // Creates the export folder, and any missing parents, the first time it does not
                // exist.
                if (!toPath.getParentFile().exists())
                    toPath.getParentFile().mkdirs();

                if (!toPath.exists()) {
                    try {
                        toPath.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    src = new FileInputStream(fromPath).getChannel();
                    dst = new FileOutputStream(toPath).getChannel();
                    // Copies the whole source in one channel transfer, writing from position 0 of
                    // the destination.
                    dst.transferFrom(src, 0, src.size());
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "Export to Gallery failed";
                }
                // Each channel is closed in its own try, so a failed close does not skip the
                // other. A channel is still null if its stream failed to open.
                if (src != null) {
                    try {
                        src.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (dst != null) {
                    try {
                        dst.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                //scanning
                MediaScannerConnection.scanFile(host.fragment.getContext(),
                        new String[]{toPath.toString()},
                        null, null);
            }

            host.fragment.snackbar = Snackbar.make(host.fragment.rootView.getRootView(), message, Snackbar.LENGTH_SHORT);
            host.fragment.snackbar.show();

        }
    }
