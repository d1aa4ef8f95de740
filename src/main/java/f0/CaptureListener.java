/*
 * Callback interface with a single handle method taking a CallResultReply.
 */
package f0;

/**
 * Takes the reply of a capture call.
 */
public interface CaptureListener {
    void handle(CallResultReply reply);
}
