// Stand-in for com.bumptech.glide.request.RequestOptions: the options token RequestManager.DECODE_TYPE_BITMAP passes to apply().
package com.bumptech.glide.request;

public class RequestOptions {
}
