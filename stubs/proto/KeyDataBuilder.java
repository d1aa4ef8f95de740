// Stand-in for Tink's KeyTemplate proto builder.
package proto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.i;
import com.google.crypto.tink.shaded.protobuf.u_2;
import java.nio.charset.StandardCharsets;

public class KeyDataBuilder extends u_2 {
    public KeyDataBuilder() {
        super(new KeyData());
    }

    public KeyDataBuilder setTypeUrl(String typeUrl) {
        e();
        byte[] b = typeUrl.getBytes(StandardCharsets.UTF_8);
        o.set(1, i.d(b, 0, b.length));
        return this;
    }

    public KeyDataBuilder setValue(h_2 value) {
        e();
        o.set(2, value);
        return this;
    }

    public KeyDataBuilder setOutputPrefixType(OutputPrefixType type) {
        e();
        o.set(3, type);
        return this;
    }
}
