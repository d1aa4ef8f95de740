// Stand-in for Tink's AesCmacKeyFormat proto message (key_size = 1, params = 2).
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o;
import com.google.crypto.tink.shaded.protobuf.u_2;

public class AesCmacKeyFormatProto extends GeneratedMessageLite {
    public static u_2 newBuilder() {
        return new u_2(new AesCmacKeyFormatProto());
    }

    public static AesCmacKeyFormatProto parseFrom(h_2 data, o registry) throws c0_2 {
        return parse(new AesCmacKeyFormatProto(), data, 2, new AesCmacParamsProto());
    }

    public static void setKeySize(AesCmacKeyFormatProto format, int keySize) {
        format.set(1, keySize);
    }

    public static void setParams(AesCmacKeyFormatProto format, AesCmacParamsProto params) {
        format.set(2, params);
    }

    public int getKeySize() {
        return getInt(1);
    }

    public AesCmacParamsProto getParams() {
        return getMessage(2, new AesCmacParamsProto());
    }
}
