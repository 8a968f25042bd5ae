/*
 * Copies each file in the private videos task's list into a "WStatus Saver" folder at the root of
 * external storage, then reports the result in a snackbar on that fragment's root view. For each
 * file it creates the folder and the target file when they are absent, moves the bytes with a
 * FileChannel transfer, and closes both channels in a finally block. The message starts as
 * success. If any copy throws, the message switches to failure and stays that way for the rest of
 * the loop, even if later copies succeed.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.os.Environment;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ExportClickListener implements DialogInterface.OnClickListener {
    public final PrivateVideosFragment.ActionTask task;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrivateVideosFragment privateVideosFragment = task.fragment;
        ArrayList selectedFiles = task.files;
        String message = "Exported to Gallery (WStatus Saver Folder)";
        for (int i = 0; i < selectedFiles.size(); i++) {
            // The target keeps the source file's name. An existing file of that name in the folder
            // is truncated and overwritten when the FileOutputStream opens it.
            File desFile = new File(Environment.getExternalStorageDirectory().toString() + "/WStatus Saver/" + ((File)selectedFiles.get(i)).getName());

            File file1 = (File) selectedFiles.get(i);
            FileChannel in =null, out = null;
            if (!desFile.getParentFile().exists()) {
                desFile.getParentFile().mkdirs();
            }
            if (!desFile.exists()) {
                try {
                    desFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                in = new FileInputStream(file1).getChannel();
                out = new FileOutputStream(desFile).getChannel();
                out.transferFrom(in, 0, in.size());
            } catch (IOException e) {
                e.printStackTrace();
                message = "Export to Gallery failed";
            }finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        PrivateVideosFragment privateVideosFragmentInner = task.fragment;
        Snackbar snackbar = privateVideosFragmentInner.snackbar;
        // Replaces the fragment's snackbar field with a new one. The show() call on the next line
        // reads that field, so it displays this message.
        privateVideosFragmentInner.snackbar = Snackbar.make(task.fragment.rootView.getRootView(), message, Snackbar.LENGTH_SHORT);
        task.fragment.snackbar.show();

    }

    public ExportClickListener(PrivateVideosFragment.ActionTask task) {
        this.task = task;
    }
}
