// Stand-in for CameraX's Config.Option, written from its callers here.
package l0;

import java.util.Objects;

/** A typed key of a camera config: id a, value class b, optional token c. */
public class g {
    public final String a;
    public final Class b;
    public final Object c;

    public g(String id, Class valueClass, Object token) {
        this.a = id;
        this.b = valueClass;
        this.c = token;
    }

    public g(String id, Class valueClass) {
        this(id, valueClass, null);
    }

    @Override
    public boolean equals(Object other) {
        // Token c is ignored here, unlike CameraX's Option, whose equality also compares the
        // token.
        return other instanceof g && a.equals(((g) other).a) && Objects.equals(b, ((g) other).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + a + "}";
    }
}
