package app.statussaver.ui;

import android.content.DialogInterface;

public class ConfirmReloadListener implements DialogInterface.OnClickListener {
        public final VideoGalleryFragment.FileActionTask uuu;
        public ConfirmReloadListener(VideoGalleryFragment.FileActionTask uuu) {
            this.uuu=uuu;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();


            uuu.fragment.actionMode.finish();
            uuu.fragment.loadVideos();

        }
    }
