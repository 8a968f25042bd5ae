// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams (b_2), the values
// that c.a.c.i.a (the AlertDialog builder) reads when it creates a dialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence[] l;
        public DialogInterface.OnClickListener n;
    }
}
