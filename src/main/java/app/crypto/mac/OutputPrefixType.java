/*
 * Defines four named prefix constants whose toString returns the name given at construction.
 */
package app.crypto.mac;

public final class OutputPrefixType {
    public static final OutputPrefixType TINK = new OutputPrefixType("TINK");
    public static final OutputPrefixType CRUNCHY = new OutputPrefixType("CRUNCHY");
    public static final OutputPrefixType LEGACY = new OutputPrefixType("LEGACY");
    public static final OutputPrefixType NO_PREFIX = new OutputPrefixType("NO_PREFIX");
    public final String prefixName;

    /**
     * With no equals override, instances compare by reference, so new OutputPrefixType("TINK")
     * does not equal TINK.
     */
    public OutputPrefixType(String str) {
        this.prefixName = str;
    }

    @Override
    public final String toString() {
        return this.prefixName;
    }
}
