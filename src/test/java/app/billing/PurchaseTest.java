/*
 * Tests the purchase path. The purchase menu item must start the billing library's proxy activity.
 * PurchaseFlowListener, given details directly, must log the expected result code under the
 * BillingActivityListener tag for missing details, incomplete details and a client that was never
 * connected.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import app.AppTestBase;
import d.b.a.a.m;

public class PurchaseTest extends AppTestBase {

    boolean logged(String msg) {
        // Matches whole messages, so "purchase result 1" does not match "purchase result -1".
        return ShadowLog.getLogsForTag("BillingActivityListener").stream().anyMatch(l -> l.msg.equals(msg));
    }

    void buy(String json) throws Exception {
        // The conditional has type SkuDetails, so a null json gives a one-element list that holds
        // null, not an empty list.
        new PurchaseFlowListener(activity).a(m.j, Arrays.asList(json == null ? null : new SkuDetails(json)));
        idle();
    }

    @Test
    public void purchaseGoesThroughTheStoreAndComesBackUnpaid() throws Exception {
        start();
        menu(R.id.purchase);
        // The details query replies asynchronously, so the test waits until some activity has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent proxy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        // Running the proxy activity returns a purchase result to the app, which logs "purchase
        // result 1".
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        idle();
        assertTrue(logged("purchase result 1"));
    }

    @Test
    public void badInputAndUnreadyClientReportErrors() throws Exception {
        start();
        buy(null);
        assertTrue(logged("purchase result 5"));
        buy("{\"productId\":\"remove_ads\"}");
        assertTrue(logged("purchase result 3"));
        new PurchaseFlowListener(activity).a(m.k, null);
        // A client that was built but never started, so the next purchase cannot reach the store.
        activity.billingClient = BillingClient.newBuilder(activity).setListener(new BillingActivityListener(activity)).build();
        buy("{\"productId\":\"remove_ads\",\"type\":\"inapp\"}");
        assertTrue(logged("purchase result -1"));
        // Exactly three lines: the call with m.k and a null list logs nothing.
        assertEquals(3, ShadowLog.getLogsForTag("BillingActivityListener").size());
        // None of the failing purchases started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
