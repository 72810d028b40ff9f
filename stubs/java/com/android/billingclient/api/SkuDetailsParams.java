// Stand-in for Play Billing's SkuDetailsParams: the product ids and type to look up (Builder fields a = type, b = ids).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private final String skuType;
    private final List<String> skusList;

    private SkuDetailsParams(String skuType, List<String> skusList) {
        this.skuType = skuType;
        this.skusList = skusList;
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static final class Builder {
        /** The product type ("subs" or "inapp"). */
        public String a;
        /** The product ids. */
        public List<String> b;

        /** The argument is the SDK's private constructor marker; it carries nothing. */
        public Builder(Object marker) {
        }

        public Builder setSkusList(List<String> skus) {
            this.b = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            this.a = type;
            return this;
        }

        public SkuDetailsParams build() {
            if (a == null) throw new IllegalArgumentException("SKU type must be set");
            if (b == null) throw new IllegalArgumentException("SKU list must be set");
            return new SkuDetailsParams(a, new ArrayList<>(b));
        }
    }
}
