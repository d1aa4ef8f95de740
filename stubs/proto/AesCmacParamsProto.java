// Stand-in for Tink's AesCmacParams proto message (tag_size = 1).
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.u_2;

public class AesCmacParamsProto extends GeneratedMessageLite {
    public static u_2 newBuilder() {
        return new u_2(new AesCmacParamsProto());
    }

    public static void setTagSize(AesCmacParamsProto params, int tagSize) {
        params.set(1, tagSize);
    }

    public int getTagSize() {
        return getInt(1);
    }
}
