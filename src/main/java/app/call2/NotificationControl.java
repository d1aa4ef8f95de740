/*
 * Pairs a control with its label as a value object. Equality compares both strings, and the hash
 * is control's hash times 31 plus label's hash. Both fields must be non-null, because equals and
 * hashCode call methods on them.
 */
package app.call2;

public final class NotificationControl {
    public final String control;
    public final String label;

    public NotificationControl(String control, String label) {
        this.control = control;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationControl)) {
            return false;
        }
        NotificationControl notificationControl = (NotificationControl) obj;
        return this.control.equals(notificationControl.control) && this.label.equals(notificationControl.label);
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode() + (this.control.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CallV2NotificationControl(control=" + this.control + ", label=" + this.label + ")";
    }
}
