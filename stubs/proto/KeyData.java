// Stand-in for Tink's KeyTemplate proto message (type_url = 1, value = 2, output_prefix_type = 3).
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.h_2;

public class KeyData extends GeneratedMessageLite {
    public static KeyDataBuilder newBuilder() {
        return new KeyDataBuilder();
    }

    public String getTypeUrl() {
        return new String(getBytes(1).f(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public h_2 getValue() {
        return getBytes(2);
    }

    public OutputPrefixType getOutputPrefixType() {
        return getEnum(3, OutputPrefixType.values());
    }
}
