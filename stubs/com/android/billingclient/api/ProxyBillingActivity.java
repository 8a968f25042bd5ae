// Stand-in for com.android.billingclient.api.ProxyBillingActivity: takes the buy intent to the
// store, sends the store's answer to the client's result receiver and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.vending.billing.IInAppBillingService;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver", ResultReceiver.class);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT", PendingIntent.class);
        Bundle answer = new IInAppBillingService(this).purchase(buyIntent);
        receiver.send(d.b.a.b.a.e(answer, "ProxyBillingActivity"), answer);
        finish();
    }
}
