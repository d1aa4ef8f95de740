/*
 * A function object that reports the held exception to a je.CallRoute as a "voice_note" error and
 * returns Unit. Kind 0 passes the message as it is, possibly null, while any other kind
 * substitutes "Could not start recording" for a null message.
 */
package app.transfer;

public final class VoiceNoteErrorCallback implements of.l_2 {
    public final Exception error;
    public final int kind;

    public VoiceNoteErrorCallback(Exception error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0: {
                je.CallRoute result = (je.CallRoute) obj;
                result.error("voice_note", this.error.getMessage(), null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                je.CallRoute result2 = (je.CallRoute) obj;
                String message = this.error.getMessage();
                if (message == null) {
                    message = "Could not start recording";
                }
                result2.error("voice_note", message, null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
