/*
 * Dialog click listener that dismisses the dialog whichever button index arrives; the fragment
 * argument is not kept.
 */
package app.statussaver.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(StatusFragment statusFragment){
    }
    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
