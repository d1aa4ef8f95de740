/*
 * The checked failure that decodeChar, and BaseCodec's decode declaration, use for text outside an
 * alphabet.
 */
package app.codec;

import java.io.IOException;

/** Input that is not valid text of a codec's alphabet. */
public final class DecodingException extends IOException {
    public DecodingException(String message) {
        super(message);
    }
}
