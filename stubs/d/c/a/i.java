// Stand-in for com.bumptech.glide.RequestManager (obfuscated d.c.a.i): j(file) = load(file).
package d.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class i {
    // Decode-as-bitmap options (asBitmap).
    public static RequestOptions l = new RequestOptions();
    public c_2 a_4;
    public Context b;

    public i(c_2 glide, Context context) {
        a_4 = glide;
        b = context;
    }

    public h j(File file) {
        h request = new h(a_4, this, Drawable.class, b);
        request.G = file;
        request.J = true;
        return request;
    }
}
