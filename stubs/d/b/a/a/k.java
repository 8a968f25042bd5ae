// Stand-in for Play Billing's BillingFlowParams (obfuscated d.b.a.a.k).
package d.b.a.a;

import com.android.billingclient.api.SkuDetails;

public class k {
    public SkuDetails a;  // the SKU to buy
    public String b;      // old SKU to replace
    public String c;      // account id
    public boolean d;     // VR purchase flow
    public int e;         // proration mode
    public String f;      // developer id
}
