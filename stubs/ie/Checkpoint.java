// Stand-in for a bundled cancellation checkpoint, written from its callers here.
package ie;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function0;

/** check() fails with CancellationException unless the supplier says the work may go on. */
public final class Checkpoint {
    public final Function0<?> mayContinue;

    public Checkpoint(Function0<?> mayContinue) {
        this.mayContinue = mayContinue;
    }

    public void check() {
        if (!Boolean.TRUE.equals(mayContinue.invoke())) {
            throw new CancellationException("Upload stopped at a checkpoint");
        }
    }
}
