// Stand-in for com.bumptech.glide.Glide.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        // Each call makes a new Glide, not the library's one shared instance.
        return new RequestManager(new Glide(), context);
    }
}
