// Stand-in for com.bumptech.glide.RequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestManager {
    // Decode-as-bitmap options (asBitmap).
    public static RequestOptions DECODE_TYPE_BITMAP = new RequestOptions();
    public Glide glide;
    public Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /**
     * Loads ignore lifecycle; Glide's manager pauses and clears requests with its host.
     */
    public RequestBuilder load(File file) {
        RequestBuilder request = new RequestBuilder(glide, this, Drawable.class, context);
        request.model = file;
        request.isModelSet = true;
        return request;
    }
}
