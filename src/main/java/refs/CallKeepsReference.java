/*
 * Takes the usual bound-reference arguments for functions.SegmentHandler, but invoke reads only
 * MainActivity's static isPlaybackActive, so the receiver given plays no part in the result.
 */
package refs;

/**
 * Bound reference to the activity's keep check; one class with functions.SegmentHandler.
 */
public class CallKeepsReference extends functions.SegmentHandler {
    public CallKeepsReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, syntheticFlags, kind);
    }

    @Override
    public Object invoke() {
        return io.polymorph.polymorph.MainActivity.isPlaybackActive();
    }
}
