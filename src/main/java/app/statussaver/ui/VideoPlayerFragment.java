/*
 * Plays one video full screen and lets the user step through a list of videos, save or export the
 * current one, and share it. The list comes from one of three sources chosen by mode: the status
 * folders of several messaging apps, the app's public save folder, or an app-private directory.
 * The mode and starting position arrive as fragment arguments and are read back in onCreate. They
 * then drive the list building in onCreateView, the button labels, and what the share, completion
 * and media-controller handlers do. The public fields are shared with DownloadClickListener and
 * ExportConfirmListener, which read the list and position, write the dialog and snackbar fields,
 * and copy through copyFile.
 */
package app.statussaver.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AlertDialog;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.igwe.privatestatussaver.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VideoPlayerFragment extends Fragment {

    /**
     * Video mode empties and refills this list; videogallery and private modes replace it outright.
     */
    public ArrayList<File> videoFiles = new ArrayList<>();

    public VideoView videoView;

    /**
     * Index into videoFiles of the video being shown; the handlers below read and move it, and it
     * must lie between 0 and videoFiles.size() minus 1 whenever one of them calls get.
     */
    public int position;

    /**
     * The file last handed to the VideoView; the completion handler replays it when the index runs
     * past the end of the list.
     */
    public File currentFile;

    /**
     * Public save folder, set only in videogallery mode.
     */
    public File saveDir;

    public Button downloadButton;
    public Button shareButton;

    public File whatsAppDir;
    public File businessDir;
    public File yoWhatsAppDir;
    public File gbWhatsAppDir;

    /**
     * Per-app lists, built only in video mode and then joined into videoFiles.
     */
    public ArrayList<File> whatsAppFiles;
    public ArrayList<File> businessFiles;
    public ArrayList<File> yoWhatsAppFiles;
    public ArrayList<File> gbWhatsAppFiles;

    /**
     * The snackbar and dialog fields below are written by DownloadClickListener and
     * ExportConfirmListener rather than by this class.
     */
    public Snackbar snackbar;

    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public TextView negativeButton;
    public TextView positiveButton;

    // mode could be: video(viewing video), videogallery(viewing gallery video),
    // private(viewing private video).
    public String mode = "";

    // Kept for the framework, which makes the fragment anew when it restores the activity; B takes
    // the mode and position back from the arguments.
    public VideoPlayerFragment() {
    }

    /**
     * Copies both values into the argument bundle under the same keys onCreate reads, so they are
     * restored even when only the arguments survive.
     */
    public VideoPlayerFragment(int pos, String mode) {
        this.mode = mode;
        position = pos;
        Bundle args = new Bundle();
        args.putString("param1", mode);
        args.putInt("param2", pos);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments take precedence over the fields. A fragment made with the empty constructor
        // and no arguments keeps mode empty, which matches no case below and leaves videoFiles
        // empty.
        if (this.getArguments() != null) {
            mode = this.getArguments().getString("param1");
            position = this.getArguments().getInt("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_video, container, false);
        FrameLayout constraintLayout = (FrameLayout) view.findViewById(R.id.viewImage1);

        downloadButton = (Button) view.findViewById(R.id.download);
        shareButton = (Button) view.findViewById(R.id.share);

        videoView = (VideoView) view
                .findViewById(R.id.video_view);

        // Each mode fills videoFiles from a different place and relabels the buttons; the position
        // passed in must index the list built here.
        switch (mode) {
            case "video":
                {
                    whatsAppDir = new File(Environment.getExternalStorageDirectory()
                            + "/WhatsApp/Media/.Statuses");

                    gbWhatsAppDir = new File(Environment.getExternalStorageDirectory()
                            + "/GBWhatsApp/Media/.Statuses");

                    yoWhatsAppDir = new File(Environment.getExternalStorageDirectory()
                            + "/YoWhatsApp/Media/.Statuses");

                    businessDir = new File(Environment.getExternalStorageDirectory()
                            + "/WhatsApp Business/Media/.Statuses");

                    // Each folder is listed separately with StatusVideosFragment's helper, and the
                    // lists are joined in the order WhatsApp, Business, Yo, GB. With two WhatsApp
                    // videos and five Business videos, index 3 therefore points at the second
                    // Business video.
                    whatsAppFiles = StatusVideosFragment.listVideoFilesByDate(whatsAppDir);
                    businessFiles = StatusVideosFragment.listVideoFilesByDate(businessDir);
                    yoWhatsAppFiles = StatusVideosFragment.listVideoFilesByDate(yoWhatsAppDir);
                    gbWhatsAppFiles = StatusVideosFragment.listVideoFilesByDate(gbWhatsAppDir);

                    // Clearing first stops the list from growing when the view is created again,
                    // because the field outlives onCreateView.
                    videoFiles.clear();
                    videoFiles.addAll(whatsAppFiles);
                    videoFiles.addAll(businessFiles);
                    videoFiles.addAll(yoWhatsAppFiles);
                    videoFiles.addAll(gbWhatsAppFiles);

                    break;
                }


            case "videogallery":
                {
                    // In this mode DownloadClickListener copies the video into the private
                    // directory, hence the new label.
                    downloadButton.setText("private");
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/WStatus Saver/");
                    videoFiles = StatusVideosFragment.listVideoFilesByDate(saveDir);
                    break;
                }

            case "private":
                {
                    // Private videos go out through the export dialog instead, and the share
                    // handler has no private case, so the share button is hidden.
                    downloadButton.setText("add to gallery");
                    shareButton.setVisibility(View.GONE);

                    File directory = getContext().getDir("imageDir", Context.MODE_PRIVATE);

                    ArrayList<File> files = new ArrayList<>();
                    // The same private directory that DownloadClickListener fills with timestamped
                    // .mp4 copies.
                    File myViewVideo = getContext().getDir("imageDir", Context.MODE_PRIVATE);
                    File[] allFiles = myViewVideo.listFiles();
                    Map<File, Long> fileLastModifiedMap = new HashMap<File, Long>();

                    // listFiles returns null when the directory cannot be listed; in that case the
                    // list stays empty.
                    if (!(allFiles == null)) {
                        for (File fi : allFiles) {
                            if (fi.getName().endsWith(".mp4")) {
                                // Each modification time is read once into the map, so every
                                // comparison during the sort uses fixed values.
                                fileLastModifiedMap.put(fi, fi.lastModified());
                                if (!files.contains(fi)) {
                                    files.add(fi);
                                }
                                // The sort runs after every added file, so three .mp4 files mean
                                // three sorts; the last one gives the final order.
                                Collections.sort(files, new ModifiedTimeComparator3(this, fileLastModifiedMap));
                            }
                        }
                    }

                    videoFiles = files;

                    break;
                }
        }

        // The listener is given the root view so its snackbars can attach to this layout.
        downloadButton.setOnClickListener(new DownloadClickListener(this, view));

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only video and videogallery are handled here; in private mode the button is
                // hidden.
                switch (mode) {
                    case "video": {
                        File file = videoFiles.get(position);

                        // A status file is first copied into a hidden save folder, so the shared
                        // URI points at that copy rather than at the status folder.
                        File newFile = new File(Environment.getExternalStorageDirectory()
                                + "/.WStatus Saver/" + file.getName());

                        copyFile(file, newFile);

                        MediaScannerConnection.scanFile(getContext(), new String[]{newFile.toString()}, null, null);

                        String path = new File(Environment.getExternalStorageDirectory()
                                + "/.WStatus Saver/" + file.getName()).getAbsolutePath();

                        // The authority is the package name plus .provider, which must match a
                        // FileProvider declared in the manifest whose paths cover this folder.
                        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(path));
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(URLConnection.guessContentTypeFromName(file.getName()));
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.setType("*/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // When no app can receive the share, the exception is caught and nothing
                        // is shown.
                        try {
                            getActivity().startActivity(share);
                        } catch (ActivityNotFoundException e) {

                        }

                        break;
                    }
                    case "videogallery": {
                        // Gallery files already live in the public save folder, so they are shared
                        // in place without a copy.
                        File file = videoFiles.get(position);

                        String path = file.getAbsolutePath();
                        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(path));
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(URLConnection.guessContentTypeFromName(file.getName()));
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.setType("*/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            getActivity().startActivity(share);
                        } catch (ActivityNotFoundException e) {

                        }

                        break;
                    }
                }
            }
        });

        // Throws if position is outside the list, which includes any position when the chosen
        // folders held no videos.
        currentFile = videoFiles.get(position);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Play the video once, without looping
                mp.setLooping(false);
                videoView.start();
            }
        });
        videoView.setVideoURI(Uri.parse(currentFile.getAbsolutePath()));

        MediaController mediaController = new MediaController(getContext());

        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);

        // The first listener is next and the second is previous. Next moves the index up one and
        // loads that file; at the last index it loads nothing and the index stays put. With three
        // files, starting at 1 it plays index 2 and ends at 2; starting at 2 it also ends at 2.
        mediaController.setPrevNextListeners(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (position < videoFiles.size()) {
                    position++;
                    videoView.stopPlayback();

                    if (position != videoFiles.size()) {
                        currentFile = videoFiles.get(position);
                        videoView.setVideoURI(Uri.parse(currentFile.getAbsolutePath()));
                    }

                    position--;

                } else {
                    videoView.stopPlayback();
                    currentFile = videoFiles.get(position--);
                    videoView.setVideoURI(Uri.parse(currentFile.getAbsolutePath()));

                }
                videoView.start();
                // Together, the two increments and one decrement make one step forward; the check
                // below pulls the index back to the last slot when that step reaches the size.
                position++;

                if (position == videoFiles.size()) {
                    position--;
                }
            }
        }, new View.OnClickListener() {
            // Previous steps back one and loads that file; at index 0 it reloads and restarts the
            // first video instead.
            @Override
            public void onClick(View arg0) {
                if (position > 0) {
                    position--;
                    videoView.stopPlayback();
                    currentFile = videoFiles.get(position);
                } else {
                    videoView.stopPlayback();
                    currentFile = videoFiles.get(position);

                }
                videoView.setVideoURI(Uri.parse(currentFile.getAbsolutePath()));
                videoView.start();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // What happens at the end of a video depends on mode. In video mode the index
                // moves down one and that file plays, and playback stops once the video at index 0
                // finishes; starting at position 2, index 1 plays next, then 0, then playback
                // stops.
                switch (mode) {
                    case "video": {
                        if (position > 0) {
                            position -= 1;
                            if (position < videoFiles.size()) {
                                currentFile = videoFiles.get(position);
                            }
                            videoView.setVideoURI(Uri.parse(currentFile.getAbsolutePath()));
                            videoView.start();
                        } else {
                            videoView.stopPlayback();
                        }
                        if (position == videoFiles.size()) {
                            position++;
                        }
                        break;
                    }
                    //private
                    case "private": {
                        if (position > 0) {
                            position += 1;
                            if (position < videoFiles.size()) {
                                currentFile = videoFiles.get(position);
                            }
                            videoView.setVideoURI(Uri.parse(currentFile.getAbsolutePath()));
                            videoView.start();
                        } else {
                            videoView.stopPlayback();
                        }
                        if (position == videoFiles.size()) {
                            position--;
                        }
                        break;
                    }
                    //videogallery
                    case "videogallery": {
                        if (position > 0) {
                            position -= 1;
                            if (position < videoFiles.size()) {
                                currentFile = videoFiles.get(position);
                            }
                            videoView.setVideoURI(Uri.parse(currentFile.getAbsolutePath()));
                            videoView.start();
                        } else {
                            videoView.stopPlayback();
                        }
                        if (position == videoFiles.size()) {
                            position++;
                        }
                        break;
                    }
                }
            }
        });

        return view;
    }

    /**
     * Copies src to dst in one channel transfer of src's full size, first creating dst's parent
     * folders and an empty dst. IOExceptions are printed rather than thrown, so the method returns
     * normally either way. Both channels are closed in the finally block whether or not the
     * transfer ran.
     */
    public final void copyFile(File src, File dst) {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            try {
                dst.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // FileOutputStream truncates an existing dst, so copying onto a file of the same name
            // replaces its contents.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
