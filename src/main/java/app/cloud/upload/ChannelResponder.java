/*
 * Forwards Android key events to a ComponentHolder. The callback's onKeyEventHandled is wrapped as
 * a Boolean consumer on a reply object, so the holder's answer for the event reaches the
 * embedding's callback.
 */
package app.cloud.upload;

import android.view.KeyEvent;
import channels.KeyChannel;
import responses.ResponseCallback;

/** Sends key events on the key event channel; the work is ComponentHolder's kind 28. */
public class ChannelResponder implements embedding.KeyResponder {
    public final ComponentHolder holder;

    public ChannelResponder(KeyChannel channel) {
        // The same state as ComponentHolder(channel): kind 28 with a fresh character combiner.
        holder = new ComponentHolder(channel, 28, new a1.d_2());
    }

    @Override
    public void handleEvent(KeyEvent event, ResponseCallback callback) {
        // reply.o is bound to onKeyEventHandled, so whatever Boolean is given to it is what the
        // callback hears.
        j4.d_2 reply = new j4.d_2();
        reply.o = (java.util.function.Consumer<Boolean>) callback::onKeyEventHandled;
        holder.d(event, reply);
    }
}
