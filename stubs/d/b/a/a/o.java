// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated d.b.a.a.o).
package d.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface o {
    void a(l billingResult, List<SkuDetails> skuDetailsList);
}
