/*
 * Lists the .jpg and .png statuses found in four WhatsApp-variant status folders as a two-column
 * grid, and lets the user long-press to select several and then share, delete, save to a public
 * folder or copy into app-private storage. loadStatuses rebuilds allFiles and sets a new
 * StatusAdapter, while updateAdapter pushes the current allFiles and selectedFiles into it, so
 * loadStatuses must run before any updateAdapter call. The action bar callback stores an action
 * code in pendingAction and runs a new FileActionTask, whose callbacks branch on that shared code.
 * Selection state is shared by the touch listener, the action bar callback and the task.
 */
package app.statussaver.ui;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

import app.statussaver.R;
import app.gallery.StatusAdapter;
import app.statussaver.util.RecyclerTouchListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab that lists the image statuses of the installed WhatsApp variants.
 */
public class StatusFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Non-null only between startActionMode in the long-press handler and onDestroyActionMode;
     * toggleSelection does nothing while it is null.
     */
    public ActionMode actionMode;
    //used to check any operation is active or not
    // like saving share etc
    public int pendingAction;
    /**
     * Delete confirmation dialog; onPostExecute creates and shows it from dialogBuilder after
     * doInBackground has filled the builder.
     */
    public AlertDialog dialog;
    //to display progress when it is saving or sharing file
    public ProgressBar progressBar;
    public Menu menu;
    /**
     * Created in onPreExecute for a delete, filled on the worker thread in doInBackground, and
     * turned into the shown dialog in onPostExecute, so these steps must run in that order.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Set only after dialog.show(), because an AlertDialog's buttons are not available until the
     * dialog has been shown.
     */
    public TextView negativeButton, positiveButton;
    public RecyclerView recyclerView;
    public AdView adView;
    public View rootView;
    public StatusAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh = null;
    /**
     * Reassigned on every loadStatuses call; each points at a status folder under the external
     * storage root.
     */
    public File whatsAppDir, businessDir, gbDir, yoDir;
    public ArrayList<File> whatsAppFiles = new ArrayList<>();
    public ArrayList<File> businessFiles = new ArrayList<>();
    public ArrayList<File> gbFiles = new ArrayList<>();
    public ArrayList<File> yoFiles = new ArrayList<>();
    /**
     * Concatenation of whatsAppFiles, businessFiles, yoFiles and gbFiles in that order; grid
     * positions index this list in toggleSelection and in the viewer fragment.
     */
    public ArrayList<File> allFiles = new ArrayList<>();
    /**
     * True after mark-all; while it is set, single taps in selection mode do not toggle items.
     */
    public boolean allSelected = false;
    public boolean selectionMode = false;
    /**
     * Replaced with a new list by mark-all and by the first long press, so the adapter only sees
     * the new list after updateAdapter or loadStatuses passes it on.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Passed to both StatusAdapter and StatusViewFragment.
     */
    public String mediaType = "image";
    /**
     * Both permission requests use this code, and onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    public int permissionRequestCode = 1;
    //contextual action bar for the selected statuses
    public ActionMode.Callback actionCallback = new ActionMode.Callback() {
        // The title shows the current selection count, which is 0 on a long press because the item
        // is toggled afterward; the menu is kept in the field of the same name.
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            mode.setTitle(" " + selectedFiles.size());
            StatusFragment.this.menu = menu;
            return true;
        }

        // Returning false tells the framework the menu was not changed.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }
        // Share, delete, save and private each store their code (3, 1, 2, 4) in pendingAction and
        // start a new FileActionTask, since an AsyncTask instance can run only once; mark switches
        // between selecting everything and ending the selection.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.share:
                    pendingAction = 3;
                    new FileActionTask().execute();
                    return true;
                case R.id.delete: {
                    pendingAction = 1;
                    new FileActionTask().execute();
                    return true;
                }
                case R.id.save: {
                    pendingAction = 2;
                    new FileActionTask().execute();
                    return true;
                }
                case R.id.private_3: {
                    pendingAction = 4;
                    new FileActionTask().execute();

                    return true;
                }
                case R.id.mark:
                    if (!allSelected) {
                        Toast.makeText(getContext(), "marked all", Toast.LENGTH_SHORT).show();
                        // A fresh list is filled from allFiles, so later removals from
                        // selectedFiles leave allFiles untouched; updateAdapter hands the new list
                        // to the adapter.
                        selectedFiles = new ArrayList<>();
                        selectedFiles.addAll(allFiles);
                        allSelected = true;
                        selectionMode = true;
                        updateAdapter();
                        mode.setTitle("" + selectedFiles.size());
                        item.setTitle("deselect all");

                    } else if (allSelected) {

                        // Second tap of mark: loadStatuses builds a new adapter, and finishing the
                        // mode runs onDestroyActionMode, which clears the selection.
                        loadStatuses();
                        updateAdapter();
                        mode.finish();
                    }
                    return true;
                default:
                    return false;
            }
        }

        // Clears all selection state whenever the bar closes, whether through finish() or the
        // user. Because selectedFiles has just been cleared, the size check below is true only
        // when allFiles is also empty.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            selectedFiles.clear();
            updateAdapter();
            selectionMode = false;
            allSelected = false;
            if (allFiles.size() == selectedFiles.size()) {
                loadStatuses();

            }
        }


    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_image, container, false);

        recyclerView = rootView.findViewById(R.id.Image_recyclerview);
        progressBar = rootView.findViewById(R.id.progressBar);

        // Two columns, so positions run row by row through allFiles.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        swipeRefresh = rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the first load until the view is attached, so the refresh spinner can
        // show; loadStatuses then runs on the main thread and turns the spinner off.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadStatuses();
            }
        });

        // A tap in selection mode toggles the item unless all are marked. Otherwise it opens
        // StatusViewFragment over the drawer layout and adds it to the back stack, so back removes
        // it.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(null, recyclerView,
                new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (selectionMode) {
                            //if there is some thing selected then update that
                            if (!allSelected) {
                                //add that item to the list
                                toggleSelection(position);
                            }
                        }
                        else {
                            StatusViewFragment fragment = new StatusViewFragment(position, mediaType);

                            FragmentManager manager = requireActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.add(R.id.drawer_layout, fragment, "");
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }

                    // The first long press starts selection with a new empty list and the action
                    // bar. Every long press, including that one, toggles the pressed item, which
                    // only has an effect while actionMode is non-null.
                    @Override
                    public void onItemLongClick(View view, int position) {
                        if (!selectionMode) {
                            selectedFiles = new ArrayList<>();
                            selectionMode = true;

                            if (actionMode == null) {
                                actionMode = getActivity().startActionMode(actionCallback);
                            }

                        }
                        toggleSelection(position);
                    }
                }));

        // Read and write permissions are checked separately. When the system suggests a rationale,
        // a dialog with Ok and Cancel listeners is shown; otherwise all four permissions are
        // requested at once under permissionRequestCode.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.
                READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.
                            READ_EXTERNAL_STORAGE)) {
                // Show an expanded explanation
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                AlertController.AlertParams params = builder.P;
                params.mTitle = "Permission needed";
                params.mMessage = "Permission is needed to access your WhatsApp status Media files";
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = new ReadPermissionOkListener2(this);
                params.mNegativeButtonText = "Cancel";
                params.mNegativeButtonListener = new DialogDismissListener(this);
                builder.create().show();
            } else {
                // No explanation needed, request it
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_PHONE_STATE
                        }, permissionRequestCode);
            }
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.
                WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.
                            WRITE_EXTERNAL_STORAGE)) {
                // Show an expanded explanation
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                AlertController.AlertParams params = builder.P;
                params.mTitle = "Permission needed";
                params.mMessage = "Permission is needed to access your WhatsApp status Media files";
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = new WritePermissionOkListener2(this);
                params.mNegativeButtonText = "Cancel";
                params.mNegativeButtonListener = new DialogDismissAction(this);
                builder.create().show();
            } else {
                // No explanation needed, request it
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_PHONE_STATE
                        }, permissionRequestCode);
            }
        }
        return rootView;
    }


    //for permission
    @Override
    public void onRequestPermissionsResult(int requestCode,
                  String[] permissions, int[] grantResults) {
        // Only the first result is checked, and it belongs to the first permission in the request
        // array, READ_EXTERNAL_STORAGE; results {GRANTED, DENIED} still show the granted toast.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Permission GRANTED",
                        Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getContext(),
                        "Permission DENIED", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * A swipe refresh ends any selection before reloading, and loadStatuses also stops the
     * spinner.
     */
    @Override
    public void onRefresh() {
        selectedFiles.clear();
        if (actionMode != null)
            actionMode.finish();
        loadStatuses();
    }

    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        // Hiding the tab ends an active selection so it does not carry over; rootView is null
        // before onCreateView, so early calls do nothing.
        if (!isVisible && rootView != null && actionMode != null) {
            //end the selection when the tab is hidden
            actionMode.finish();
            selectedFiles.clear();
            updateAdapter();
        }
    }

    /**
     * Needs an adapter from loadStatuses. The fragment's lists are handed over by reference, so
     * the adapter sees later changes to them on the next notify.
     */
    public void updateAdapter() {
        adapter.selectedFiles = selectedFiles;
        adapter.files = allFiles;
        adapter.notifyDataSetChanged();
    }

    /**
     * listFiles returns null for a missing folder or a non-directory, which yields an empty list.
     * Names are matched case-sensitively, so .JPG or .jpeg files are skipped. The list is
     * re-sorted after each add. The comparator looks up f2 before f1, giving newest first: with a
     * at time 100 and b at 200, compare(a, b) compares 200 with 100 and is positive, so b comes
     * first.
     */
    public static ArrayList<File> listMediaFiles(File directory) {
        // Create a new ArrayList objects to store all the media file objects
        ArrayList<File> mediaFilesList = new ArrayList<>();

        // Get a list of all the files in the directory
        File[] files = directory.listFiles();
        final Map<File, Long> lastModifiedMap = new HashMap<>();
        if (files != null) {
            // Loop through all the files and add only the media files to the mediaFilesList ArrayList
            for (File file : files) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    // Each file's time is stored before sorting, so the comparator never looks up
                    // a missing key.
                    lastModifiedMap.put(file, file.lastModified());
                    if (!mediaFilesList.contains(file)) {
                        mediaFilesList.add(file);

                    }
                    // newest first
                    Collections.sort(mediaFilesList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            File f1 = (File) o1;
                            File f2 = (File) o2;

                            Long lm1 = lastModifiedMap.get(f2);
                            Long lm2 = lastModifiedMap.get(f1);

                            return lm1.compareTo(lm2);
                        }
                    });
                }
            }
        }
        return mediaFilesList;
    }

    //to select multiple
    public void toggleSelection(int position) {
        // Adds the file at this position in allFiles if it is absent, or removes it if present.
        // Removing the last one finishes the action mode, which clears the selection; selecting
        // one item and tapping it again leaves 0 and closes the bar.
        if (actionMode != null && selectedFiles != null) {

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


    /**
     * Runs on the calling thread, which is the main thread for every caller in this class, and
     * reads all four folders. The append order below (gb read before yo but appended after)
     * decides grid positions. A new StatusAdapter is created on each call with the current
     * selectedFiles.
     */
    public final void loadStatuses() {
        allFiles.clear();
        whatsAppDir = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");
        businessDir = new File(Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses");
        yoDir = new File(Environment.getExternalStorageDirectory() + "/YoWhatsApp/Media/.Statuses");
        gbDir = new File(Environment.getExternalStorageDirectory() + "/GBWhatsApp/Media/.Statuses");
        whatsAppFiles = listMediaFiles(whatsAppDir);
        businessFiles = listMediaFiles(businessDir);
        gbFiles = listMediaFiles(gbDir);
        yoFiles = listMediaFiles(yoDir);

        allFiles.addAll(whatsAppFiles);
        allFiles.addAll(businessFiles);
        allFiles.addAll(yoFiles);
        allFiles.addAll(gbFiles);
        adapter = new StatusAdapter(allFiles, getContext(), selectedFiles, mediaType);
        recyclerView.setAdapter(adapter);
        // Stops the spinner started in onCreateView or by a swipe.
        swipeRefresh.setRefreshing(false);

    }

    /**
     * One-shot task for the action chosen in the bar. onPreExecute and onPostExecute run on the
     * main thread and doInBackground runs on a worker thread; all three read pendingAction, which
     * onPostExecute resets to 0.
     */
    public class FileActionTask extends AsyncTask<Void, Void, Void> {
        public final StatusFragment fragment = StatusFragment.this;

        @Override
        public Void doInBackground(Void... params) {
            // For delete, the worker thread only fills the builder's parameters; nothing is shown
            // or deleted here, and the dialog appears in onPostExecute.
            if (pendingAction == 1) {
                AlertController.AlertParams dialogParams = dialogBuilder.P;
                dialogParams.mTitle = "Delete Image";
                dialogParams.mMessage = "Are you sure you want to permanently delete image(s)?";
                dialogParams.mPositiveButtonText = "Yes";
                dialogParams.mPositiveButtonListener = new DeleteConfirmListener2(this);
                dialogParams.mNegativeButtonText = "Cancel";
                dialogParams.mNegativeButtonListener = new DeleteCancelListener(this);
            } else if (pendingAction == 2) {
                // a reused worker thread may already have a Looper from an earlier save
                if (Looper.myLooper() == null) {
                    // Toast.makeText below needs a Looper on this worker thread and throws without
                    // one.
                    Looper.prepare();
                }
                // Each selected file is copied by name into a WStatus Saver folder at the external
                // storage root, so .Statuses/abc.jpg becomes WStatus Saver/abc.jpg. An existing
                // file of that name is overwritten, because FileOutputStream truncates it.
                for (int p = 0; p < selectedFiles.size(); p++) {
                    File file1 = new File(selectedFiles.get(p).getPath());
                    File toFile1 = new File(Environment.
                            getExternalStorageDirectory().toString()
                            + "/WStatus Saver/" + file1.getName());
                    Toast.makeText(getContext(), " " + toFile1, Toast.LENGTH_SHORT).show();
                    //create parent directories
                    if (!toFile1.getParentFile().exists()) {
                        toFile1.getParentFile().mkdirs();
                    }
                    if (!toFile1.exists()) {
                        try {
                            toFile1.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    FileChannel src = null;
                    FileChannel dst = null;
                    try {
                        src = new FileInputStream(file1).getChannel();
                        dst = new FileOutputStream(toFile1).getChannel();
                        // Copies src.size() bytes starting at position 0 of the destination; an
                        // IOException is logged and the loop moves on to the next file.
                        dst.transferFrom(src, 0, src.size());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Each channel is closed on its own, so a failed open or copy still releases
                    // whichever channel was opened.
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

                    // The media scan makes the copy visible to gallery apps; with null MIME types
                    // and a null callback, the scanner works out the type and reports nothing
                    // back.
                    MediaScannerConnection.scanFile(getContext(), new String[]{toFile1.
                            toString()}, null, null);

                }
            } else if (pendingAction == 3) {
                final ArrayList<File> fileList = selectedFiles;
                final Context context = getContext();
                final Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("*/*");
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (File file : fileList) {
                    imageUris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, "Share now"));

            } else if (pendingAction == 4) {

                // For private, each image is decoded and re-encoded at quality 100 into the
                // app_imageDir folder that getDir creates, as PNG for .png names and JPEG
                // otherwise. decodeFile returns null for unreadable images, and the exception
                // compress then raises is caught and logged.
                for (int i = 0; i < selectedFiles.size(); i++) {
                    //adding it into a bitmap image
                    Bitmap bitmap1 = BitmapFactory.decodeFile(selectedFiles.get(i).getPath());
                    FileOutputStream fos2 = null;
                    //addin it to file form the bitmap image
                    File file1 = selectedFiles.get(i);
                    //app-private folder that other apps cannot access
                    ContextWrapper cw = new ContextWrapper(getContext());
                    File directory1 = cw.getDir("imageDir", Context.MODE_PRIVATE);
                    //creating the path
                    File myPath = new File(directory1, file1.getName());
                    try {
                        fos2 = new FileOutputStream(myPath);
                        // Use the compress method on the BitMap object to write image to the OutputStream
                        bitmap1.compress(file1.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fos2.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    directory1.getAbsolutePath();

                }

            }

            return null;
        }

        /**
         * Runs before doInBackground, so the builder exists when the worker thread fills it.
         * Delete, save and share show the progress bar; any other code, including 4, returns early
         * and shows none.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (pendingAction == 1) {
                dialogBuilder = new AlertDialog.Builder(getContext());
                // This dialog is replaced in onPostExecute by one created from the filled builder.
                dialog = dialogBuilder.create();
            } else if (pendingAction == 2 || pendingAction == 3) {
                progressBar = rootView.findViewById(R.id.progressBar);

            } else {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Delete shows the dialog and colors both of its buttons after show(); save reloads the
         * list and ends the selection; share and private end the selection.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pendingAction == 1) {
                dialog = dialogBuilder.create();
                dialog.show();
                negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextColor(Color.rgb(40, 110, 58));
                positiveButton.setTextColor(Color.rgb(40, 110, 58));

            } else if (pendingAction == 2) {
                Toast.makeText(getContext(), "saved to gallery", Toast.LENGTH_SHORT).show();
                loadStatuses();
                updateAdapter();
                actionMode.finish();
                if (allFiles.size() == selectedFiles.size()) {
                    loadStatuses();
                }
            } else if (pendingAction == 3) {
                Toast.makeText(getContext(), "share", Toast.LENGTH_SHORT).show();
                actionMode.finish();
            } else if (pendingAction == 4) {
                Toast.makeText(getContext(), "added to private", Toast.LENGTH_SHORT).show();
                actionMode.finish();
                if (allFiles.size() == selectedFiles.size()) {
                    loadStatuses();
                }
            }
            // Hiding has no visible effect for private, whose progress bar was never shown;
            // resetting pendingAction to 0 leaves no action pending until the next menu item sets
            // one.
            progressBar.setVisibility(View.GONE);
            pendingAction = 0;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }


    }
}
