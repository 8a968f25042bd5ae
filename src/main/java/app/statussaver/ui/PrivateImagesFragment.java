/*
 * Shows the images kept in the app's private imageDir directory as a two-column grid, newest
 * first, and lets the user multi-select them for export or deletion. loadImages rebuilds
 * imageFiles and creates a new StatusAdapter; refreshAdapter pushes the current imageFiles and
 * selectedFiles into that adapter, so loadImages must have run first. A long press starts an
 * ActionMode whose callback drives selection, and its menu items set pendingAction and run an
 * ActionTask. The task builds a confirmation AlertDialog across onPreExecute, doInBackground and
 * onPostExecute, then resets pendingAction to 0.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.gallery.StatusAdapter;
import app.statussaver.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdRequest;

public class PrivateImagesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public ActionMode actionMode;
    public Menu menu;
    public ProgressBar progressBar;
    public TextView negativeButton;
    public TextView positiveButton;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public Snackbar snackbar;
    public View rootView;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced on every loadImages call. refreshAdapter re-points its files and selectedFiles
     * fields, so after swapping either list here, call refreshAdapter before the grid reflects the
     * change.
     */
    public StatusAdapter adapter;
    // 0 idle, 1 delete, 2 export
    public int pendingAction = 0;
    public AdView adView;
    public SwipeRefreshLayout swipeRefresh = null;
    public File imageDir;
    public ArrayList<File> imageFiles = new ArrayList<File>();
    public boolean allSelected = false;
    /**
     * Set by the first long press or by mark, and cleared in onDestroyActionMode. It decides
     * whether a tap toggles an item or opens it.
     */
    public boolean selectionMode = false;
    public ArrayList<File> selectedFiles = new ArrayList<File>();
    public String folderName = "private";
    public ActionMode.Callback actionCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu actionMenu) {
            MenuInflater mi = mode.getMenuInflater();
            mi.inflate(R.menu.context_menu_private, actionMenu);
            // The bar title is the selection count, for example "3" with three files chosen.
            mode.setTitle("" + selectedFiles.size());
            menu = actionMenu;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {
                case R.id.save:
                    // Export and delete only set pendingAction and start an ActionTask; the task
                    // reads that code in each of its three steps to decide which dialog to build.
                    pendingAction = 2;
                    ActionTask myExportTask = new ActionTask();
                    myExportTask.execute();
                    break;

                case R.id.delete:

                    pendingAction = 1;
                    ActionTask myLoadTask = new ActionTask();
                    myLoadTask.execute();

                    break;
                case R.id.mark:
                    if (!allSelected) {
                        // Builds a new list instead of clearing the old one, and refreshAdapter
                        // then hands it to the adapter. Selecting all of 5 images sets the title
                        // to "5".
                        selectedFiles = new ArrayList<>();
                        selectedFiles.addAll(imageFiles);
                        allSelected = true;
                        selectionMode = true;
                        refreshAdapter();
                        mode.setTitle("" + selectedFiles.size());
                        item.setTitle("deselect all");
                    } else if (allSelected) {
                        // Second press of mark: the reload rebuilds the adapter, and finishing the
                        // mode runs onDestroyActionMode, which resets selectedFiles, selectionMode
                        // and allSelected.
                        loadImages();
                        refreshAdapter();
                        mode.finish();

                    }
                    break;
                default:
                    return false;
            }
            return true;
        }
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            selectedFiles.clear();
            refreshAdapter();
            selectionMode = false;
            allSelected = false;
            // selectedFiles was just cleared, so this holds only when imageFiles is empty; the
            // list is then reloaded, which also shows the empty-folder dialog.
            if(imageFiles.size()==selectedFiles.size()){
                loadImages();
            }

        }


    };

    public PrivateImagesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Needed so that onCreateOptionsMenu is called and adds the main_change menu.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every return to the screen, so files added elsewhere appear. The views
        // created in onCreateView must exist by then.
        loadImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_private, container, false);
        recyclerView = rootView.findViewById(R.id.Private_recyclerview);
        progressBar = rootView.findViewById(R.id.progressBar);
        layoutManager =  new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adView =rootView.findViewById(R.id.adView);
        AdRequest adRequest2 =new AdRequest.Builder().build();
        adView.loadAd(adRequest2);

        swipeRefresh = rootView.findViewById(R.id.private_1);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posted so the spinner is turned on once the layout is attached; the loadImages call
        // inside then turns it off again.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadImages();
            }

        });
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(null, recyclerView, new RecyclerTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // In selection mode a tap toggles the item. After mark has selected
                    // everything, taps are ignored until the mode ends.
                    if (selectionMode) {
                        if(!allSelected){
                            toggleSelection(position);
                        }
                        } else {


                        // Outside selection mode, opens the tapped position in a viewer added over
                        // drawer_layout. addToBackStack lets Back remove the viewer and show the
                        // grid again.
                        StatusViewFragment statusViewFragment = (new StatusViewFragment(position, folderName));
                        FragmentManager fragmentActivityManager = requireActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentActivityManager.beginTransaction();
                        fragmentTransaction.add(R.id.drawer_layout, statusViewFragment, "");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    // The first long press starts a fresh, empty selection and the action bar. In
                    // both cases the pressed item is then toggled, so it becomes the first
                    // selected file.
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


        // Runs before the posted runnable, so the adapter exists as soon as the view is returned.
        loadImages();

        return rootView;

    }

    /**
     * Adds or removes the file at position, which must be a valid index into imageFiles or get
     * throws. The title shows the new count, and a count of zero finishes the action mode; for
     * example, selecting two files and then tapping both again ends the mode.
     */
    public void toggleSelection(int position) {
        if (actionMode != null) {
            if (selectedFiles != null) {
                if (selectedFiles.contains(imageFiles.get(position))) {
                    selectedFiles.remove(imageFiles.get(position));
                } else {
                    selectedFiles.add(imageFiles.get(position));
                }
                if (selectedFiles.size() > 0) {
                    actionMode.setTitle(selectedFiles.size()+"");
                } else {
                    actionMode.finish();
                }
                refreshAdapter();
            }

        }
    }
    public void refreshAdapter() {

            // Both assignments are needed because loadImages and mark replace these lists with new
            // objects.
            this.adapter.selectedFiles = this.selectedFiles;
            this.adapter.files = this.imageFiles;
            this.adapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds the list from disk, keeping only names ending in .jpg, .gif or .png. The check is
     * case-sensitive, so a name ending in .JPG is left out.
     */
    public final void loadImages() {

        this.imageFiles.clear();
        // getDir returns the app-private imageDir directory and creates it if it does not exist.
        this.imageDir = getContext().getDir("imageDir", Context.MODE_PRIVATE);
        this.imageDir = imageDir;
        ArrayList<File> imageFiles = new ArrayList<>();
        // listFiles returns null when the directory cannot be read; that leaves an empty list and
        // brings up the empty-folder dialog.
        File[] files = imageDir.listFiles();
        Map<File, Long> lastModified = new HashMap<File,Long>();

        if (files != null) {
            for (File p : files) {
                if (p.getName().endsWith(".jpg") || p.getName().endsWith(".gif") || p.getName().endsWith(".png")) {

                    // Each timestamp goes into the map before sorting, so FileDateComparator finds
                    // every key. The list is re-sorted after each addition, which leaves it newest
                    // first when the loop ends.
                    lastModified.put(p, p.lastModified());
                    if (!imageFiles.contains(p)) {
                        imageFiles.add(p);

                    }
                    Collections.sort(imageFiles, new FileDateComparator(this, lastModified));
                }

            }



        }
        this.imageFiles = imageFiles;
        // A new adapter on each call, sharing the current selectedFiles list.
        this.adapter = new StatusAdapter(imageFiles, getContext(), this.selectedFiles, folderName);
        // Any call that finds no matching files shows this dialog, including each swipe refresh
        // and each resume.
        if(this.imageFiles.size()==0){
            AlertDialog.Builder emptyBuilder = new AlertDialog.Builder(getContext());
            AlertController.AlertParams emptyParams = emptyBuilder.P;
            emptyParams.mTitle = "Empty Private";
            emptyParams.mMessage = "Your Private Folder is currently EMPTY, you need to import photos from gallery by clicking the three dots at the top right corner or download from Status Image by swiping to image tab on the left and long pressing the photos";
            emptyParams.mPositiveButtonText = "Ok";
            emptyParams.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
            emptyBuilder.create().show();
        }
        // recyclerView and swipeRefresh come from onCreateView, so this method must not run before
        // the view exists.
        this.recyclerView.setAdapter(this.adapter);

        this.swipeRefresh.setRefreshing(false);


    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_change, menu);
    }

    @Override
    public void onRefresh() {
        loadImages();
    }
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When the fragment's menu is hidden, an open selection is ended and cleared. A non-null
        // rootView shows that the view was created.
        if (!menuVisible) {
            if (rootView != null && this.actionMode != null) {
                this.actionMode.finish();
                selectedFiles.clear();
                refreshAdapter();

            }
        }
    }

    public class ActionTask extends AsyncTask<Void, Void, Void> {
        public final PrivateImagesFragment fragment = PrivateImagesFragment.this;
        // the files chosen for the export dialog, since finishing the action mode clears selectedFiles
        public final ArrayList<File> files = new ArrayList<>(selectedFiles);

        @Override
        public Void doInBackground(Void... params) {
            // Runs after onPreExecute. For delete it fills in the builder made there; for export
            // it creates its own builder.
            switch (pendingAction) {

                case 1:
                    AlertController.AlertParams deleteParams = dialogBuilder.P;
                    deleteParams.mTitle = "Delete Image";
                    deleteParams.mMessage = "Are you sure you want to permanently delete image(s)?";
                    deleteParams.mPositiveButtonText = "Yes";
                    // Both button listeners are handed this task, which carries the files snapshot
                    // and the outer fragment.
                    deleteParams.mPositiveButtonListener = new DeleteConfirmListener(this);
                    deleteParams.mNegativeButtonText = "Cancel";
                    deleteParams.mNegativeButtonListener = new DismissActionListener(this);
                    break;
                case 2:
                    // a reused worker thread may already have a Looper from an earlier export
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    dialogBuilder = new AlertDialog.Builder(getContext());
                    // The dialog created here is replaced in onPostExecute, after the params below
                    // are set, so the dialog that is shown has this title and these buttons.
                    dialog = dialogBuilder.create();
                    AlertController.AlertParams exportParams = dialogBuilder.P;
                    exportParams.mTitle = "Export Image";
                    exportParams.mMessage = "Are you sure you want to export image to gallery?";
                    exportParams.mPositiveButtonText = "Yes";
                    exportParams.mPositiveButtonListener = new ExportToGalleryListener(this);
                    exportParams.mNegativeButtonText = "Cancel";
                    exportParams.mNegativeButtonListener = new DismissDialogListener(this);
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

            // pendingAction is read again here, so it must not change between execute and this
            // step.
            switch (pendingAction) {

                case 1:
                    // Created only now so it includes the params set in doInBackground.
                    dialog = dialogBuilder.create();
                    dialog.show();

                    negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            // The buttons are fetched after show(), since AlertDialog creates them
                            // when it is shown; both get the same green text.
                            negativeButton.setTextColor(Color.rgb(40, 110, 58));
                            positiveButton.setTextColor(Color.rgb(40, 110, 58));
                    progressBar.setVisibility(View.GONE);
                    // Resetting to 0 returns the fragment to idle, so a later ActionTask must set
                    // pendingAction first.
                    pendingAction = 0;

                    break;

                case 2:

                    // Export reloads the grid and ends the action mode before showing its dialog,
                    // so the on-screen selection is gone while the dialog is open.
                    loadImages();
                    refreshAdapter();
                    actionMode.finish();
                    if (imageFiles.size() == selectedFiles.size()) {
                        loadImages();
                    }
                    dialog = dialogBuilder.create();
                    dialog.show();
                    negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextColor(Color.rgb(40, 110, 58));
                    positiveButton.setTextColor(Color.rgb(40, 110, 58));
                    progressBar.setVisibility(View.GONE);
                    pendingAction = 0;
                    break;
                case 3:

                    actionMode.finish();
                    progressBar.setVisibility(View.GONE);
                    pendingAction = 0;
                    break;


                default:
                    progressBar.setVisibility(View.GONE);
                    pendingAction = 0;
                    break;

            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. Delete builds its dialog builder here,
            // while export and code 3 look up the progress bar.
            switch (pendingAction) {
                case 1:
                    dialogBuilder = new AlertDialog.Builder(getContext());
                    dialog = dialogBuilder.create();
                    break;
                case 2:
                    progressBar = rootView.findViewById(R.id.progressBar);
                    break;

                case 3:
                    progressBar = rootView.findViewById(R.id.progressBar);
                    break;

                default:
                    return;
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
