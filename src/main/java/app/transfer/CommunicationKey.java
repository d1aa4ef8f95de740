/*
 * Value key pairing an input id with a communication type; both decide equality, and the hash is
 * 31 × inputId + communicationType, so (2, 3) hashes to 65.
 */
package app.transfer;

public final class CommunicationKey extends ReminderUploadHelpers {
    public final int inputId;
    public final int communicationType;

    public CommunicationKey(int inputId, int communicationType) {
        this.inputId = inputId;
        this.communicationType = communicationType;
    }

    @Override
    public final String toString() {
        return "Communication(inputId=" + this.inputId + ", communicationType=" + this.communicationType + ")";
    }

    @Override
    public final int hashCode() {
        return this.inputId * 0x1F + this.communicationType;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CommunicationKey)) {
            return false;
        }
        if(this.inputId != ((CommunicationKey)other).inputId) {
            return false;
        }
        return this.communicationType == ((CommunicationKey)other).communicationType;
    }
}
