// Stand-in for the shaded protobuf runtime's literal ByteString and its copyFrom, written from its callers here.
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public final class i extends h_2 {
    i(byte[] bytes) {
        super(bytes);
    }

    /** A byte string holding a copy of length bytes of data from offset. */
    public static h_2 d(byte[] data, int offset, int length) {
        return new i(Arrays.copyOfRange(data, offset, offset + length));
    }
}
