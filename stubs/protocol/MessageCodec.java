// Stand-in for the Flutter embedding's message codec, written from its callers here.
package protocol;

public interface MessageCodec {
    Object encode(Object message);
}
