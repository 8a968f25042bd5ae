// Stand-in for com.bumptech.glide.RequestBuilder (obfuscated d.c.a.h): loads the model file into
// an ImageView, synchronously. a = apply, e = diskCacheStrategy, k = error drawable,
// j = override(width, height), f = centerCrop, x = into.
package d.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

public class h {
    public Object G;
    public boolean J;
    private int error;
    private int width, height;
    private boolean crop;

    // Every result is decoded into a Bitmap, whatever the transcode class, so none of these is kept.
    public h(c_2 glide, i requestManager, Class<?> transcodeClass, Context context) {
    }

    public h a(RequestOptions options) {
        return this;
    }

    // Nothing is cached: each load reads the file again.
    public h e(d.c.a.m.m.k strategy) {
        return this;
    }

    public h k(int errorRes) {
        error = errorRes;
        return this;
    }

    public h j(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public h f() {
        crop = true;
        return this;
    }

    public void x(ImageView view) {
        File file = (File) G;
        Bitmap bitmap = file.canRead() ? decode(file.getPath()) : null;
        if (bitmap == null) {
            view.setImageResource(error);
        } else {
            view.setImageBitmap(crop ? ThumbnailUtils.extractThumbnail(bitmap, width, height) : bitmap);
        }
    }

    // An image sampled down towards the requested size, else a video frame, else null.
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return frame(path);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (2 * options.inSampleSize) >= width
                && options.outHeight / (2 * options.inSampleSize) >= height) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    // One frame of a video file, or null when the file is not a readable video.
    private static Bitmap frame(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }
}
