// Stand-in for a Dagger module holding the call manager's provider, written from its callers here.
package providers;

import di.ProviderHandle;

/** Holds the provider of the call manager. */
public class CallManagerProvider {
    public final ProviderHandle provider;

    public CallManagerProvider(ProviderHandle provider) {
        this.provider = provider;
    }
}
