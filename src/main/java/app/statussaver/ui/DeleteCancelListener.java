/*
 * Handles the cancel button of a file-action dialog by closing the dialog, ending the owning
 * fragment's action mode and reloading its statuses.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final StatusFragment.FileActionTask owner;

    public DeleteCancelListener(StatusFragment.FileActionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.fragment.actionMode.finish();
        owner.fragment.loadStatuses();
    }
}
