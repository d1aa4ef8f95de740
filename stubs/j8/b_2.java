// Stand-in for Dagger's SetBuilder, written from its callers here.
package j8;

import java.util.ArrayList;

public final class b_2 {
    public final ArrayList<Object> a;

    public b_2(int expectedSize) {
        this.a = new ArrayList<>(expectedSize);
    }

    public b_2 a(Object contribution) {
        if (contribution == null) {
            throw new NullPointerException("Set contributions cannot be null");
        }
        a.add(contribution);
        return this;
    }
}
