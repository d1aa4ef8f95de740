// Stand-in for a CameraX config builder (kind names which), written from its callers here.
package configs;

import cameraimpl.MutableOptions;

/** The options set so far, in a mutable bundle. */
public final class OptionsBuilder {
    public final int kind;
    public final MutableOptions options = MutableOptions.create();

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }
}
