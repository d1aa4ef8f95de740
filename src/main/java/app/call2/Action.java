package app.call2;

import android.media.AudioTrack;

/**
 * A call's tone action, chosen by kind: 3 starts and 4 stops the ringback track (the ring
 * debouncer's onRing and onQuiet); 5 starts and 6 stops the connecting tone (the route
 * scheduler's start and stop).
 */
public final class Action implements Runnable {
    public final Call call;
    public final int kind;

    public Action(Call call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                play(call.ringTrack);
                return;
            case 4:
                stop(call.ringTrack);
                return;
            case 5:
                play(call.toneTrack);
                return;
            default:
                stop(call.toneTrack);
        }
    }

    static void play(AudioTrack track) {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED
                && track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            track.play();
        }
    }

    static void stop(AudioTrack track) {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED
                && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            track.stop();
        }
    }
}
