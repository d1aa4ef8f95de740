/*
 * A concurrent key set, so subscriptions can be added and removed from several threads.
 */
package app.subscription;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The live subscriptions. */
public final class SubscriptionHolder {
    public final Set<Subscription> registry = ConcurrentHashMap.newKeySet();
}
