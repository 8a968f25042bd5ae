/*
 * Lists status videos and GIFs from four status folders in external storage as a two-column grid,
 * and lets the user act on a selection of them. A long press starts a contextual action mode,
 * after which taps toggle files in selectedFiles. A menu item sets pendingAction and runs
 * MediaTask, which deletes, saves, shares or privately copies the selection and then ends the
 * mode. reloadFiles rebuilds allFiles and a new StatusAdapter, while updateAdapter pushes the
 * current lists into the existing adapter. A hidden folder holds temporary share copies and is
 * emptied on view creation, on every reload, before each share and on destroy.
 */
package app.statussaver.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.igwe.privatestatussaver.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.gallery.StatusAdapter;
import app.statussaver.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdRequest;

public class StatusVideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public StatusAdapter adapter;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Passed to both StatusAdapter and VideoPlayerFragment so they know the grid holds videos.
     */
    public String mediaType = "video";
    /**
     * Concatenation of the four source lists in reloadFiles order; grid positions from the touch
     * listener index straight into it.
     */
    public ArrayList<File> allFiles = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * Per-source listings, replaced by new lists on every reload rather than cleared.
     */
    public ArrayList<File> whatsAppFiles = new ArrayList<>();
    public ArrayList<File> businessFiles = new ArrayList<>();

    public ArrayList<File> yoWhatsAppFiles = new ArrayList<>();
    public ArrayList<File> gbWhatsAppFiles = new ArrayList<>();
    /**
     * Non-null only while the contextual bar is shown; toggleSelection does nothing when it is
     * null, and onDestroyActionMode resets it.
     */
    public ActionMode actionMode;
    public Menu actionMenu;
    public ProgressBar progressBar;
    public TextView negativeButton;
    public TextView positiveButton;
    public View rootView;
    public File whatsAppStatuses;
    public File businessStatuses;
    public File yoWhatsAppStatuses;
    public File gbWhatsAppStatuses;
    /**
     * Selects the MediaTask branch: 1 delete, 2 save, 3 share, 4 private copy, 0 idle. It is set
     * just before execute and reset to 0 at the end of onPostExecute.
     */
    public int pendingAction = 0;
    public AdView adView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * True after "mark" has selected every file; while it is set, taps no longer toggle single
     * items.
     */
    public boolean allSelected = false;
    /**
     * True from the first long press until the action mode is destroyed; it decides whether a tap
     * toggles the selection or opens the player.
     */
    public boolean selectionMode = false;

    /**
     * Sent with every permission request and matched in onRequestPermissionsResult.
     */
    public int permissionRequestCode = 1;
    /**
     * Replaced by a new list on long press and on mark-all, so updateAdapter has to run afterwards
     * to hand the adapter the current list object.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            // The title starts as the current selection count; toggleSelection keeps it up to date
            // afterwards.
            mode.setTitle(" " + selectedFiles.size());
            actionMenu = menu;

            return true;
        }


        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.delete:
                    // Each action item stores its code before executing the task, because every
                    // MediaTask phase reads pendingAction to pick its branch.
                    pendingAction = 1;
                    new MediaTask().execute();


                    return true;
                case R.id.share:
                    pendingAction = 3;
                    new StatusVideosFragment.MediaTask().execute();

                    return true;
                case R.id.save:
                    pendingAction = 2;
                    new StatusVideosFragment.MediaTask().execute();
                    return true;
                case R.id.private_3:
                    pendingAction = 4;

                    new StatusVideosFragment.MediaTask().execute();


                    return true;
                case R.id.mark:
                    // The first press copies allFiles into a new selection list and relabels the
                    // item. The second press reloads the files and finishes the mode, whose
                    // destroy callback clears the selection.
                    if (!allSelected) {
                        Toast.makeText(getContext(), "marked all", Toast.LENGTH_SHORT).show();
                        selectedFiles = new ArrayList<>();
                        selectedFiles.addAll(allFiles);
                        allSelected = true;
                        selectionMode = true;
                        updateAdapter();
                        mode.setTitle("" + selectedFiles.size());
                        item.setTitle("deselect all");
                    } else if (allSelected) {
                        reloadFiles();

                        updateAdapter();
                        mode.finish();

                    }
                    return true;

                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            // Nulling actionMode first makes later toggleSelection calls no-ops until a new long
            // press starts a mode.
            actionMode = null;
            selectedFiles.clear();
            updateAdapter();
            selectionMode = false;
            allSelected = false;
            // This check runs after the clear, so the sizes match only when allFiles is also
            // empty: 0 files and 0 selected triggers a reload, while 5 files and 0 selected does
            // not.
            if (allFiles.size() == selectedFiles.size()) {

                reloadFiles();

            }

        }
    };

    /**
     * Runs the action chosen by pendingAction. onPreExecute and onPostExecute run on the main
     * thread and doInBackground runs on a worker thread; all three read and write the fragment's
     * fields.
     */
    public class MediaTask extends AsyncTask<Void, Void, Void> {
        public final StatusVideosFragment outer = StatusVideosFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Delete prepares a dialog builder, and save and share re-fetch the progress bar. Any
            // other code returns before the progress bar is shown.
            if (pendingAction == 1) {
                dialogBuilder = new AlertDialog.Builder(getContext());

                dialog = dialogBuilder.create();


            } else if (pendingAction == 2 || pendingAction == 3) {
                progressBar = rootView.findViewById(R.id.progressBar);
            } else {
                return;
            }
            // Reached only for codes 1, 2 and 3; for delete, the bar found in onCreateView is
            // used.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            if (pendingAction == 1) {
                // The delete branch only fills in the builder; the dialog is built and shown in
                // onPostExecute, since showing a dialog needs the main thread.
                dialogBuilder.P.mTitle = "Delete Video";
                dialogBuilder.P.mMessage = "Are you sure you want to permanently delete image(s)?";
                dialogBuilder.P.mPositiveButtonText = "Yes";
                dialogBuilder.P.mPositiveButtonListener = new DeleteFilesListener2(this);
                dialogBuilder.P.mNegativeButtonText = "Cancel";
                dialogBuilder.P.mNegativeButtonListener = new DismissAndRefreshListener2(this);

            } else if (pendingAction == 2) {
                // pool threads are reused, so a looper may already exist here
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                for (int i = 0; i < selectedFiles.size(); i++) {
                    File currentFile = selectedFiles.get(i);
                    // Each copy keeps its file name in the visible save folder. A file of the same
                    // name already there is overwritten, because copyFile opens the target without
                    // appending.
                    File newFile = new File(Environment.getExternalStorageDirectory() + "/WStatus Saver/" + currentFile.getName());

                    copyFile(currentFile, newFile);
                    // Registers each copy with the media scanner so that gallery apps can list it.
                    MediaScannerConnection.scanFile(getContext(), new String[]{newFile.toString()}, null, null);

                }
            } else if (pendingAction == 3) {
                ArrayList<File> sF = selectedFiles;
                Context ctx = getContext();
                File currentFile;
                ArrayList<Uri> videoUris = new ArrayList<>();
                // The hidden folder is emptied before copying, so the later listing of it holds
                // only this selection: for example, 3 selected files give 3 URIs. Two selected
                // files with the same name from different folders share one target name, so only
                // one copy is shared.
                File savedFolder = new File(Environment.getExternalStorageDirectory() + "/.WStatus Saver/");
                deleteFiles(listVideoFilesByDate(savedFolder));
                for (int i = 0; i < sF.size(); i++) {
                    currentFile = sF.get(i);
                    File newFile = new File(Environment.getExternalStorageDirectory() + "/.WStatus Saver/" + currentFile.getName());
                    copyFile(currentFile, newFile);
                    MediaScannerConnection.scanFile(getContext(), new String[]{newFile.toString()}, null, null);

                }

                ArrayList<File> allSavedFiles = listVideoFilesByDate(savedFolder);

                for (File f : allSavedFiles) {
                    // The authority is the package name plus ".provider". It has to match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    videoUris.add(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", f));
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("*/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris);
                // Lets the chosen receiving app read the content URIs without needing storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ctx.startActivity(Intent.createChooser(shareIntent, "Share now"));

            } else if (pendingAction == 4) {
                // Copies each selected file into the app's private imageDir directory instead of
                // external storage.
                for (int i = 0; i < selectedFiles.size(); i++) {
                    String src = selectedFiles.get(i).getPath();
                    // Each file has its own try block, so a failure is printed and the loop moves
                    // on to the next file.
                    try {
                        File f = new File(src);

                        ContextWrapper cw = new ContextWrapper(getContext());

                        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

                        // Names combine the current millisecond and the loop index, e.g.
                        // 12345_0.mp4 and 12345_1.mp4, so files copied within the same millisecond
                        // still get distinct names.
                        File mypath = new File(directory, Calendar.getInstance().getTimeInMillis() + "_" + i + ".mp4");

                        if (!directory.exists()) {

                            directory.mkdirs();
                        }


                        String file_str;
                        if (f.exists()) {

                            InputStream is = new FileInputStream(f);
                            OutputStream output = new FileOutputStream(mypath);
                            byte[] buffer = new byte[1024];
                            int length;

                            // Copies in chunks of up to 1024 bytes until read returns -1 at the
                            // end of the stream.
                            while ((length = is.read(buffer)) > 0) {
                                output.write(buffer, 0, length);
                            }

                            is.close();
                            output.close();
                            file_str = "Video file saved successfully. into " + directory;


                        } else {
                            file_str = "Video saving failed. Source file missing.";
                        }
                        Log.v("vii", file_str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void value) {
            super.onPostExecute(value);
            // For delete, the confirmation dialog first appears here; the actual removal happens
            // later in its positive-button listener.
            if (pendingAction == 1) {
                dialog = dialogBuilder.create();
                dialog.show();
                // getButton returns the buttons only after show() has been called, so the
                // colouring has to follow show.
                negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextColor(Color.rgb(40, 110, 58));
                positiveButton.setTextColor(Color.rgb(40, 110, 58));

            } else if (pendingAction == 2) {
                Toast.makeText(getContext(), "saved", Toast.LENGTH_SHORT).show();
                // Save reloads the grid so that a new adapter is in place before the action mode
                // ends and clears the selection.
                reloadFiles();
                updateAdapter();
                actionMode.finish();
                if (allFiles.size() == selectedFiles.size()) {
                    reloadFiles();

                }
            } else if (pendingAction == 3) {
                Toast.makeText(getContext(), "share", Toast.LENGTH_SHORT).show();
                // The chooser was already launched in doInBackground; here only the selection mode
                // is ended.
                actionMode.finish();

            } else if (pendingAction == 4) {
                Toast.makeText(getContext(), "added to private", Toast.LENGTH_SHORT).show();
                actionMode.finish();
                if (allFiles.size() == selectedFiles.size()) {
                    reloadFiles();

                }
            }
            // hide the progress bar once the action is done
            progressBar.setVisibility(View.GONE);
            // Resetting to 0 marks the task as finished; the next menu press sets a new code
            // before the next run.
            pendingAction = 0;
        }




    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read, but their values are not kept.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        recyclerView = rootView.findViewById(R.id.video_recyclerview);
        progressBar = rootView.findViewById(R.id.progressBar);

        // Two columns per row; the touch listener reports positions within allFiles.
        layoutManager = new GridLayoutManager(getContext(), 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // register the item touch listener on the list
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(null, recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In selection mode, a tap toggles the file unless everything was marked with
                // "mark"; otherwise the tap opens the player at that position.
                if (selectionMode) {
                    // if a file is checked, appear in selected list, click it to uncheck
                    if (!allSelected) {

                        toggleSelection(position);

                    }


                } else {


                    // The player is added over drawer_layout and put on the back stack, so
                    // pressing Back returns to this grid.
                    FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.drawer_layout, new VideoPlayerFragment(position, mediaType), "");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press outside selection mode starts a new empty selection and an action
                // mode. The pressed item is then toggled in and becomes the first selected file.
                if (!selectionMode) { //If selection mode wasn't on before,
                    selectedFiles = new ArrayList<>();
                    selectionMode = true;

                    if (actionMode == null) {

                        actionMode = getActivity().startActionMode(actionModeCallback);

                    }
                }
                // check or uncheck icon
                toggleSelection(position);

            }
        }));
        // Without read access, a rationale dialog is shown if the system says one is due;
        // otherwise four permissions are requested at once with permissionRequestCode. The write
        // check below repeats this pattern, so both blocks can act in one pass.
        if (ContextCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder statusDialog = new AlertDialog.Builder(getContext());
                statusDialog.P.mTitle = "Permission needed";
                statusDialog.P.mMessage = "Permission is needed to access your WhatsApp status Media files";
                statusDialog.P.mPositiveButtonText = "Ok";
                statusDialog.P.mPositiveButtonListener = new ReadPermissionOkListener(this);
                statusDialog.P.mNegativeButtonText = "Cancel";
                statusDialog.P.mNegativeButtonListener = new ReadPermissionCancelListener(this);
                statusDialog.create().show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
            }
        }
        if (ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder statusDialog = new AlertDialog.Builder(getContext());
                statusDialog.P.mTitle = "Permission needed";
                statusDialog.P.mMessage = "Permission is needed to access your WhatsApp status Media files";
                statusDialog.P.mPositiveButtonText = "Ok";
                statusDialog.P.mPositiveButtonListener = new WritePermissionOkListener(this);
                statusDialog.P.mNegativeButtonText = "Cancel";
                statusDialog.P.mNegativeButtonListener = new WritePermissionCancelListener(this);
                statusDialog.create().show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
            }
        }




        // Loads a banner ad into the layout's AdView with a default request.
        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()


                .build();
        adView.loadAd(adRequest);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting defers the first load until the layout is attached, so the refresh spinner is
        // shown while reloadFiles runs on the main thread.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);

                        reloadFiles();


                    }
                }
        );

        // Clears share copies left over from an earlier session.
        File hiddenFolder = new File(Environment.getExternalStorageDirectory() + "/.WStatus Saver/");
        ArrayList<File> pics = listVideoFilesByDate(hiddenFolder);
        deleteFiles(pics);

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Removes the share copies when the fragment is destroyed.
        File hiddenFolder = new File(Environment.getExternalStorageDirectory() + "/.WStatus Saver/");
        ArrayList<File> images = listVideoFilesByDate(hiddenFolder);
        deleteFiles(images);
    }


    /**
     * Deletes each file in the list; the code calls it only with listings of the hidden share
     * folder.
     */
    public final void deleteFiles(ArrayList<File> files) {
        for (File f : files) {
            f.delete();
        }
    }



    // Collects the .mp4 and .gif files of a folder, newest first
    public static ArrayList<File> listVideoFilesByDate(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder, which leaves the result list
        // empty.
        File[] files = parentDir.listFiles();
        Map<File, Long> lastModifiedTimes = new HashMap<>();
        if (files != null) {
            for (File file : files) {

                // The suffix match is case-sensitive, so files ending in ".MP4" are skipped.
                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) {
                    lastModifiedTimes.put(file, file.lastModified());
                    if (!inFiles.contains(file)) inFiles.add(file);

                    // The list is re-sorted after each addition, so the final order is newest
                    // first: times 100, 300, 200 end up as 300, 200, 100.
                    Collections.sort(inFiles, new LastModifiedComparator(lastModifiedTimes));
                }

            }
        }


        return inFiles;

    }

    /**
     * Behaves the same as listVideoFilesByDate; reloadFiles uses this one for the status folders,
     * and each folder's list is sorted on its own.
     */
    public static ArrayList<File> listVideoFilesByDateCopy(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        Map<File, Long> lastModifiedTimes = new HashMap<>();
        if (files != null) {
            for (File file : files) {

                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) {
                    lastModifiedTimes.put(file, file.lastModified());
                    if (!inFiles.contains(file)) inFiles.add(file);

                    Collections.sort(inFiles, new LastModifiedComparator(lastModifiedTimes));
                }

            }
        }


        return inFiles;

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked, which for these requests is READ_EXTERNAL_STORAGE.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Permission GRANTED", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Permission DENIED", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onRefresh() {
        // Swipe-to-refresh rebuilds the whole listing; reloadFiles stops the spinner when it is
        // done.
        reloadFiles();
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Leaving the page ends a running selection

        if (!isVisibleToUser && this.rootView != null) {
            // Finishing the mode runs onDestroyActionMode; the selection is then cleared and the
            // grid redrawn without checkmarks.
            if (this.actionMode != null) {
                actionMode.finish();
                selectedFiles.clear();
                updateAdapter();
            }
        }
    }




    /**
     * Copies one file in full. Errors are printed rather than thrown, so callers carry on with
     * their next file.
     */
    public final void copyFile(File inputFile, File newFile) {


        // Parent folders are created first so that the output stream can open the target.
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }

        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {

            inChannel = new FileInputStream(inputFile).getChannel();
            outChannel = new FileOutputStream(newFile).getChannel();
            // transferFrom copies inChannel.size() bytes, starting at offset 0 of the target.
            outChannel.transferFrom(inChannel, 0, inChannel.size());

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each channel is closed in its own try block, so a failure closing the input still lets
        // the output close.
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

    /**
     * position indexes allFiles, and the method does nothing without an active action mode. It
     * adds or removes the file, and a selection that becomes empty finishes the mode.
     */
    public void toggleSelection(int position) {
        if (actionMode != null) {
            if (selectedFiles != null) {

                if (selectedFiles.contains(allFiles.get(position))) {
                    selectedFiles.remove(allFiles.get(position));
                } else {
                    selectedFiles.add(allFiles.get(position));
                }
                if (selectedFiles.size() > 0) {
                    actionMode.setTitle("" + selectedFiles.size());
                } else {
                    actionMode.finish();
                }
                updateAdapter();
            }
        }
    }



    public void updateAdapter() {

        // Hands the adapter the fragment's current list objects, then redraws every item.
        adapter.selectedFiles = selectedFiles;
        adapter.files = allFiles;
        adapter.notifyDataSetChanged();


    }

    /**
     * Rebuilds allFiles from the four status folders in the fixed order below, each listed newest
     * first. The lists are appended one after another rather than merged by date. A new
     * StatusAdapter is set every time, then the hidden share folder is emptied and the spinner
     * stopped. Because it touches views, it is called from main-thread callbacks.
     */
    public final void reloadFiles() {

        allFiles.clear();
        this.whatsAppStatuses = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");
        this.businessStatuses = new File(Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses");
        this.yoWhatsAppStatuses = new File(Environment.getExternalStorageDirectory() + "/YoWhatsApp/Media/.Statuses");

        this.gbWhatsAppStatuses = new File(Environment.getExternalStorageDirectory() + "/GBWhatsApp/Media/.Statuses");
        this.whatsAppFiles = listVideoFilesByDateCopy(this.whatsAppStatuses);
        this.businessFiles = listVideoFilesByDateCopy(this.businessStatuses);
        this.yoWhatsAppFiles = listVideoFilesByDateCopy(yoWhatsAppStatuses);
        this.gbWhatsAppFiles = listVideoFilesByDateCopy(gbWhatsAppStatuses);
        allFiles.addAll(whatsAppFiles);
        allFiles.addAll(businessFiles);
        allFiles.addAll(yoWhatsAppFiles);
        allFiles.addAll(gbWhatsAppFiles);
        adapter = new StatusAdapter(allFiles, getContext(), selectedFiles, mediaType);
        recyclerView.setAdapter(adapter);
        File hiddenFolder = new File(Environment.getExternalStorageDirectory() + "/.WStatus Saver/");
        ArrayList<File> pics = listVideoFilesByDate(hiddenFolder);
        deleteFiles(pics);
        swipeRefreshLayout.setRefreshing(false);
    }

}
