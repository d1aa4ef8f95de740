// Stand-in for Media3's AudioOffloadSupport.Builder, written from its callers here.
package offload;

import audio.OffloadSupport;

public final class OffloadBuilder {
    public boolean enabled;
    public boolean exact;
    public boolean variableRate;

    /** Gapless or speed support without offload support is invalid. */
    public OffloadSupport build() {
        if (!enabled && (exact || variableRate)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new OffloadSupport(enabled, exact, variableRate);
    }
}
