// Stand-in for the camera plugin's pigeon message handler of one channel.
package handlers;

import app.media2.MultiHolder;

public interface MessageHandler {
    void handleCall(Object message, MultiHolder reply);
}
