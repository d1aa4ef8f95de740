/*
 * Value object holding four voice-call permission flags, with equality, hashing and a string form
 * over all four. buildMissingPermissions turns the flags and a foreground flag into the list of
 * missing items.
 */
package app.call2;

import builders.GrowableList;
import com.bumptech.glide.d_2;
import io.flutter.view.g;

public final class CallVoicePermissions {
    public final boolean incomingAlert;
    public final boolean microphone;
    public final boolean presentation;
    public final boolean systemCalling;

    public CallVoicePermissions(boolean z, boolean z2, boolean z3, boolean z4) {
        this.systemCalling = z;
        this.microphone = z2;
        this.presentation = z3;
        this.incomingAlert = z4;
    }

    /**
     * Keys come in a fixed order: microphone, call_notifications, system_calling, then
     * not_foreground when z is false; incomingAlert is never checked. Example: only microphone
     * granted and z false gives [call_notifications, system_calling, not_foreground]; all three
     * granted in the foreground gives an empty list.
     */
    public final GrowableList buildMissingPermissions(boolean z) {
        GrowableList stringListJ = d_2.j();
        if (!this.microphone) {
            stringListJ.add("microphone");
        }
        if (!this.presentation) {
            stringListJ.add("call_notifications");
        }
        if (!this.systemCalling) {
            stringListJ.add("system_calling");
        }
        if (!z) {
            stringListJ.add("not_foreground");
        }
        return d_2.b(stringListJ);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallVoicePermissions)) {
            return false;
        }
        CallVoicePermissions callVoicePermissions = (CallVoicePermissions) obj;
        if (this.systemCalling != callVoicePermissions.systemCalling) {
            return false;
        }
        if (this.microphone != callVoicePermissions.microphone) {
            return false;
        }
        if (this.presentation != callVoicePermissions.presentation) {
            return false;
        }
        return this.incomingAlert == callVoicePermissions.incomingAlert;
    }

    @Override
    public final int hashCode() {
        // Each of the four flags feeds the hash, matching the fields equals compares.
        return Boolean.hashCode(this.incomingAlert) + g.j(g.j(Boolean.hashCode(this.systemCalling) * 31, 31, this.microphone), 31, this.presentation);
    }

    @Override
    public final String toString() {
        return "CallV2VoicePermissions(systemCalling=" + this.systemCalling + ", microphone=" + this.microphone + ", presentation=" + this.presentation + ", incomingAlert=" + this.incomingAlert + ')';
    }
}
