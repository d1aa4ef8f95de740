package app.subscription;

/** One registration in a SubscriptionHolder's registry, dropped when its subscriber completes. */
public final class Subscription {
}
