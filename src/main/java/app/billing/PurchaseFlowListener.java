/*
 * Receives the result of a SKU details query. When the code is 0, it builds flow parameters from
 * the first SKU and starts a purchase through the activity's billingClient. The SKU's JSON fields
 * are checked against the client's capability flags, and a buy-intent request is submitted through
 * client.c and awaited for at most 5000 ms. On success, ProxyBillingActivity starts with the
 * returned PendingIntent. Each failure stores a code in responseCode and breaks out of the
 * labelled blocks, so a single client.b call reports it. An error bundle instead reports its own
 * result and returns.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.example.whatsapp1.Activity.MainActivity;

import d.b.a.a.f;
import d.b.a.a.g;
import d.b.a.a.h;
import d.b.a.a.i;
import d.b.a.a.k;
import d.b.a.a.l;
import d.b.a.a.m;
import d.b.a.a.o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseFlowListener implements o {
    /**
     * Used twice: its billingClient supplies the client, and it is the context that starts
     * ProxyBillingActivity.
     */
    public final MainActivity activity;

    public PurchaseFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A code of 0 assumes skuDetailsList has at least one entry, since only get(0) is used. Any
     * other code is ignored with nothing reported.
     */
    public void a(l billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a == 0) {
            SkuDetails skuDetails = skuDetailsList.get(0);
            // Only the SKU is set. The other fields stay null, false or 0, so for this caller
            // hasOldSku and hasExtraParams below are false, and only hasRewardToken can reach the
            // extra-params check.
            k flowParams = new k();
            flowParams.a = skuDetails;
            flowParams.b = null;
            flowParams.c = null;
            flowParams.d = false;
            flowParams.e = 0;
            flowParams.f = null;

            MainActivity activity = this.activity;
            f client = (f) activity.billingClient;
            l responseCode;
            // Breaking out of failed jumps straight to client.b with the chosen code. Breaking out
            // of disconnected first sets responseCode to m.k. A successful launch returns before
            // either.
            failed:
            {
                disconnected:
                {
                    if (client.a()) {
                        SkuDetails details = flowParams.a;
                        // With org.json, optString gives an empty string for a missing key, so the
                        // null checks below fire only when details itself is null.
                        String skuType = details == null ? null : details.b.optString("type");
                        String sku = details == null ? null : details.b.optString("productId");
                        boolean hasRewardToken = details != null && details.b.has("rewardToken");

                        if (sku == null) {
                            d.b.a.b.a.g("BillingClient", "Please fix the input params. SKU can't be null.");
                            responseCode = m.h;
                            break failed;
                        }
                        if (skuType == null) {
                            d.b.a.b.a.g("BillingClient", "Please fix the input params. SkuType can't be null.");
                            responseCode = m.i;
                            break failed;
                        }
                        // Checks run in this order and the first failure wins. For example, a
                        // "subs" SKU on a client with j false reports m.m, even if l_2 is also
                        // false.
                        if (skuType.equals("subs") && !client.j) {
                            d.b.a.b.a.g("BillingClient", "Current client doesn't support subscriptions.");
                            responseCode = m.m;
                            break failed;
                        }
                        boolean hasOldSku = flowParams.b != null;
                        if (hasOldSku && !client.k) {
                            d.b.a.b.a.g("BillingClient", "Current client doesn't support subscriptions update.");
                            responseCode = m.n;
                            break failed;
                        }
                        boolean hasExtraParams = flowParams.d || flowParams.c != null || flowParams.f != null || flowParams.e != 0;
                        // A reward token alone needs l_2 as well, so a rewarded SKU on a client
                        // without l_2 reports m.f.
                        if (hasExtraParams && !client.l_2 || hasRewardToken && !client.l_2) {
                            d.b.a.b.a.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                            responseCode = m.f;
                            break failed;
                        }
                        d.b.a.b.a.f("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);

                        Future future;
                        // With l_2 true, a single g request carries every option in a Bundle.
                        // Otherwise the request is h when an old SKU is set, else i, and none of
                        // the Bundle options are sent.
                        if (client.l_2) {
                            boolean supportsPendingPurchases = client.m_2;
                            boolean pendingPurchasesEnabled = client.n;
                            String libraryVersion = client.b;
                            Bundle extraParams = new Bundle();
                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = flowParams.e;
                            if (prorationMode != 0) {
                                extraParams.putInt("prorationMode", prorationMode);
                            }
                            // TextUtils.isEmpty treats null and "" alike, so unset strings never
                            // enter the Bundle.
                            if (!TextUtils.isEmpty(flowParams.c)) {
                                extraParams.putString("accountId", flowParams.c);
                            }
                            if (flowParams.d) {
                                extraParams.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(flowParams.b)) {
                                extraParams.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{flowParams.b})));
                            }
                            if (!TextUtils.isEmpty(flowParams.f)) {
                                extraParams.putString("developerId", flowParams.f);
                            }
                            if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }
                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                extraParams.putString("skuDetailsToken", details.b.optString("skuDetailsToken"));
                            }
                            // childDirected and underAgeOfConsent are sent only alongside a reward
                            // token, and only when non-zero.
                            if (hasRewardToken) {
                                extraParams.putString("rewardToken", details.b.optString("rewardToken"));
                                int childDirected = client.f;
                                if (childDirected != 0) {
                                    extraParams.putInt("childDirected", childDirected);
                                }
                                int underAgeOfConsent = client.g;
                                if (underAgeOfConsent != 0) {
                                    extraParams.putInt("underAgeOfConsent", underAgeOfConsent);
                                }
                            }
                            // Picks the number passed to g: 9 when m_2 is true, otherwise 7 when d
                            // is set, otherwise 6. Here d is always false, so the value is 9 or 6.
                            int apiVersion = client.m_2 ? 9 : flowParams.d ? 7 : 6;
                            future = client.c(new g(client, apiVersion, sku, skuType, extraParams), 5000L, null);
                        } else {
                            future = hasOldSku ? client.c(new h(client, flowParams, sku), 5000L, null)
                                    : client.c(new i(client, sku, skuType), 5000L, null);
                        }

                        try {
                            // Blocks the calling thread for up to 5000 ms, the same limit given to
                            // client.c.
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int errorCode = d.b.a.b.a.e(buyIntentBundle, "BillingClient");
                            String debugMessage = d.b.a.b.a.d(buyIntentBundle, "BillingClient");
                            // A non-zero code is wrapped with its debug message into a new result
                            // and passed to client.b. The return then skips the shared report
                            // below.
                            if (errorCode != 0) {
                                d.b.a.b.a.g("BillingClient", "Unable to buy item, Error response code: " + errorCode);
                                l.b_2 resultBuilder = l.a();
                                resultBuilder.a = errorCode;
                                resultBuilder.b = debugMessage;
                                client.b(resultBuilder.a());
                                return;
                            }
                            // The returned bundle must hold a BUY_INTENT parcelable. It travels to
                            // ProxyBillingActivity together with the client's p as
                            // result_receiver.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("result_receiver", client.p);
                            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException exc) {
                            d.b.a.b.a.g("BillingClient",
                                    "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                            responseCode = m.l_2;
                            break failed;
                        } catch (Exception exc) {
                            d.b.a.b.a.g("BillingClient",
                                    "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                            break disconnected;
                        }
                        l okResult = m.j;
                        // A successful launch reports nothing here, since this return skips
                        // client.b.
                        return;
                    }
                }
                // not connected, or launching the flow failed
                responseCode = m.k;
            }
            // Single report point for every failure that breaks out of failed or disconnected.
            client.b(responseCode);
        }
    }
}
