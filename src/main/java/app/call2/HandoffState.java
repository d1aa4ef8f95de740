/*
 * Three handoff states, plus one static Codec shared by every use of the type.
 */
package app.call2;

import codec.Codec;

public enum HandoffState {
    FREE,
    HAND_OFF,
    REFUSE;

    public static final Codec CODEC = new Codec(11);

    HandoffState() {}
}
