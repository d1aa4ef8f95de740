// Stand-in for Tink's HmacKey proto message (version = 1, params = 2, key_value = 3).
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o;
import com.google.crypto.tink.shaded.protobuf.u_2;

public class HmacKeyProto extends GeneratedMessageLite {
    public static u_2 newBuilder() {
        return new u_2(new HmacKeyProto());
    }

    public static HmacKeyProto parseFrom(h_2 data, o registry) throws c0_2 {
        return parse(new HmacKeyProto(), data, 2, new HmacParamsProto());
    }

    public static void setParams(HmacKeyProto key, HmacParamsProto params) {
        key.set(2, params);
    }

    public static void setKeyValue(HmacKeyProto key, h_2 keyValue) {
        key.set(3, keyValue);
    }

    public int getVersion() {
        return getInt(1);
    }

    public HmacParamsProto getParams() {
        return getMessage(2, new HmacParamsProto());
    }

    public h_2 getKeyValue() {
        return getBytes(3);
    }
}
