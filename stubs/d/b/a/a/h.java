// Stand-in for Play Billing's replace-SKUs buy-intent task (obfuscated d.b.a.a.h): the new
// subscription SKU replaces the old SKU in the flow params' field b.
package d.b.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class h implements Callable<Bundle> {
    public f client;
    public k params;
    public String sku;

    public h(f client, k params, String sku) {
        this.client = client;
        this.params = params;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle replace = new Bundle();
        replace.putStringArrayList("skusToReplace", new ArrayList<>(List.of(params.b)));
        return client.mService.getBuyIntent(5, sku, "subs", replace);
    }
}
