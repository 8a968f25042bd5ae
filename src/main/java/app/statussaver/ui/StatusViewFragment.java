/*
 * Shows one media list in a swipeable pager that opens at a chosen position, with a download
 * button and a share button whose actions depend on the media type. The type and start position
 * travel in the fragment's arguments and are read back in onCreate, before onCreateView uses the
 * type to build the file list. That list comes from four status folders for "image", from the
 * public save folder for "galleryimage", or from the app's private image folder for "private". The
 * same list backs the pager adapter and both button handlers, which act on the file at the pager's
 * current item. Saving copies files into the public save folder with copyFile and asks the media
 * scanner to index them, while hiding re-encodes an image into the private folder.
 */
package app.statussaver.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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

import app.gallery.StatusPagerAdapter;

public class StatusViewFragment extends Fragment {
    /**
     * Set only in onCreateView, and only for the media type that uses them; the others stay null.
     */
    public   File whatsAppStatusDir, whatsAppBusinessStatusDir, galleryDir, yoWhatsAppStatusDir, gbWhatsAppStatusDir;
    /**
     * Per-folder lists for "image", appended into mediaFiles in declaration order.
     */
    public ArrayList<File> whatsAppFiles, whatsAppBusinessFiles,gbWhatsAppFiles, yoWhatsAppFiles;


    /**
     * Index of the item the pager shows first; it is also passed to the adapter.
     */
    public int startPosition;

    public ViewPager viewPager;
    /**
     * Decides which folder fills mediaFiles and what each button does; the switches compare it by
     * exact string, so the empty default matches no case.
     */
    public String mediaType = "";
    /**
     * The "image" case refills this same list, while "galleryimage" and "private" replace it with
     * a new one, so the adapter built after the switch gets whichever list is current.
     */
    public ArrayList<File> mediaFiles = new ArrayList<>();
    public Button downloadButton, shareButton;
    /**
     * Holds the message chosen inside the download switch so it can be shown once after it.
     */
    public Snackbar snackbar;

    // Kept for the framework, which makes the fragment anew when it restores the activity; B takes
    // the type and position back from the arguments.
    public StatusViewFragment() {
    }

    /**
     * Stores both values in the fields and also in the arguments under "param1" and "param2", the
     * keys onCreate reads them back from.
     */
    public StatusViewFragment(int startPosition, String mediaType) {
        this.mediaType = mediaType;
        this.startPosition = startPosition;
        Bundle args = new Bundle();
        args.putString("param1", mediaType);
        args.putInt("param2", startPosition);
        setArguments(args);
    }

    /**
     * Built in onCreateView from mediaFiles once the switch has filled it.
     */
    public StatusPagerAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their values, which are the empty type and position 0
        // for the no-argument constructor.
        if (this.getArguments() != null) {
            mediaType = this.getArguments().getString("param1");
            startPosition = this.getArguments().getInt("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_view_image, container, false);
        downloadButton = (Button) rootView.findViewById(R.id.download);
        shareButton = (Button) rootView.findViewById(R.id.share);


        switch (mediaType) {
            case "image":
                whatsAppStatusDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/WhatsApp/Media/.Statuses");

                whatsAppBusinessStatusDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/WhatsApp Business/Media/.Statuses");

                yoWhatsAppStatusDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/YoWhatsApp/Media/.Statuses");

                gbWhatsAppStatusDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/GBWhatsApp/Media/.Statuses");

                // Each folder is listed separately, then appended in a fixed order, so pager
                // positions run through the first folder's files before the second's, and so on.
                whatsAppFiles = StatusFragment.listMediaFiles(whatsAppStatusDir);
                whatsAppBusinessFiles = StatusFragment.listMediaFiles(whatsAppBusinessStatusDir);
                yoWhatsAppFiles = StatusFragment.listMediaFiles(yoWhatsAppStatusDir);
                gbWhatsAppFiles = StatusFragment.listMediaFiles(gbWhatsAppStatusDir);
                // a view made again starts from an empty list, not from the last one
                mediaFiles.clear();
                mediaFiles.addAll(whatsAppFiles);
                mediaFiles.addAll(whatsAppBusinessFiles);
                mediaFiles.addAll(yoWhatsAppFiles);
                mediaFiles.addAll(gbWhatsAppFiles);

                break;
            case "galleryimage":
                // For this type the download button re-encodes the image into private storage, so
                // it is relabelled.
                downloadButton.setText("hide");
                galleryDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/WStatus Saver/");
                mediaFiles = StatusFragment.listMediaFiles(galleryDir);
                break;
            case "private":
                downloadButton.setText("gallery");
                shareButton.setVisibility(View.GONE);
                getContext().getDir("imageDir", Context.MODE_PRIVATE);
                // getDir returns the app-private folder named imageDir, creating it if needed;
                // saveImageToInternalStorage writes into the same folder.
                File directory = getContext().getDir("imageDir", Context.MODE_PRIVATE);
                ArrayList<File> localArr = new ArrayList<>();
                // listFiles returns null when the folder can't be read, which leaves localArr
                // empty.
                File[] listFile = directory.listFiles();
                Map<File, Long> lastModifiedMap = new HashMap<>();
                if (listFile != null){

                    for (File file : listFile) {
                        // Matching is case-sensitive, so a name ending in ".JPG" is skipped.
                        if(file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                            // The timestamp goes into the map before the file is added, so every
                            // file the comparator sees has an entry.
                            lastModifiedMap.put(file, file.lastModified());
                            if(!localArr.contains(file)) {
                                localArr.add(file);
                            }
                            // The list is re-sorted after each add and ends newest first, e.g.
                            // files modified at 100, 300 and 200 end up ordered 300, 200, 100.
                            Collections.sort(localArr, new ModifiedTimeComparator2(this, lastModifiedMap));
                        }
                    }
                }
                mediaFiles = localArr;



        }

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // The adapter and the button handlers share one list, so indexes from
        // viewPager.getCurrentItem() refer to the same files the pager shows.
        adapter = new StatusPagerAdapter(getContext(), mediaFiles, startPosition, mediaType);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);

        // The file is looked up at click time from the current pager item, not captured when the
        // view is built.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                switch (mediaType){
                    case "image":
                    case "video":
                        // Both "image" and "video" copy the original bytes into the public save
                        // folder, unchanged.
                        exportToGallery(StatusViewFragment.this, mediaFiles.get(viewPager.getCurrentItem()));
                        snackbar = Snackbar.make(view.getRootView(), "Saved to Gallery (WStatus Saver Folder)", Snackbar.LENGTH_SHORT);
                        break;
                    case "galleryimage":
                        // The image is decoded and later re-encoded rather than copied, so the
                        // private copy is a new file written by saveImageToInternalStorage.
                        Bitmap bmp = BitmapFactory.decodeFile(mediaFiles.get(viewPager.getCurrentItem()).getPath());
                        saveImageToInternalStorage(bmp, mediaFiles.get(viewPager.getCurrentItem()));
                        snackbar = Snackbar.make(view.getRootView(), "Added to Private", Snackbar.LENGTH_SHORT);
                        break;
                    case "private":
                        export(mediaFiles.get(viewPager.getCurrentItem()));
                        snackbar = Snackbar.make(view.getRootView(), "Exported to Gallery (WStatus Saver Folder)", Snackbar.LENGTH_SHORT);
                        break;
                    default:
                        // Any other type returns here, before snackbar.show() is reached.
                        return;
                }
                snackbar.show();
            }
        });

        // "private" has no case here; the share button is hidden for that type in any event.
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                switch (mediaType){
                    case "image":
                        shareFile(StatusViewFragment.this, mediaFiles.get(viewPager.getCurrentItem()));
                        break;
                    case "video":
                        shareFile(StatusViewFragment.this, mediaFiles.get(viewPager.getCurrentItem()));
                        break;
                    case "galleryimage":
                        shareFile(StatusViewFragment.this, mediaFiles.get(viewPager.getCurrentItem()));
                        break;
                    default:
                        return;
                }

            }
        });
        return rootView;
    }


    public static void shareFile(StatusViewFragment fragment, File file) {
        Uri imageUri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        share.setType(mimeType);
        share.putExtra(Intent.EXTRA_STREAM,imageUri);
        share.setType("*/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle the share, the exception is swallowed and nothing is shown to the
        // user.
        try {
            fragment.getActivity().startActivity(share);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The copy keeps the source file name inside the public save folder, so a file already saved
     * under that name is overwritten. The scan uses null MIME types and no callback.
     */
    public void export(File sourceFileName){
        File destinationFileName = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WStatus Saver/" + sourceFileName.getName());
        copyFile(sourceFileName, destinationFileName);

        MediaScannerConnection.scanFile(getContext(), new String[]{destinationFileName.toString()}, null,
                null);
    }


    /**
     * Static twin of export that takes the fragment explicitly, so the click handler can pass
     * StatusViewFragment.this.
     */
    public static void exportToGallery(StatusViewFragment fragment, File sourceFileName){

        File destinationFileName = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WStatus Saver/" + sourceFileName.getName());
        fragment.copyFile(sourceFileName, destinationFileName);

        MediaScannerConnection.scanFile(fragment.getContext(), new String[]{destinationFileName.toString()}, null,
                null);
    }

    /**
     * The image is written under the same file name into imageDir, where the "private" list picks
     * it up. A name ending in ".png" gives PNG, any other gives JPEG, both at quality 100, which
     * PNG ignores.
     */
    private void saveImageToInternalStorage(Bitmap bitmapImage, File file){
        ContextWrapper cw = new ContextWrapper(getContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory,file.getName());

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        directory.getAbsolutePath();
    }

    /**
     * Missing parent folders are created first. Opening a FileOutputStream truncates an existing
     * destination. I/O errors are only printed, never thrown, so callers such as export go on to
     * run the media scan either way.
     */
    public final void copyFile(File src, File dst) {
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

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
            // Copies inChannel.size() bytes, starting at position 0 of the destination.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each channel is closed in its own try, so a failure closing the input still lets the
            // output close.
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
