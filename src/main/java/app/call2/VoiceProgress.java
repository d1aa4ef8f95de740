/*
 * Immutable value describing one voice-call progress step: a status, a media string, an optional
 * cleanup failure, a continue-delivery flag, and an optional receive config and received callback.
 * Equality, hashing and toString each cover all six fields.
 */
package app.call2;

import callbacks.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceProgress {
    /**
     * Must be non-null, since equals and hashCode call methods on it directly; media may be null.
     */
    public final NativeCallStatus status;
    public final String media;
    public final Throwable cleanupFailure;
    /**
     * Bit 8 of defaults forces continueDelivery to false. Bits 4, 0x10 and 0x20 null out
     * cleanupFailure, receive and received; for example 0x30 keeps the first two as passed.
     */
    public final boolean continueDelivery; public final ReceiveConfig receive;
    public final UnaryFunction received;
    // defaults: bit mask of the trailing arguments that take their default values instead
    public VoiceProgress(NativeCallStatus status, String media,
                         Throwable cleanupFailure, boolean continueDelivery, ReceiveConfig receive, UnaryFunction received, int defaults) { this.status = status; this.media = media; this.cleanupFailure = (defaults & 4) != 0 ? null : cleanupFailure; this.continueDelivery = (defaults & 8) != 0 ? false : continueDelivery; this.receive = (defaults & 0x10) != 0 ? null : receive; this.received = (defaults & 0x20) != 0 ? null : received; }
    @Override public boolean equals(Object other) { return this == other || other instanceof VoiceProgress && status.equals(((VoiceProgress) other).status) && Intrinsics.areEqual(media, ((VoiceProgress) other).media) && Intrinsics.areEqual(cleanupFailure, ((VoiceProgress) other).cleanupFailure) && continueDelivery == ((VoiceProgress) other).continueDelivery && Intrinsics.areEqual(receive, ((VoiceProgress) other).receive) && Intrinsics.areEqual(received, ((VoiceProgress) other).received); }

    /**
     * Each nullable field contributes 0 when null, so values equal under equals hash alike.
     */
    @Override public int hashCode() { int result = io.flutter.view.g.i(status.hashCode() * 31, 31, media); result = io.flutter.view.g.j((result + (cleanupFailure == null ? 0 : cleanupFailure.hashCode())) * 31, 31, continueDelivery); result = (result + (receive == null ? 0 : receive.hashCode())) * 31; return result + (received == null ? 0 : received.hashCode()); }
    @Override public String toString() { return "VoiceProgress(status=" + status + ", media=" + media + ", cleanupFailure=" + cleanupFailure + ", continueDelivery=" + continueDelivery + ", receive=" + receive + ", received=" + received + ")"; }
}
