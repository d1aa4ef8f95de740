// Stand-in for the Flutter embedding's binary reply, written from its callers here.
package replies;

public interface Reply {
    void send(Object encodedReply);
}
