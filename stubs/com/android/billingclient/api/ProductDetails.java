// Stand-in for Google Play Billing ProductDetails (not the real library). Plain prices: a one-time
// product costs $4.99; a subscription has ONE base plan whose basePlanId equals its productId, billed P1Y
// ($29.99) when the id contains "year" or "annual", P1M ($9.99) when it contains "month", else P1W ($3.99),
// and the offers BillingClient found for it: half the price for the first period, then the base price.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Builds every answer from the product id, type and offers list; the base plan always heads the
 * subscription list.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<String[]> offers;

    ProductDetails(String productId, String productType, List<String[]> offers) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    /**
     * The name is the id here; Play Billing returns the name set in the console.
     */
    public String getName() { return productId; }

    public String getTitle() { return productId + " (stand-in)"; }

    public String getDescription() { return ""; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(4_990_000L) : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) return null;
        String id = productId.toLowerCase(Locale.ROOT);
        PricingPhase phase;
        if (id.contains("year") || id.contains("annual")) phase = new PricingPhase(29_990_000L, "P1Y");
        else if (id.contains("month")) phase = new PricingPhase(9_990_000L, "P1M");
        else phase = new PricingPhase(3_990_000L, "P1W");
        List<SubscriptionOfferDetails> details = new ArrayList<>();
        details.add(new SubscriptionOfferDetails(productId, null,
                "stand-in-offer-token:" + productId, Collections.singletonList(phase)));
        for (String[] offer : offers) {
            PricingPhase first = new PricingPhase(phase.getPriceAmountMicros() / 2, phase.getBillingPeriod());
            details.add(new SubscriptionOfferDetails(offer[0], offer[1],
                    "stand-in-offer-token:" + productId + ":" + offer[1], Arrays.asList(first, phase)));
        }
        return details;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    static String formatPrice(long micros) {
        // Always US dollars, unlike Play Billing's local currency and format.
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() { return formatPrice(priceAmountMicros); }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return "USD"; }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerId, String offerToken, List<PricingPhase> phases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getBasePlanId() { return basePlanId; }

        public String getOfferId() { return offerId; }

        public String getOfferToken() { return offerToken; }

        /**
         * Always empty here; Play Billing returns the offer's tags.
         */
        public List<String> getOfferTags() { return new ArrayList<>(); }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> list) {
            this.pricingPhaseList = list;
        }

        public List<PricingPhase> getPricingPhaseList() { return pricingPhaseList; }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String billingPeriod;

        PricingPhase(long priceAmountMicros, String billingPeriod) {
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return formatPrice(priceAmountMicros); }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return "USD"; }

        public String getBillingPeriod() { return billingPeriod; }

        /**
         * Every phase, the half-price first one too, reports 0 cycles and INFINITE_RECURRING; Play
         * Billing reports a finite phase as FINITE_RECURRING with its count.
         */
        public int getBillingCycleCount() { return 0; }

        /** ProductDetails.RecurrenceMode.INFINITE_RECURRING */
        public int getRecurrenceMode() { return 1; }
    }
}
