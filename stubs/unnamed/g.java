// Stand-in for the pigeon-generated fallback message codec, written from its callers here.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

/** Codec for serializable values (lists, maps, strings, numbers); kind picks the variant. */
public class g implements je.n_2 {
    public final int kind;

    public g(int kind) {
        this.kind = kind;
    }

    @Override
    public ByteBuffer a(Object message) {
        if (message == null) {
            return null;
        }
        // Uses Java object serialization, so only Serializable values encode and the bytes differ
        // from the tagged binary format of Flutter's StandardMessageCodec.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(message);
            }
            byte[] data = bytes.toByteArray();
            ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
            buffer.put(data);
            return buffer;
        } catch (IOException e) {
            throw new IllegalArgumentException("Unsupported value: " + message, e);
        }
    }

    @Override
    public Object b(ByteBuffer bytes) {
        if (bytes == null) {
            return null;
        }
        bytes.rewind();
        byte[] data = new byte[bytes.remaining()];
        bytes.get(data);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }
}
