// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated c.a.c.i) and its Builder (i.a),
// built on android.app.AlertDialog. The builder reads its params when a() (create) is called.
package c.a.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

public class i extends AlertDialog {
    public ListView listView;

    public i(Context context) {
        super(context);
    }

    public Button c(int which) {
        return getButton(which);
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    public static class a {
        public AlertController.b_2 a = new AlertController.b_2();
        public Context context;

        public a(Context context) {
            this.context = context;
        }

        public i a() {
            AlertController.b_2 p = a;
            i dialog = new i(context);
            dialog.setTitle(p.d);
            dialog.setMessage(p.f);
            dialog.setButton(BUTTON_POSITIVE, p.g, p.h);
            dialog.setButton(BUTTON_NEGATIVE, p.i, p.j);
            if (p.l != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, p.l));
                DialogInterface.OnClickListener listener = p.n;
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
