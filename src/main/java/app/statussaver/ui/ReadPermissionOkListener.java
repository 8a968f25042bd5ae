package app.statussaver.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

/**
 * Ok of the videos tab's permission dialog: asks for the permissions, as the tab does when no
 * explanation is needed.
 */
public class ReadPermissionOkListener implements DialogInterface.OnClickListener {
    public final StatusVideosFragment fragment;

    public ReadPermissionOkListener(StatusVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE}, fragment.permissionRequestCode);
    }
}
