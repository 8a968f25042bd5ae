/*
 * Shows the images saved in the "WStatus Saver" folder as a two-column grid with pull-to-refresh
 * and a banner ad. A tap opens one image in a viewer; a long press starts a selection action mode.
 * loadFiles rebuilds the file list and creates a new StatusAdapter on each call, while
 * toggleSelection and refreshAdapter keep the adapter's selected list in step with selectedFiles.
 * Each menu item stores a code in pendingAction and runs an ActionTask, which builds a delete
 * dialog, shares the files, or copies them into app-private storage, then resets the code to 0.
 * Ending the action mode clears the selection and both selection flags.
 */
package app.statussaver.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.igwe.privatestatussaver.R;

import app.gallery.StatusAdapter;
import app.statussaver.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GalleryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Set to true after "mark" selects every file. While it is set, taps on items no longer toggle
     * selection.
     */
    public boolean allSelected = false;
    public ActionMode mActionMode;
    public StatusAdapter Images_adapter;
    public SwipeRefreshLayout mSwipeRefreshLayout = null;
    public ArrayList<File> mFiles = new ArrayList<>();
    public RecyclerView Image_recyclerview;
    public ProgressBar progressBar;
    public File path;
    public RecyclerView.LayoutManager layoutManager;
    public AdView adView;
    public Menu menu;
    /**
     * Files chosen in selection mode. loadFiles and refreshAdapter hand this list to the adapter,
     * and ActionTask and the dialog listeners read it.
     */
    public ArrayList<File> selectedFiles;
    /**
     * Action code read by ActionTask: 1 is the delete dialog, 2 is save, 3 is share, and 4 is copy
     * into the app's private imageDir. It is set back to 0 when a task finishes.
     */
    public int pendingAction;
    public AlertDialog.Builder builder;
    public AlertDialog alertDialog;
    public TextView positiveButton;
    public TextView negativeButton ;

    public GalleryFragment() {
        // The list is created here so that onRefresh and the first loadFiles, which both run
        // before any long press, have a list to clear or pass to the adapter.
        selectedFiles = new ArrayList<>();
        // Required empty public constructor
    }

    public String imageTag = "galleryimage";
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // The two string arguments are read, but their values are not kept.
         if (getArguments() != null) {
             getArguments().getString("param1");
             getArguments().getString("param2");
         }

     }
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
         View v = inflater.inflate(R.layout.fragment_gallery_images, container, false);
         Toolbar toolbar =  v.findViewById(R.id.toolbar);
         toolbar.setNavigationIcon(R.drawable.ic_back_button);
         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 getActivity().onBackPressed();
             }
         });

         Image_recyclerview = v.findViewById(R.id.Image_recyclerview);
         progressBar = v.findViewById(R.id.progressBar);
         GridLayoutManager layoutMgr = new GridLayoutManager(this.getContext(), 2);
         this.layoutManager = layoutMgr;
         this.Image_recyclerview.setLayoutManager(layoutMgr);
         this.Image_recyclerview.setHasFixedSize(true);

         adView = v.findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().build();
         adView.loadAd(adRequest);

         mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
         mSwipeRefreshLayout.setOnRefreshListener(this);
         mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                 android.R.color.holo_orange_dark,
                 android.R.color.holo_blue_dark);
         // Posting the first load runs it after onCreateView returns. The spinner is shown at
         // once, and loadFiles then uses the recycler view and refresh layout assigned above.
         mSwipeRefreshLayout.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          mSwipeRefreshLayout.setRefreshing(true);
                                          loadFiles();
                                      }
                                  }
         );
         // Registers the touch listener directly in the recycler view's item touch listener list
         Image_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(null, this.Image_recyclerview, new RecyclerTouchListener.OnItemClickListener() {
             @Override
             public void onItemClick(View view, final int position) {
                 // In selection mode a tap toggles the item, unless everything was already
                 // selected with "mark". Otherwise the tap adds a StatusViewFragment for that
                 // position over the drawer layout and puts it on the back stack, so Back returns
                 // to the grid.
                 if (mSelectionModeActive) {

                     if (!allSelected) {
                         toggleSelection(position);
                     }
                 } else {
                     StatusViewFragment statusViewFragment = new StatusViewFragment(position, imageTag);
                     FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                     FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                     transaction2.add(R.id.drawer_layout, statusViewFragment, "");
                     transaction2.addToBackStack(null);
                     transaction2.commit();
                 }
             }

             @Override
             public void onItemLongClick(View view, int position) {
                 // The first long press starts a fresh selection list and the action mode; later
                 // long presses only toggle. The null check stops a second mode from being
                 // started.
                 if (!mSelectionModeActive) {
                     selectedFiles = new ArrayList<>();
                     mSelectionModeActive = true;

                     if (mActionMode == null) {
                         mActionMode = getActivity().startActionMode(mActionModeCallback);
                     }
                 }
                 toggleSelection(position);
             }
         }));

         return v;
     }
    public boolean mSelectionModeActive = false;
    public ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {

            actionMode.getMenuInflater().inflate(R.menu.context_menu_save, menu);
            // The mode title shows the number of selected files, led by a space.
            actionMode.setTitle(" " + selectedFiles.size());
            GalleryFragment.this.menu = menu;
            return true;
        }
        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode actionMode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.mark:

                    // "mark" works as a toggle. The first press copies every loaded file into a
                    // new selection list and relabels the item; the second press reloads the list
                    // and ends the mode.
                    if (!allSelected) {
                        selectedFiles = new ArrayList<>();
                        selectedFiles.addAll(mFiles);
                        allSelected = true;
                        mSelectionModeActive = true;
                        refreshAdapter();
                        actionMode.setTitle("" + selectedFiles.size());
                        item.setTitle("deselect all");
                    }
                    else if (allSelected) {
                        loadFiles();
                        refreshAdapter();
                        actionMode.finish();
                    }


                    return true;
                case R.id.share:
                    // Each action stores its code before it starts a new ActionTask, because the
                    // task reads pendingAction in onPreExecute, doInBackground and onPostExecute.
                    pendingAction = 3;
                    new ActionTask().execute();
                    return true;
                case R.id.save:
                    pendingAction = 2;
                    new ActionTask().execute();

                    return true;
                case R.id.delete:
                    pendingAction = 1;
                    new ActionTask().execute();

                    return true;
                case R.id.private_3:
                    pendingAction = 4;
                    new ActionTask().execute();

                    return true;
                default:
                    return false;

            }
        }
        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Clearing the reference lets the next long press start a new action mode.
            mActionMode = null;
            selectedFiles.clear();
            refreshAdapter();
            mSelectionModeActive = false;
            allSelected = false;

            // After clear() the selection size is 0, so this reloads only when mFiles is also
            // empty. For example, with 3 files loaded, 0 does not equal 3, so no reload happens.
            if(mFiles.size() == selectedFiles.size())
                loadFiles();

        }

    };
    /**
     * Pushes the current lists into the existing adapter and redraws it. It relies on loadFiles
     * having created Images_adapter first.
     */
    public void refreshAdapter()
    {
        Images_adapter.selectedFiles = selectedFiles;
        Images_adapter.files = mFiles;
        // Notifies the adapter's observers that the data set changed
        Images_adapter.notifyDataSetChanged();
    }
    public final void loadFiles()
    {
        // Scans only the top level of the folder. listFiles returns null when the folder is
        // missing or cannot be read, which leaves the list empty.
        path = new File(Environment.getExternalStorageDirectory().toString() + "/WStatus Saver/");

        ArrayList<File> imagesFiles = new ArrayList<>();
        File[] files = path.listFiles();
        Map<File, Long> lastModifiedMap = new HashMap<File, Long>();

        if(files != null){
            for (File file : files) {
                // endsWith is case-sensitive, so a file named "a.JPG" is skipped.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    lastModifiedMap.put(file, file.lastModified());
                    if(!imagesFiles.contains(file)) {
                        imagesFiles.add(file);
                    }
                    // The list is sorted again after each add, so it is fully ordered when the
                    // loop ends. The map already holds a time for every file in the list. Files
                    // with times 100 and 200 end up as [200, 100], newest first.
                    Collections.sort(imagesFiles, new ModifiedDateComparator(lastModifiedMap));

                }
            }
        }


        // A new adapter is built on every load and given the current selectedFiles list.
        mFiles = imagesFiles;
        Images_adapter =   new StatusAdapter(imagesFiles,this.getContext(),selectedFiles, imageTag);
        Image_recyclerview.setAdapter(Images_adapter);
        // Stops the spinner, whether it was started by the first posted load or by a swipe.
        mSwipeRefreshLayout.setRefreshing(false);

    }
    @Override
    public void onRefresh() {
        // Finishing the mode runs onDestroyActionMode, which clears the selection again and
        // refreshes the adapter before the reload.
        selectedFiles.clear();
        if (mActionMode != null) {
            mActionMode.finish();
        }
        loadFiles();
    }
    public void toggleSelection(int position)
    {
        // Does nothing outside the action mode. It adds or removes the file at the given position.
        // Tapping the only selected file again empties the list, which finishes the mode instead
        // of showing a count of 0.
        if(mActionMode != null) {
            if (selectedFiles != null) {

                if (selectedFiles.contains(mFiles.get(position))) {

                    selectedFiles.remove(mFiles.get(position));
                } else {

                    selectedFiles.add(mFiles.get(position));

                }
                if (selectedFiles.size() > 0)
                    mActionMode.setTitle("" + selectedFiles.size());

                else {
                    mActionMode.finish();
                }
                refreshAdapter();
            }
        }
    }
    /**
     * Runs the action stored in pendingAction over three AsyncTask phases. onPreExecute on the
     * main thread prepares the delete dialog builder and shows the progress bar. doInBackground,
     * on a worker thread, fills in the dialog text or does the share or copy work. onPostExecute,
     * back on the main thread, shows the dialog or ends the action mode.
     */
    public class ActionTask extends AsyncTask<Void, Void, Void> {

        // The enclosing fragment, read by the dialog listeners
        public final GalleryFragment fragment = GalleryFragment.this;

        ActionTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Only delete needs a builder. The progress bar is shown only for delete, but it is
            // hidden after every action in onPostExecute.
            if(pendingAction == 1) {
                builder = new AlertDialog.Builder(GalleryFragment.this.getContext());

                alertDialog = builder.create();
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            switch(pendingAction) {
                case 1:
                    // The title, message and button listeners are written into the builder's
                    // params here. onPostExecute calls builder.create() again so the shown dialog
                    // picks them up; the dialog created in onPreExecute does not have them.
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "Delete Image";
                    params.mMessage = "Are you sure you want to permanently delete image(s)?";
                    params.mPositiveButtonText = "Yes";
                    params.mPositiveButtonListener = new ConfirmDeleteListener(this);

                    params.mNegativeButtonText = "Cancel";
                    params.mNegativeButtonListener = new CancelClickListener(this);


                    break;
                case 2:
                    break;
                case 3:
                    // Each selected file becomes a content URI from the FileProvider whose
                    // authority is the package name plus ".provider". The read-permission flag
                    // lets the receiving app open those URIs from the "Share now" chooser.
                    ArrayList<File> itemList = selectedFiles;
                    Context ctx = GalleryFragment.this.getContext();
                    ArrayList<Uri> imageList = new ArrayList<>();

                    for (File str :itemList
                    ) {
                        imageList.add(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", str));
                    }

                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);

                    intent.setType("*/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    ctx.startActivity(Intent.createChooser(intent, "Share now"));


                    break;
                case 4:
                    // Decodes each selected image and re-encodes it at quality 100 into the
                    // private "imageDir" directory under the same name. Names ending in ".png" are
                    // written as PNG, and all others as JPEG. The source file is left in place.
                    for (int i = 0; i < selectedFiles.size(); i++) {
                            Bitmap bitmap = BitmapFactory.decodeFile(selectedFiles.get(i).getPath());
                            ContextWrapper cw = new ContextWrapper(GalleryFragment.this.getContext());
                            File firstFile = selectedFiles.get(i);
                            // Create imageDir
                            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                            File mypath = new File(directory, firstFile.getName());

                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(mypath);

                                // Use the compress method on the BitMap object to write image to the OutputStream
                                bitmap.compress(firstFile.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            String AbsolutePath = directory.getAbsolutePath();
                    }


            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            switch (pendingAction) {
                // For delete, the dialog is shown here on the main thread, after doInBackground
                // has filled in its params.
                case 1:

                    alertDialog = builder.create();
                    alertDialog.show();
                    // Both buttons are fetched after show() and given the same green color,
                    // rgb(40, 110, 58).
                    positiveButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    negativeButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                    positiveButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    negativeButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setTextColor(Color.rgb(40, 110, 58));
                    negativeButton.setTextColor(Color.rgb(40, 110, 58));

                    break;
                case 2:
                    break;
                case 3:
                    mActionMode.finish();
                    break;
                case 4:
                    // Finishing the mode clears selectedFiles, so the size check that follows
                    // reloads only when mFiles is empty.
                    mActionMode.finish();
                    if(mFiles.size() == selectedFiles.size())
                        loadFiles();
                    break;
            }

            progressBar.setVisibility(View.GONE);
            // Resetting the code to 0 means a task run without a new code matches none of the
            // action branches.
            pendingAction = 0;

        }

    }

}
