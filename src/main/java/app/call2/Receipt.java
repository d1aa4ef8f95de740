package app.call2;

import callbacks.TernaryFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes delivery of a call's ICE configuration: handed the TURN URLs, user name and secret while
 * the credentials are still usable, it keeps the URLs and user name (never the secret) as the
 * receipt that the configuration was accepted.
 */
public final class Receipt implements TernaryFunction {
    public List urls;
    public String username;
    public long acceptedAtNanos;

    @Override
    public Object invoke(Object urls, Object username, Object credential) {
        this.urls = urls instanceof List ? new ArrayList((List) urls) : new ArrayList();
        this.username = (String) username;
        this.acceptedAtNanos = System.nanoTime();
        return this;
    }
}
