// Stand-in for Play Billing's BillingClientImpl (obfuscated d.b.a.a.f): connects to the store
// stand-in, looks up SKU details, runs buy-intent tasks off the main thread, and hands purchase
// results (arriving at the result receiver p) to the purchases listener.
package d.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.vending.billing.IInAppBillingService;

import d.b.a.b.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class f extends BillingClient {
    public String b = "2.0.3";
    public int f;
    public int g;
    public boolean j, k, l_2, m_2, n;
    public ResultReceiver p;
    public Context mApplicationContext;
    public j mListener;
    public IInAppBillingService mService;
    public Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    public ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    public f(Context context, boolean enablePendingPurchases, j listener) {
        mApplicationContext = context.getApplicationContext();
        n = enablePendingPurchases;
        mListener = listener;
        p = new ResultReceiver(mUiThreadHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                l.b_2 result = l.a();
                result.a = resultCode;
                // Only the code and message are read; no purchase list is passed on, while the
                // library's listener also receives the purchases.
                result.b = a.d(resultData, "BillingClient");
                b(result.a());
            }
        };
    }

    public boolean a() {
        return mService != null;
    }

    public void b(l result) {
        mListener.a(result);
    }

    public <T> Future<T> c(Callable<T> task, long timeoutMillis, Runnable onTimeout) {
        Future<T> future = mExecutor.submit(task);
        mUiThreadHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        mService = new IInAppBillingService(mApplicationContext);
        j = mService.isBillingSupported(3, "subs") == 0;
        k = mService.isBillingSupported(5, "subs") == 0;
        l_2 = mService.isBillingSupported(6, "subs") == 0;
        m_2 = mService.isBillingSupported(9, "subs") == 0;
        // Setup finishes at once with OK; the library binds the store service and reports the
        // result later, through the callback.
        listener.onBillingSetupFinished(m.j);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, o listener) {
        if (!a()) {
            listener.a(m.k, null);
            return;
        }
        c(() -> {
            // All SKUs go to the store in one call; the library sends them in batches of twenty.
            Bundle details = mService.getSkuDetails(params.skuType, params.skusList);
            l.b_2 result = l.a();
            result.a = a.e(details, "BillingClient");
            result.b = a.d(details, "BillingClient");
            List<SkuDetails> list = new ArrayList<>();
            for (String json : details.getStringArrayList("DETAILS_LIST")) {
                list.add(new SkuDetails(json));
            }
            mUiThreadHandler.post(() -> listener.a(result.a(), list));
            return null;
        }, 30000L, () -> listener.a(m.l_2, null));
    }
}
