package app.statussaver.ui;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

/**
 * Ok of the images tab's permission dialog: asks for the permissions, as the tab does when no
 * explanation is needed.
 */
public class ReadPermissionOkListener2 implements DialogInterface.OnClickListener {
    public final StatusFragment fragment;

    public ReadPermissionOkListener2(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(fragment.getActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_PHONE_STATE
                }, fragment.permissionRequestCode);
    }
}
