/*
 * Handles confirmation of a delete. It shows a short toast, then deletes each file in the owning
 * fragment's current selection, ends the action mode and reloads the statuses so the list shows
 * what remains on disk.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteConfirmListener2 implements DialogInterface.OnClickListener {

    public final StatusFragment.FileActionTask owner;

    public DeleteConfirmListener2(StatusFragment.FileActionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(owner.fragment.getContext(), "delete", Toast.LENGTH_SHORT).show();

        for (int ii = 0; ii < owner.fragment.selectedFiles.size(); ++ii) {
            File del = owner.fragment.selectedFiles.get(ii);
            del.delete();
        }

        owner.fragment.actionMode.finish();
        owner.fragment.loadStatuses();
    }
}
