// Stand-in for Google datatransport's CCT backend settings, written from its callers here.
package app.backend;

public final class TransportConfig {
    public final int readTimeoutMs;
    public final app.encoding.EncodingHolder encoder;

    public TransportConfig(int readTimeoutMs, app.encoding.EncodingHolder encoder) {
        this.readTimeoutMs = readTimeoutMs;
        this.encoder = encoder;
    }
}
