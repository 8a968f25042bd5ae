// Stand-in for com.android.billingclient.api.SkuDetailsParams: the SKUs and type to look up.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    public String skuType;
    public List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /**
         * Each call returns this same object; the library builds a new one.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
