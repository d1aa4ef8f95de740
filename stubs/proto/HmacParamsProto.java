// Stand-in for Tink's HmacParams proto message (hash = 1, tag_size = 2).
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.u_2;

public class HmacParamsProto extends GeneratedMessageLite {
    public static u_2 newBuilder() {
        return new u_2(new HmacParamsProto());
    }

    public static void setHash(HmacParamsProto params, HashTypeProto hash) {
        params.set(1, hash);
    }

    public static void setTagSize(HmacParamsProto params, int tagSize) {
        params.set(2, tagSize);
    }

    public HashTypeProto getHash() {
        return getEnum(1, HashTypeProto.values());
    }

    public int getTagSize() {
        return getInt(2);
    }
}
