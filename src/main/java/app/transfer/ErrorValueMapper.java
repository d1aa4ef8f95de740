/*
 * Maps a route to the result of a VoiceNoteErrorCallback built from error and kind.
 */
package app.transfer;

import callbacks.UnaryFunction;

/** Answers the method call it is given with the voice-note error, as VoiceNoteErrorCallback does. */
public final class ErrorValueMapper implements UnaryFunction {
    public final Exception error;
    public final int kind;

    public ErrorValueMapper(Exception error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object route) {
        // A new callback is made on every invoke, and nothing is kept between calls.
        return new VoiceNoteErrorCallback(error, kind).c(route);
    }
}
