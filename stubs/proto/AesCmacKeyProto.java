// Stand-in for Tink's AesCmacKey proto message (version = 1, key_value = 2, params = 3).
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o;
import com.google.crypto.tink.shaded.protobuf.u_2;

public class AesCmacKeyProto extends GeneratedMessageLite {
    private static final AesCmacKeyProto DEFAULT = new AesCmacKeyProto();

    public static AesCmacKeyProto getDefaultInstance() {
        return DEFAULT;
    }

    public static u_2 newBuilder() {
        return new u_2(new AesCmacKeyProto());
    }

    public static AesCmacKeyProto parseFrom(h_2 data, o registry) throws c0_2 {
        return parse(new AesCmacKeyProto(), data, 3, new AesCmacParamsProto());
    }

    public static void setKeyValue(AesCmacKeyProto key, h_2 keyValue) {
        key.set(2, keyValue);
    }

    public static void setParams(AesCmacKeyProto key, AesCmacParamsProto params) {
        key.set(3, params);
    }

    public int getVersion() {
        return getInt(1);
    }

    public h_2 getKeyValue() {
        return getBytes(2);
    }

    public AesCmacParamsProto getParams() {
        return getMessage(3, new AesCmacParamsProto());
    }
}
