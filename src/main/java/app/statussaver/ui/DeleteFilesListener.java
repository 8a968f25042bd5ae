package app.statussaver.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteFilesListener implements DialogInterface.OnClickListener {
        public final VideoGalleryFragment.FileActionTask ppp;
public DeleteFilesListener(VideoGalleryFragment.FileActionTask ppp) {
        this.ppp=ppp;
        }

@Override
public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(ppp.fragment.getContext(), "delete", Toast.LENGTH_SHORT).show();
        for (int i = 0; i < ppp.fragment.selectedFiles.size(); i++) {
        File file = ppp.fragment.selectedFiles.get(i);
        file.delete();

        }
        ppp.fragment.actionMode.finish();
        ppp.fragment.loadVideos();

        }
        }
