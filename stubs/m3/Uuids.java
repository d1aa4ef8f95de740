// Stand-in for Media3's C.UUID_NIL, written from its callers here.
package m3;

import java.util.UUID;

public final class Uuids {
    public static final UUID NIL = new UUID(0L, 0L);

    private Uuids() {
    }
}
