// Stand-in for a bundled predicate lambda: kind 21 matches a weak reference whose referent was collected.
package ac;

import java.lang.ref.Reference;

public final class a_2 implements of.l_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object c(Object value) {
        return ((Reference) value).get() == null;
    }
}
