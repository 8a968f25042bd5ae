// Stand-in for Play Billing's plain buy-intent task (obfuscated d.b.a.a.i).
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class i implements Callable<Bundle> {
    public f client;
    public String sku;
    public String skuType;

    public i(f client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        // Sends no package name or developer payload, unlike getBuyIntent.
        return client.mService.getBuyIntent(3, sku, skuType, null);
    }
}
