// Stand-in for com.bumptech.glide.request.RequestOptions: the options token RequestManager.l passes to apply().
package com.bumptech.glide.request;

public class RequestOptions {
}
