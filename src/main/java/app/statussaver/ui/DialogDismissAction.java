/*
 * Dialog button listener that closes its dialog on any button; the fragment argument is not kept.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DialogDismissAction implements DialogInterface.OnClickListener {
    public DialogDismissAction(StatusFragment statusFragment){
    }
    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
