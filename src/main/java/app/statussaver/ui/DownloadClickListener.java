/*
 * Handles the video player's download button, which does a different job in each mode. In video
 * mode it copies the current status into the public save folder and asks the media scanner to
 * index it. In videogallery mode it copies the saved video into the app-private directory under a
 * time-based name. In private mode it opens a confirmation dialog whose Yes button is
 * ExportConfirmListener. Each branch reads videoFiles and position from the fragment and writes
 * the fragment's snackbar or dialog fields.
 */
package app.statussaver.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class DownloadClickListener implements View.OnClickListener {

    public final VideoPlayerFragment fragment;

    /**
     * The root layout passed in by the fragment; ExportConfirmListener reads it to anchor its
     * snackbar after the dialog closes.
     */
    public final View view;

    public DownloadClickListener(VideoPlayerFragment owner, View view) {
        this.fragment = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A mode that matches no case does nothing on click.
        switch (fragment.mode) {
            case ("video"): {
                File file = fragment.videoFiles.get(fragment.position);

                File newFile = new File(Environment.getExternalStorageDirectory()
                        + "/WStatus Saver/" + file.getName());

                fragment.copyFile(file, newFile);

                // Scanning the new path lets the gallery list the copy without waiting for a full
                // media scan.
                MediaScannerConnection.scanFile(fragment.getContext(), new String[]{newFile.toString()}, null, null);

                fragment.snackbar = Snackbar.make(v.getRootView(), "Saved to Gallery (WStatus Saver Folder)", Snackbar.LENGTH_SHORT);
                fragment.snackbar.show();
                break;
            }
            case ("videogallery"): {
                String sourcePath = fragment.videoFiles.get(fragment.position).toString();
                // Starts as the success text; the missing-source and exception paths overwrite it,
                // so one snackbar at the end reports either outcome.
                String message = "Added to private";

                try
                {
                    InputStream in = null;
                    OutputStream out = null;

                    File src = new File(sourcePath);

                    ContextWrapper cx = new ContextWrapper(fragment.getContext());

                    // this will create a new name everytime and unique
                    File destDir = cx.getDir("imageDir", Context.MODE_PRIVATE);
                    // Context.getDir already creates the directory when it is absent, and the file
                    // name is the current time in milliseconds followed by .mp4.
                    File dest = new File(destDir, Calendar.getInstance().getTimeInMillis()
                            + ".mp4");

                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    // A missing source is logged and reported, and no file is written.
                    if (src.exists()) {

                        in = new FileInputStream(src);
                        out = new FileOutputStream(dest);
                        // We copy in buffer of 1kb
                        byte[] buffer = new byte[1024];
                        int read;
                        // read returns -1 at end of stream, which ends the loop; each pass writes
                        // only the bytes actually read, so a final partial chunk of 300 bytes is
                        // written as 300, not 1024.
                        while ((read = in.read(buffer)) > 0)
                        {
                            out.write(buffer, 0, read);
                        }
                        in.close();
                        in = null;
                        out.close();
                        out = null;

                        Log.v("vii", "Video file saved successfully. into " + destDir);
                    }
                    else {
                        Log.v("vii", "Video saving failed. Source file missing.");
                        message = "Adding to private failed";
                    }
                }
                catch (Exception npe)
                {
                    npe.printStackTrace();
                    message = "Adding to private failed";
                }

                fragment.snackbar = Snackbar.make(v.getRootView(), message, Snackbar.LENGTH_SHORT);
                fragment.snackbar.show();

                break;
            }
            case ("private"): {
                fragment.dialogBuilder = new AlertDialog.Builder(fragment.getContext());
                fragment.dialog = fragment.dialogBuilder.create();

                // Fills the builder's parameter holder directly rather than through its setters;
                // create reads these values when it builds the dialog.
                fragment.dialogBuilder.P.mTitle = "Export Video";
                fragment.dialogBuilder.P.mMessage = "Are you sure you want to export video to gallery?";

                // Yes hands control to ExportConfirmListener, which copies the video out; Cancel
                // only closes the dialog.
                fragment.dialogBuilder.P.mPositiveButtonListener = new ExportConfirmListener(this);
                fragment.dialogBuilder.P.mPositiveButtonText = "Yes";
                fragment.dialogBuilder.P.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };
                fragment.dialogBuilder.P.mNegativeButtonText = "Cancel";


                // create runs again after the parameters are set, because the first dialog was
                // built before the title, message and buttons existed; only this second dialog is
                // shown.
                fragment.dialog = fragment.dialogBuilder.create();
                fragment.dialog.show();

                // change the color
                fragment.negativeButton = (TextView) fragment.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // The buttons are looked up after show because AlertDialog builds them when it is
                // shown; both then get the same text color.
                fragment.positiveButton = (TextView) fragment.dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                fragment.negativeButton = (TextView) fragment.dialog
                        .getButton(DialogInterface.BUTTON_NEGATIVE);
                fragment.positiveButton = (TextView) fragment.dialog
                        .getButton(DialogInterface.BUTTON_POSITIVE);
                fragment.negativeButton.setTextColor(Color.rgb(40, 110, 58));
                fragment.positiveButton.setTextColor(Color.rgb(40, 110, 58));

                break;
            }
        }
    }
}
