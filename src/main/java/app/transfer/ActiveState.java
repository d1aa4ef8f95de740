/*
 * Pairs a TransferState with a CountDownLatch as a value object, with equality, hash and a
 * readable toString over both fields.
 */
package app.transfer;

import java.util.concurrent.CountDownLatch;

public final class ActiveState {


    public final TransferState lifetime;
    public final CountDownLatch doneLatch;

    public ActiveState(
        TransferState lifetime,
        CountDownLatch doneLatch
    ) {

        // A null lifetime throws NullPointerException here; doneLatch is not checked.
        lifetime.getClass();

        this.lifetime =
            lifetime;

        this.doneLatch =
            doneLatch;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ActiveState) {

                ActiveState other =
                    (ActiveState) o;

                if (!kotlin.jvm.internal.Intrinsics.areEqual(
                    this.lifetime,
                    other.lifetime) ||

                    !this.doneLatch.equals(
                        other.doneLatch)) {

                    return false;
                }

            } else return false;
        }

        return true;
    }

    public int hashCode() {
        int hash =
            this.lifetime.hashCode();

        // Hash is lifetime.hashCode() * 31 plus the latch's identity hash.
        hash *= 31;

        return
            hash + this.doneLatch.hashCode();
    }

    public String toString() {
        return "Active(lifetime=" +
            this.lifetime +
            ", done=" +
            this.doneLatch + ")";
    }
}
