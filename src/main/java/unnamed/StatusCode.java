/*
 * Puts one MediaCapabilityProvider behind two callback interfaces. a() and invoke() both call the
 * provider's invoke, so either entry point gives the same result.
 */
package unnamed;

import callbacks.ValueSupplier;

/** A status callback picked by kind; one class with MediaCapabilityProvider. */
public final class StatusCode implements of.a_2, ValueSupplier {
    public final MediaCapabilityProvider provider;

    public StatusCode(int kind) {
        this.provider = new MediaCapabilityProvider(kind);
    }

    @Override
    public Object a() {
        return provider.invoke();
    }

    @Override
    public Object invoke() {
        return provider.invoke();
    }
}
