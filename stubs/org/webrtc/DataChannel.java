// Stand-in for WebRTC's data channel; with no transport behind it, sent messages are kept in order and the state is tracked.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DataChannel {
    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    /** Options of a channel, as negotiated by both peers. */
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    /** One message: its bytes and whether they are binary or UTF-8 text. */
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    /** Hears of buffered amount, state and incoming messages. */
    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public final String label;
    public final Init init;
    /** Messages handed to send, oldest first. */
    public final List<Buffer> sent = new ArrayList<>();
    private Observer observer;
    private State state;
    private boolean disposed;

    public DataChannel(String label, Init init) {
        this.label = label;
        this.init = init;
        // A negotiated channel starts OPEN here; in WebRTC every channel starts CONNECTING until
        // its transport opens.
        this.state = init != null && init.negotiated ? State.OPEN : State.CONNECTING;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public State state() {
        return state;
    }

    /** Bytes waiting to be sent; sent messages leave at once here, so none wait. */
    public long bufferedAmount() {
        return 0L;
    }

    public boolean send(Buffer buffer) {
        if (disposed || state != State.OPEN) {
            return false;
        }
        sent.add(buffer);
        return true;
    }

    /** Hands a message from the remote side to the observer. */
    public void receive(Buffer buffer) {
        Observer current = observer;
        if (current != null && state == State.OPEN) {
            current.onMessage(buffer);
        }
    }

    public void close() {
        if (state == State.CLOSED) {
            return;
        }
        // Goes straight to CLOSED with one state change; WebRTC passes through CLOSING first.
        state = State.CLOSED;
        Observer current = observer;
        if (current != null) {
            current.onStateChange();
        }
    }

    public void dispose() {
        disposed = true;
        observer = null;
        // state() still answers CLOSED after this, where WebRTC throws IllegalStateException once
        // disposed.
        state = State.CLOSED;
    }
}
