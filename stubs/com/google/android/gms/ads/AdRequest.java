// Plain stand-in for the ad service's com.google.android.gms.ads.AdRequest and its
// Builder. The ad service is not rebuilt: a request holds nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
