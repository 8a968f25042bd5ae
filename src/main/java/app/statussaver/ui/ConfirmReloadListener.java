package app.statussaver.ui;

import android.content.DialogInterface;

public class ConfirmReloadListener implements DialogInterface.OnClickListener {
        public final StatusMediaFragment.FileActionTask uuu;
        public ConfirmReloadListener(StatusMediaFragment.FileActionTask uuu) {
            this.uuu=uuu;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();


            uuu.fragment.actionMode.finish();
            uuu.fragment.loadVideos();

        }
    }
