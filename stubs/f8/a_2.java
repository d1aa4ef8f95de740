// Stand-in for Glide's disk cache write-lock pool, written from its callers here.
package f8;

import java.util.ArrayDeque;

/** a: freed locks kept for reuse; guard it with itself. */
public class a_2 {
    public final ArrayDeque a = new ArrayDeque<>();
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
