/*
 * Holds shared patterns only; Companion refers to the same instance as messagePattern, so both
 * names match identical input.
 */
package app.selfupdate;

import text.Patterns;

/** Patterns that installer status messages of a self-update are checked against. */
public final class InstallStatus {
    /** Printable text of at most 512 characters. */
    public static final Patterns messagePattern = new Patterns("[\\x20-\\x7E]{0,512}");
    public static final Patterns Companion = messagePattern;

    private InstallStatus() {
    }
}
