/*
 * Forwards recorder events to owner: errors go through sendError and a stop becomes the STOP
 * state. recorder starts null and is set later.
 */
package app.recorder;

import android.support.v4.media.session.v_2;

import app.audio.RecorderState;

/** Hears one voice recorder: its states and errors go to the state stream held by owner. */
public class RecorderCallback {
    public final v_2 owner;
    public AudioRecorder recorder;

    public RecorderCallback(v_2 owner) {
        this.owner = owner;
    }

    public void onError(Exception e) {
        owner.sendError(e);
    }

    public void onStopped() {
        owner.setState(RecorderState.STOP);
    }
}
