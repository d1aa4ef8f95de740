/*
 * Adds no behaviour: each of the four constructors passes its arguments unchanged to the matching
 * AudioRouteController constructor, so the resulting state is whatever that constructor sets up
 * for them.
 */
package app.core;

import java.nio.file.Path;

/** The multi-role holder the callers name DelegateHolder; its roles live in AudioRouteController. */
public class DelegateHolder extends AudioRouteController {
    public DelegateHolder(String pathname, Path rootPath) {
        super(pathname, rootPath);
    }

    public DelegateHolder(int kind) {
        super(kind);
    }

    public DelegateHolder(int kind, boolean unused) {
        super(kind, unused);
    }

    public DelegateHolder(Object target, int kind) {
        super(target, kind);
    }
}
