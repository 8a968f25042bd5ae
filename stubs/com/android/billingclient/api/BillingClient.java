// Stand-in for com.android.billingclient.api.BillingClient: the abstract client and its builder.
// The one implementation is d.b.a.a.f (BillingClientImpl).
package com.android.billingclient.api;

import android.content.Context;

import d.b.a.a.f;
import d.b.a.a.j;
import d.b.a.a.o;

public abstract class BillingClient {
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, o listener);

    public static class Builder {
        public Context mContext;
        public j mListener;
        public boolean mEnablePendingPurchases;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(j listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            mEnablePendingPurchases = true;
            return this;
        }

        /**
         * No checks here, while the library's build throws when the listener is missing or pending
         * purchases are not enabled.
         */
        public f build() {
            return new f(mContext, mEnablePendingPurchases, mListener);
        }
    }
}
