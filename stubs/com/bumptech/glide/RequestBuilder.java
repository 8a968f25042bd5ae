// Stand-in for com.bumptech.glide.RequestBuilder: loads the model file into an ImageView,
// synchronously; error gives the drawable shown when the file cannot be decoded.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

public class RequestBuilder {
    public Object model;
    public boolean isModelSet;
    private int error;
    private int width, height;
    private boolean crop;

    // Every result is decoded into a Bitmap, whatever the transcode class, so none of these is kept.
    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
    }

    public RequestBuilder apply(RequestOptions options) {
        return this;
    }

    // Nothing is cached: each load reads the file again.
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder error(int errorRes) {
        error = errorRes;
        return this;
    }

    public RequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder centerCrop() {
        crop = true;
        return this;
    }

    public void into(ImageView view) {
        File file = (File) model;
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
