// Stand-in for the Play Store billing service (com.android.vending.billing.IInAppBillingService).
// Not the AIDL interface: this plain class IS the store. It supports API 3-9 for "inapp" and
// "subs", lists any SKU asked for, hands out buy intents, and answers every purchase unpaid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IInAppBillingService {
    public Context mContext;

    public IInAppBillingService(Context context) {
        mContext = context;
    }

    public int isBillingSupported(int apiVersion, String type) {
        return apiVersion >= 3 && apiVersion <= 9 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
    }

    public Bundle getSkuDetails(String type, List<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new JSONObject(Map.of("productId", sku, "type", type, "price", "$0.99", "title", sku)).toString());
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    // The buy intent carries the whole request: SKU and type in the data, API version and extra params as extras.
    // An item type the store does not sell gets its error code and no intent.
    public Bundle getBuyIntent(int apiVersion, String sku, String type, Bundle extraParams) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, type));
        if (result.getInt("RESPONSE_CODE") != 0) {
            result.putString("DEBUG_MESSAGE", "item type not supported: " + type);
            return result;
        }
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE", Uri.fromParts("sku", sku, type));
        purchase.putExtra("apiVersion", apiVersion);
        if (extraParams != null) {
            purchase.putExtras(extraParams);
        }
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, purchase,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }

    // No payment can be taken here, so every purchase comes back unpaid (USER_CANCELED).
    public Bundle purchase(PendingIntent buyIntent) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 1);
        result.putString("DEBUG_MESSAGE", "unpaid");
        return result;
    }
}
