// Stand-in for the Flutter embedding's BasicMessageChannel.MessageHandler as the camera control handlers take it, written from its callers here.
package je;

/** Takes a message from the Dart side and answers it once through the response's onSubmit. */
public interface MessageHandler {
    void handle(Object arguments, app.media2.MultiHolder response);
}
