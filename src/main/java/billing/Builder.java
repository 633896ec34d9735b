// Stands for Play Billing's BillingClient.Builder, under the name ViewBindingSupplier uses (see config.Builder).
package billing;

/**
 * Declares nothing of its own; every member is inherited from config.Builder.
 */
public final class Builder extends config.Builder {
}
