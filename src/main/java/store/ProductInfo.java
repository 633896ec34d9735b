/*
 * The constructor wraps each subscription offer in an Offer. Each Offer holds a Pricing whose
 * phases keep only the formatted price of each pricing phase, in the order billing lists them. A
 * product without subscription offers, such as a one-time product, leaves offers null rather than
 * empty. All lists are built once, in the constructor.
 */
package store;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for Play Billing's ProductDetails under the name the price writers use: details is the
 * real product, offers its subscription offers with their pricing phases.
 */
public final class ProductInfo {
    public final ProductDetails details;
    public final List<Offer> offers;

    public ProductInfo(ProductDetails details) {
        this.details = details;
        List<ProductDetails.SubscriptionOfferDetails> given = details.getSubscriptionOfferDetails();
        if (given == null) {
            // Callers must check offers for null before they iterate it.
            this.offers = null;
        } else {
            this.offers = new ArrayList<>();
            for (ProductDetails.SubscriptionOfferDetails offer : given) {
                offers.add(new Offer(offer));
            }
        }
    }

    public static final class Offer {
        public final Pricing pricing;

        Offer(ProductDetails.SubscriptionOfferDetails offer) {
            this.pricing = new Pricing(offer.getPricingPhases());
        }
    }

    public static final class Pricing {
        public final ArrayList<PricePhase> phases = new ArrayList<>();

        Pricing(ProductDetails.PricingPhases given) {
            for (ProductDetails.PricingPhase phase : given.getPricingPhaseList()) {
                // Only the display text is kept; for example, a free trial followed by a paid
                // period gives two entries in that order.
                phases.add(new PricePhase(phase.getFormattedPrice()));
            }
        }
    }

    public static final class PricePhase {
        public final String formattedPrice;

        PricePhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }
    }
}
