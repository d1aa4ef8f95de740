// Stand-in for Tink's HmacParams proto message, under the name the key-format code uses.
package proto;

import com.google.crypto.tink.shaded.protobuf.u_2;

public class HmacParams extends HmacParamsProto {
    public static u_2 newBuilder() {
        return new u_2(new HmacParams());
    }
}
