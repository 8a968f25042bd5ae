// Stand-in for com.android.billingclient.api.BillingClientStateListener.
package com.android.billingclient.api;

import d.b.a.a.l;

public interface BillingClientStateListener {
    void onBillingSetupFinished(l result);

    void onBillingServiceDisconnected();
}
