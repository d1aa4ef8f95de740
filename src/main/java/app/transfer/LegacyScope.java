/*
 * Value type wrapping an input id as one ReminderUploadHelpers variant. Equality and hashCode
 * depend only on inputId, so two instances with the same id are interchangeable as set members or
 * map keys.
 */
package app.transfer;

import io.flutter.view.InlineHelpers;

public final class LegacyScope extends ReminderUploadHelpers {
    public final int inputId;

    public LegacyScope(int inputId) {
        this.inputId = inputId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegacyScope)) {
            return false;
        }
        return this.inputId == ((LegacyScope) obj).inputId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.inputId);
    }

    @Override
    public final String toString() {
        return InlineHelpers.concatInt(this.inputId, "LegacySco(inputId=", ")");
    }
}
