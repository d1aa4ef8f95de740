// Stand-in for Firebase encoders' fallback object encoder, written from its callers here.
package encoders;

/** Used for types that have no registered encoder: encoding one is an error. */
public class DefaultEncoder {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();

    public void encode(Object value, Object context) {
        // Firebase throws EncodingException here, not IllegalStateException.
        throw new IllegalStateException("Couldn't find encoder for type " + (value == null ? "null" : value.getClass().getCanonicalName()));
    }
}
