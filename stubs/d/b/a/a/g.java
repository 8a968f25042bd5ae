// Stand-in for Play Billing's buy-intent-with-extra-params task (obfuscated d.b.a.a.g).
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class g implements Callable<Bundle> {
    public f client;
    public int apiVersion;
    public String sku;
    public String skuType;
    public Bundle extraParams;

    public g(f client, int apiVersion, String sku, String skuType, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        // Sends no package name or payload, unlike getBuyIntentExtraParams.
        return client.mService.getBuyIntent(apiVersion, sku, skuType, extraParams);
    }
}
