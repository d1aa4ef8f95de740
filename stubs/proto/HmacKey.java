// Stand-in for Tink's HmacKeyFormat proto message (params = 1, key_size = 2, version = 3).
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o;
import com.google.crypto.tink.shaded.protobuf.u_2;

public class HmacKey extends GeneratedMessageLite {
    public static u_2 newBuilder() {
        return new u_2(new HmacKey());
    }

    public static HmacKey parseFrom(h_2 data, o registry) throws c0_2 {
        return parse(new HmacKey(), data, 1, new HmacParams());
    }

    public static void setParams(HmacKey format, HmacParams params) {
        format.set(1, params);
    }

    public static void setKeySize(HmacKey format, int keySize) {
        format.set(2, keySize);
    }

    public HmacParams getParams() {
        return getMessage(1, new HmacParams());
    }

    public int getKeySize() {
        return getInt(2);
    }

    public int getVersion() {
        return getInt(3);
    }
}
