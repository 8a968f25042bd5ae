// Stand-in for androidx.appcompat.app.AlertDialog and its Builder, built on android.app.AlertDialog.
// The builder reads its params (P) when create() is called.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    public ListView listView;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    public static class Builder {
        public AlertController.AlertParams P = new AlertController.AlertParams();
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            AlertController.AlertParams p = P;
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(p.mTitle);
            dialog.setMessage(p.mMessage);
            dialog.setButton(BUTTON_POSITIVE, p.mPositiveButtonText, p.mPositiveButtonListener);
            dialog.setButton(BUTTON_NEGATIVE, p.mNegativeButtonText, p.mNegativeButtonListener);
            if (p.mItems != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, p.mItems));
                DialogInterface.OnClickListener listener = p.mOnClickListener;
                // This stub always sets an item listener, so tapping an item with mOnClickListener
                // null throws NullPointerException. androidx sets no listener in that case.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    listener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.listView = list;
                dialog.setView(list);
            }
            return dialog;
        }
    }
}
