/*
 * Value type for one action, identified together by a string id, an upload phase and a part
 * number.
 */
package app.transfer;

public final class ShareAction {
    public final String id;
    public final UploadPhase kind;
    public final int part;

    public ShareAction(String id, UploadPhase kind, int part) {
        this.id = id;
        this.kind = kind;
        this.part = part;
    }

    @Override
    public final String toString() {
        return "Action(id=" + this.id + ", kind=" + this.kind + ", part=" + this.part + ")";
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order, each step multiplying by 31; the part number's
        // hash is the number itself.
        return (this.id.hashCode() * 0x1F + this.kind.hashCode()) * 0x1F + Integer.hashCode(this.part);
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof ShareAction)) {
                return false;
            }
            if(!this.id.equals(((ShareAction)other).id)) {
                return false;
            }
            // The phase is compared by reference, while id uses equals and part numeric equality.
            if(this.kind != ((ShareAction)other).kind) {
                return false;
            }
            return this.part == ((ShareAction)other).part;
        }
        return true;
    }
}
