// Stand-in for com.bumptech.glide.Glide (obfuscated d.c.a.c_2): d(context) = with(context).
package d.c.a;

import android.content.Context;

public class c_2 {
    public static i d(Context context) {
        return new i(new c_2(), context);
    }
}
