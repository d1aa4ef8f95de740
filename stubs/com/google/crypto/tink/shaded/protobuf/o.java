// Stand-in for the shaded protobuf runtime's ExtensionRegistryLite, written from its callers here.
package com.google.crypto.tink.shaded.protobuf;

/** The empty extension registry; the messages here have no extensions. */
public final class o {
    private static final o EMPTY = new o();

    public static o a() {
        return EMPTY;
    }
}
