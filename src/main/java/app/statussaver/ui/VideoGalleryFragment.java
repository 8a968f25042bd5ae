/*
 * Lists the .mp4 and .gif files in a "WStatus Saver" folder on external storage as a two-column
 * grid, ordered by ModifiedDateComparator using each file's last-modified time. A tap opens a
 * VideoPlayerFragment, and a long press starts a contextual action mode for picking several files.
 * loadVideos rebuilds videoFiles and a new StatusAdapter, and updateAdapter hands the fragment's
 * current videoFiles and selectedFiles lists to that adapter. Each action-menu item sets
 * pendingAction and runs a FileActionTask, whose three phases all branch on that shared field
 * until onPostExecute resets it to 0.
 */
package app.statussaver.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Implements OnRefreshListener so that pulling down the SwipeRefreshLayout calls onRefresh, which
 * rescans the folder.
 */
public class VideoGalleryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public StatusAdapter videoAdapter;

    /**
     * selectionMode is true while the action mode is open. While allSelected is true, item taps no
     * longer toggle single files.
     */
    public boolean selectionMode = false, allSelected = false;
    /**
     * This reference is replaced by a new list on a long press and on select-all, so updateAdapter
     * must run afterwards for the adapter to see the new list.
     */
    public ArrayList<File> selectedFiles;
    public ProgressBar progressBar;

    public ActionMode actionMode;
    public Menu optionsMenu;
    public TextView positiveButton;
    public TextView negativeButton;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Holds the chosen action for FileActionTask: 1 builds the delete confirmation dialog, 3
     * shares, 4 copies into app-private storage, and 0 means idle.
     */
    public int pendingAction;

    public SwipeRefreshLayout swipeRefreshLayout = null;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView videoRecyclerView;
    public AdView adView;

    public File galleryDir;
    public ArrayList<File> videoFiles;
    public String folderName;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Creates the lists up front so selection and adapter code never start from null. folderName
     * is passed to both the adapter and the player fragment.
     */
    public VideoGalleryFragment() {
        // Required empty public constructor
        videoFiles = new ArrayList<>();
        folderName="videogallery";
        selectedFiles = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_gallery_videos, container, false);

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        videoRecyclerView=v.findViewById(R.id.video_recyclerview);
        progressBar= v.findViewById(R.id.progressBar);

        videoRecyclerView.setHasFixedSize(true);
        // Two columns per row.
        layoutManager=new GridLayoutManager(getContext(),2);
        videoRecyclerView.setLayoutManager(layoutManager);

        // Separates a plain tap, which either toggles or opens the player, from a long press,
        // which starts or extends a selection.
        videoRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(null, videoRecyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(selectionMode){
                    // After select-all, taps are ignored, and the mark item has to be pressed
                    // again to leave that state.
                    if(!allSelected){
                        toggleSelection(position);
                    }
                }
                else{
                    // The player is added over the drawer layout and put on the back stack, so
                    // back returns to this grid with its state intact.
                    VideoPlayerFragment fragment=new VideoPlayerFragment(position,folderName);
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.drawer_layout, fragment, "");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Only the first long press resets the list and opens the action mode. actionMode
                // must be set before toggleSelection, because toggleSelection does nothing while
                // it is null.
                if(!selectionMode){
                    selectedFiles=new ArrayList<>();
                    selectionMode=true;
                    if(actionMode==null){
                        actionMode = getActivity().startActionMode(actionModeCallback);
                    }

                }
                toggleSelection(position);
            }
        }));

        adView =(AdView)v.findViewById(R.id.adView);
        AdRequest request=new AdRequest.Builder().build();
        adView.loadAd(request);

        swipeRefreshLayout=v.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        // Posting defers the spinner and the first scan until the view is attached. By then
        // videoRecyclerView and swipeRefreshLayout, which loadVideos uses, are assigned.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadVideos();
            }
        });

        return v;
    }

    /**
     * Assigns references without copying them, so the adapter and the fragment share the same list
     * objects until either field is replaced again.
     */
    public void updateAdapter(){
        videoAdapter.selectedFiles =selectedFiles;
        videoAdapter.files =videoFiles;
        videoAdapter.notifyDataSetChanged();
    }

    public final void loadVideos() {
        galleryDir = new File(Environment.getExternalStorageDirectory().getPath() + "/WStatus Saver/");
        File directory = galleryDir;
        ArrayList<File> mFiles = new ArrayList<File>();

        File[] listFile = directory.listFiles();
        HashMap<File,Long> fileMap = new HashMap<>();
        // listFiles gives null when the folder is missing or unreadable. The list then stays
        // empty, yet an adapter is still set and the spinner stopped.
        if (listFile != null) {
            for (File file : listFile) {
                // The suffix test is case-sensitive, so "clip.MP4" is not listed.
                if(file.getName().endsWith(".mp4")||file.getName().endsWith(".gif")) {
                    fileMap.put(file,file.lastModified());
                    if (!mFiles.contains(file)) {
                        mFiles.add(file);
                    }
                    // The list is re-sorted after each match, so the final order comes from the
                    // last sort, when fileMap holds every listed file.
                    Collections.sort(mFiles,new ModifiedDateComparator(fileMap));
                }
            }
        }
        videoFiles = mFiles;
        // A fresh adapter is built on every scan and given the current selectedFiles, so any
        // selection present at that moment stays marked.
        videoAdapter=new StatusAdapter(videoFiles, getContext(), selectedFiles,folderName);
        videoRecyclerView.setAdapter(videoAdapter);
        // Stops the spinner for both the first load and a swipe refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadVideos();
    }

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.context_menu_save, menu);
            // Shows the current count, and toggleSelection replaces the title as files are
            // toggled.
            mode.setTitle(" "+selectedFiles.size());
            optionsMenu=menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // get item id
            switch (item.getItemId()) {
                case R.id.mark:
                    // The first press copies every listed file into a new selection and relabels
                    // the item. The second press rescans and finishes the mode, and
                    // onDestroyActionMode then clears the selection.
                    if(!allSelected){
                        selectedFiles=new ArrayList<>();
                        selectedFiles.addAll(videoFiles);
                        allSelected =true;
                        selectionMode=true;
                        updateAdapter();
                        mode.setTitle(""+selectedFiles.size());
                        item.setTitle("deselect all");
                    }
                    else if (allSelected){
                        loadVideos();
                        updateAdapter();
                        mode.finish();
                    }
                    return true;
                // Delete only leads to a confirmation dialog, whose buttons get
                // DeleteFilesListener and ConfirmReloadListener built with the task.
                case R.id.delete:
                    pendingAction=1;
                    new FileActionTask().execute();
                    return true;
                case R.id.private_3:
                    pendingAction=4;
                    new FileActionTask().execute();
                    return true;
                case R.id.share:
                    pendingAction=3;
                    new FileActionTask().execute();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The list is cleared before the size check, so the check reloads only when videoFiles
            // is also empty: for example 0 listed and 0 selected gives a rescan.
            actionMode = null;
            selectedFiles.clear();
            updateAdapter();
            selectionMode = false;
            allSelected =false;
            if(videoFiles.size()==selectedFiles.size())
                loadVideos();
        }
    };

    /**
     * position must index videoFiles, the list the grid shows. contains and remove rely on
     * File.equals, which compares paths. When the count drops to zero, the mode is finished, and
     * onDestroyActionMode resets the selection state.
     */
    public void toggleSelection(int position) {
        if (actionMode != null && selectedFiles != null) {
            if (selectedFiles.contains(videoFiles.get(position)))
                selectedFiles.remove(videoFiles.get(position));
            else
                selectedFiles.add(videoFiles.get(position));

            if (selectedFiles.size() > 0)
                actionMode.setTitle("" + selectedFiles.size());
            else {
                actionMode.finish();
            }
            updateAdapter();
        }
    }

    /**
     * Runs the action chosen in pendingAction. onPreExecute and onPostExecute run on the main
     * thread, and doInBackground runs on a worker thread in between.
     */
    public class FileActionTask extends AsyncTask<Void, Void, Void>{
        /**
         * Exposes the outer fragment to code that holds the task, such as the dialog listeners
         * that receive it.
         */
        public final VideoGalleryFragment fragment = VideoGalleryFragment.this;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only delete shows the progress bar, but onPostExecute hides it for every action.
            if(pendingAction==1){
                dialogBuilder = new AlertDialog.Builder(getContext());
                dialog=dialogBuilder.create();
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            switch (pendingAction){
                case 1:
                    // Fills the builder's AlertParams directly. The dialog made in onPreExecute
                    // predates these values, which is why onPostExecute calls create again.
                    AlertController.AlertParams p =dialogBuilder.P;
                    p.mTitle="Delete Image";
                    p.mMessage="Are you sure you want to permanently delete image(s)?";
                    DeleteFilesListener posListener=new DeleteFilesListener(this);
                    p.mPositiveButtonText="Yes";
                    p.mPositiveButtonListener=posListener;

                    ConfirmReloadListener negListener=new ConfirmReloadListener(this);
                    p.mNegativeButtonText="Cancel";
                    p.mNegativeButtonListener=negListener;
                    break;
                case 2:
                    break;
                case 3:
                    // Content URIs use the authority package name plus ".provider", so a package
                    // "x" gives "x.provider", which has to match a FileProvider entry for
                    // getUriForFile to succeed.
                    Context context=getContext();
                    ArrayList<Uri> uris=new ArrayList<>();
                    for(File file: selectedFiles)
                        uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
                    final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                            .setType("*/*")
                            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(intent,"Share now"));
                    break;
                case 4:
                    // Copies each selected file into the app-private "imageDir" directory under
                    // the name time_index.mp4. The index keeps names distinct when several copies
                    // share one millisecond, giving for example T_0.mp4 and T_1.mp4.
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        String mPath=selectedFiles.get(i).getPath();

                        try {
                            File file = new File(mPath);
                            // Set the destination Directory.
                            ContextWrapper cw = new ContextWrapper(getContext());
                            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                            Calendar calendar = Calendar.getInstance();
                            long timeInMillis = calendar.getTimeInMillis();

                            File dest = new File(directory, timeInMillis + "_" + i + ".mp4");
                            if (!directory.exists()) {
                                directory.mkdirs();
                            }

                            // A missing source is logged and skipped. Any exception is caught
                            // inside the loop, so the remaining files are still copied.
                            if (file.exists()) {
                                // Declare the input stream.
                                InputStream in = new FileInputStream(file);
                                // Declare the output stream.
                                OutputStream out = new FileOutputStream(dest);
                                int read;
                                // Set the buffer.
                                byte[] bytes = new byte[1024];
                                // While read > 0 [while there is a byte has been read]
                                while ((read = in.read(bytes)) > 0) {
                                    // Write the file.
                                    out.write(bytes, 0, read);
                                }

                                in.close();

                                out.close();
                                Log.v("vii", "Video file saved successfully. into "+directory);
                            } else {
                                Log.v("vii", "Video saving failed. Source file missing.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            switch (pendingAction){
                case 1:
                    // Re-creating the dialog here picks up the title, message and buttons set in
                    // doInBackground.
                    dialog=dialogBuilder.create();
                    dialog.show();
                    negativeButton =dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton =dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton =dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton =dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Both buttons get the same green text colour.
                    negativeButton.setTextColor(Color.rgb(40, 110, 58));
                    positiveButton.setTextColor(Color.rgb(40, 110, 58));
                    break;
                case 2:
                    loadVideos();
                    updateAdapter();
                    actionMode.finish();
                    if(videoFiles.size()==selectedFiles.size())
                        loadVideos();
                    break;
                case 3:
                    // Finishing the mode triggers onDestroyActionMode, which clears the selection
                    // and refreshes the adapter.
                    actionMode.finish();
                    break;
                case 4:
                    actionMode.finish();
                    // The selection was just cleared by finish, so this reload runs only when
                    // videoFiles is empty.
                    if(videoFiles.size()==selectedFiles.size())
                        loadVideos();
                    break;
                default:
            }
            progressBar.setVisibility(View.GONE);
            // Resetting to 0 leaves no action selected once this task is done.
            pendingAction=0;
        }
    }
}
