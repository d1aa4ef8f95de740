// Stand-in for Firebase encoders' EncodingException, written from its callers here.
package app.proto;

public class ProtoException extends RuntimeException {
    public ProtoException(String message) {
        super(message);
    }
}
