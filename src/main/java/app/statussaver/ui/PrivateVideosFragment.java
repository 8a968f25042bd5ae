/*
 * Lists the .mp4 files in the app's private imageDir folder as a two-column grid, newest first.
 * The user can pick videos to delete or export through a contextual action mode. loadFiles
 * rebuilds allFiles and creates a fresh adapter on view creation, resume, swipe refresh and
 * several action paths. When no video is found, it shows a dialog. A long press starts selection
 * mode, after which taps toggle files in selectedFiles, and notifyAdapter pushes both lists to the
 * adapter. Menu actions set pendingAction and run an ActionTask, whose three stages build and show
 * the matching confirmation dialog.
 */
package app.statussaver.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.igwe.privatestatussaver.R;

import app.gallery.StatusAdapter;
import app.statussaver.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PrivateVideosFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView.LayoutManager layoutManager;
    public StatusAdapter adapter;
    /**
     * Set once "mark" has selected every file. While it is set, taps no longer toggle single
     * items.
     */
    public boolean allSelected = false;
    /**
     * Action code read by each ActionTask stage: 1 is delete and 2 is export. onPostExecute resets
     * it to 0.
     */
    public int pendingAction = 0;
    /**
     * Replaced by a new list when selection mode starts or "mark" is pressed, so notifyAdapter
     * must rebind it before the adapter can see the new instance.
     */
    public ArrayList<File> selectedFiles;
    public Menu menu;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh = null;
    /**
     * Each loadFiles replaces this with a newly sorted list. Grid positions index into it.
     */
    public ArrayList<File> allFiles = new ArrayList<>();
    /**
     * Decides whether a tap toggles selection or opens the player.
     */
    public boolean selectionMode = false;
    public File privateDir;
    public Snackbar snackbar;
    public View rootView;
    /**
     * Non-null while the contextual bar is shown. toggleSelection does nothing when it is null.
     */
    public ActionMode actionMode;
    public ProgressBar progressBar;
    public TextView negativeButton;
    public TextView positiveButton;
    public AdView adView;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public PrivateVideosFragment() {
        // Required public no-argument constructor
        selectedFiles = new ArrayList<>();
    }

    /**
     * Passed unchanged to both the adapter and the player fragment.
     */
    public String storageName = "private";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");

        }
        // Required so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_privatevideos, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.Private_recyclerview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.private_1);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting delays the refresh spinner and a second loadFiles until the view is laid out.
        // loadFiles ends by hiding the spinner.
        swipeRefresh.post(new Runnable() {
                              @Override
                              public void run() {

                                  swipeRefresh.setRefreshing(true);



                                  loadFiles();
                              }
                          }
        );



        // Grid touches arrive here by adapter position, which indexes allFiles.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(null, recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // In selection mode a tap toggles the item. After "mark" has selected everything,
                // taps are ignored until the mode ends.
                if (selectionMode) {
                    if (!allSelected) {
                        toggleSelection(position);
                    }
                } else {
                    // Outside selection mode, a tap opens the player at this position. The player
                    // is added over the drawer layout with a back stack entry, so back returns to
                    // the grid.
                    VideoPlayerFragment videoFragment = new VideoPlayerFragment(position, storageName);
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.drawer_layout, videoFragment, "");
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The first long press starts a fresh selection list and the action bar. Every
                // long press, including that first one, toggles the pressed item.
                if (!selectionMode) {
                    selectedFiles = new ArrayList<>();
                    selectionMode = true;

                    if (actionMode == null) {
                        actionMode = getActivity().startActionMode(actionModeCallback);
                    }
                }
                toggleSelection(position);

            }
        }));
        loadFiles();
        return rootView;
    }

    /**
     * Rebinds the adapter to the current list objects before redrawing, because selectedFiles and
     * allFiles are replaced rather than changed in place in several spots.
     */
    public void notifyAdapter() {
        adapter.selectedFiles = selectedFiles;
        adapter.files = allFiles;
        adapter.notifyDataSetChanged();
    }

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.context_menu_private, menu);
           // The title shows the selection count. toggleSelection and "mark" keep it current.
           mode.setTitle(" " + selectedFiles.size());
            PrivateVideosFragment.this.menu = menu;

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu needed no update.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                // Save and delete only set the action code. ActionTask reads it in onPreExecute,
                // doInBackground and onPostExecute.
                case R.id.save:

                    pendingAction = 2;
                    new ActionTask().execute();
                    return true;
                case R.id.delete:
                    pendingAction = 1;
                    new ActionTask().execute();
                    return true;
                case R.id.mark:
                    // The first press selects every loaded file and relabels the item. The next
                    // press reloads the list and finishes the mode, which clears the selection.
                    if (!allSelected) {
                        selectedFiles = new ArrayList<>();
                        selectedFiles.addAll(allFiles);
                        allSelected = true;
                        selectionMode = true;
                        notifyAdapter();
                        mode.setTitle("" + selectedFiles.size());
                        item.setTitle("deselect all");

                    } else {
                        if (allSelected) {
                            loadFiles();
                            notifyAdapter();
                            mode.finish();

                        }

                    }

                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing this lets the next long press start a new action bar.
            actionMode = null;
            // The list is cleared in place and is the instance the adapter holds, so the following
            // notifyAdapter redraws with nothing selected.
            selectedFiles.clear();
            notifyAdapter();
            selectionMode = false;
            allSelected = false;

            // selectedFiles was just cleared, so this reloads only when allFiles is also empty.
            if (allFiles.size() == selectedFiles.size())
                loadFiles();


        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so videos added or removed elsewhere show up.
        loadFiles();

    }

    public final void loadFiles() {

        // Empties the old list, which the previous adapter still holds, before a new list replaces
        // it below.
        allFiles.clear();
        // getDir returns the app-private imageDir folder and creates it if needed. A null result
        // from listFiles is treated as an empty folder.
        File privateImages = getContext().getDir("imageDir", Context.MODE_PRIVATE);
        privateDir = privateImages;
        File list[] = privateDir.listFiles();
        //for reverse sorting.
        ArrayList<File> suffix = new ArrayList<>();
        Map<File, Long> map = new HashMap<File, Long>();

        if (list != null) {
            for (File file : list) {
                // The suffix match is case-sensitive, so for example clip.MP4 is left out.
                if (file.getName().endsWith(".mp4")) {

                    // Each modification time is read once into the map, so the comparator never
                    // reads file metadata.
                    map.put(file, file.lastModified());
                    if (!suffix.contains(file)) {
                        suffix.add(file);
                    }
                    // The list built so far is re-sorted after each added video, so it is newest
                    // first once the last one is in.
                    Collections.sort(suffix, new ModifiedTimeComparator(this, map));

                }
            }
        }

        allFiles = suffix;

        // A new adapter is built on every load and bound to the current selectedFiles instance.
        adapter = new StatusAdapter(allFiles, getContext(), selectedFiles, storageName);
        // The empty-folder dialog appears on every load that finds no video, including each resume
        // and refresh.
        if (allFiles.size() == 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            AlertController.AlertParams alertParams = builder.P;


            alertParams.mTitle = "Empty Private";
            alertParams.mMessage ="Your Private Folder is currently EMPTY, you need to import photos from gallery by clicking the three dots at the top right corner or download from Status Image by swiping to image tab on the left and long pressing the photos";
            DialogInterface.OnClickListener dismissDialog = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            alertParams.mPositiveButtonText = "Ok";
            alertParams.mPositiveButtonListener = dismissDialog;
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        // The adapter is attached and the spinner stopped last, so a pull-to-refresh keeps
        // spinning until the list is rebuilt.
        recyclerView.setAdapter(adapter);
        swipeRefresh.setRefreshing(false);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_change_video, menu);
    }


    @Override
    public void onRefresh() {
        loadFiles();

    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // When this fragment's menu is hidden, any open action mode is finished and the selection
        // cleared. The rootView check skips calls made before the view exists.
        if (!visible) {
            if (rootView != null) {
                if (actionMode != null) {
                    actionMode.finish();
                    selectedFiles.clear();
                    notifyAdapter();
                }
            }
        }
    }




    /**
     * Adds or removes the file at the given position, retitles the bar with the count, and
     * finishes the mode when the count drops to 0. For example, deselecting the only selected file
     * ends selection mode through onDestroyActionMode.
     */
    public void toggleSelection(int position) {
        if (actionMode == null) {
            return;
        } else if (selectedFiles == null) {
            return;
        }
        if (selectedFiles.contains(allFiles.get(position))) {
            selectedFiles.remove(allFiles.get(position));

        } else {
            selectedFiles.add(allFiles.get(position));
        }

        if (selectedFiles.size() > 0) {

            actionMode.setTitle( "" + selectedFiles.size());

        } else {

            actionMode.finish();
        }


        notifyAdapter();
    }

    /**
     * Runs the delete or export flow for the current pendingAction. onPreExecute prepares on the
     * main thread and shows the progress bar. doInBackground fills in the builder's title, message
     * and button listeners. onPostExecute creates and shows the dialog, hides the bar and resets
     * the code.
     */
    public class ActionTask extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog listeners receive this task and reach the fragment's state through this
         * field.
         */
        public final PrivateVideosFragment fragment = PrivateVideosFragment.this;
        // the files chosen for the export dialog, since finishing the action mode clears selectedFiles
        public final ArrayList<File> files = new ArrayList<>(selectedFiles);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Delete creates its builder here on the main thread, while export creates its builder
            // in doInBackground. An unknown code returns before the progress bar is shown.
            switch (pendingAction) {
                case 1: {
                    //delete function

                    dialogBuilder = new AlertDialog.Builder(getContext());
                    // This dialog is later replaced by one that onPostExecute creates from the
                    // filled builder.
                    dialog = dialogBuilder.create();
                    break;
                }

                // Codes 2 and 3 share this branch, which looks up the progress bar again from
                // rootView.
                case 2:

                case 3:

                    progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
                    break;

                default:
                    return;
            }
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            switch (pendingAction) {
                case 1: {
                    //delete function


                    AlertController.AlertParams alertParams = dialogBuilder.P;

                    alertParams.mTitle = "Delete Image";
                    alertParams.mMessage = "Are you sure you want to permanently delete image(s)?";

                    // Both button listeners receive this task, and through it the fragment and the
                    // copied files.
                    DeleteClickListener deleteClickListener = new DeleteClickListener(this);
                    alertParams.mPositiveButtonText = "Yes";
                    alertParams.mPositiveButtonListener = deleteClickListener;

                    DialogInterface.OnClickListener dismissDialog = new DismissAndRefreshListener( this);
                    alertParams.mNegativeButtonText = "Cancel";
                    alertParams.mNegativeButtonListener = dismissDialog;



                    break;
                }
                case 2:{

                    // a reused worker thread may already have a Looper from an earlier export
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    // Creating a dialog creates a Handler, which needs the Looper prepared just
                    // above on this background thread.
                    dialogBuilder = new AlertDialog.Builder(getContext());
                    dialog = dialogBuilder.create();
                    AlertController.AlertParams alertParams = dialogBuilder.P;


                    alertParams.mTitle = "Export Video";
                    alertParams.mMessage = "Are you sure you want to export video to gallery?";
                    // As with delete, both export buttons get this task, so they can reach the
                    // files copied when it was built.
                    ExportClickListener exportClickListener = new ExportClickListener(this);
                    alertParams.mPositiveButtonText = "Yes";
                    alertParams.mPositiveButtonListener = exportClickListener;

                    DialogInterface.OnClickListener dismissDialog = new DismissClickListener( this);

                    alertParams.mNegativeButtonText = "Cancel";
                    alertParams.mNegativeButtonListener = dismissDialog;
                }

                break;
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            switch (pendingAction) {
                // Export reloads the list and finishes the action mode before showing its dialog.
                case 2:
                    loadFiles();
                    notifyAdapter();
                    actionMode.finish();

                    if (allFiles.size() == selectedFiles.size()) {
                        loadFiles();
                    }
                    // export goes on to show the dialog as well
                case 1: {
                    // Recreated from the builder that doInBackground filled, so the dialog carries
                    // that stage's title, message and buttons.
                    dialog = dialogBuilder.create();
                    dialog.show();


                    // Button views exist only after show(), so they are fetched and recoloured
                    // afterwards.
                    negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Both buttons get the same colour.
                    negativeButton.setTextColor(Color.rgb(40, 110, 58));
                    positiveButton.setTextColor(Color.rgb(40,110,58));
                    break;

                }
            }
            // The bar is hidden for every code, then the code goes back to 0 so the next menu
            // action starts fresh.
            progressBar.setVisibility(View.GONE);
           pendingAction = 0;
        }

    }



}
