/*
 * Value type wrapping an input id as another ReminderUploadHelpers variant. It compares and hashes
 * only by inputId, and it never equals a LegacyScope with the same id because equals checks the
 * exact type.
 */
package app.transfer;

import io.flutter.view.InlineHelpers;

public final class PreferredScope extends ReminderUploadHelpers {
    public final int inputId;

    public PreferredScope(int inputId) {
        this.inputId = inputId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PreferredScope)) return false;
        return this.inputId == ((PreferredScope) obj).inputId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.inputId);
    }

    @Override
    public final String toString() {
        return InlineHelpers.concatInt(this.inputId, "Preferred(inputId=", ")");
    }
}
