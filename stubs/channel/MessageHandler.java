// Stand-in for the Flutter embedding's basic message handler, written from its callers here.
package channel;

/** Takes one decoded message and answers it through reply. */
public interface MessageHandler {
    void onMessage(Object message, app.media2.MultiHolder reply);
}
