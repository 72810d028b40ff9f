/*
 * Implements BillingProcessor.SkuDetailsListener with no members of its own, so it adds no
 * handling of SKU detail results.
 */
package com.obnetix.tvremoteforall.activities;

import p5.BillingProcessor;

public final class EmptySkuDetailsListener implements BillingProcessor.SkuDetailsListener {
}
