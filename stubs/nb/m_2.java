// Stand-in for Tink's registry of named key templates, written from its callers here.
package nb;

import java.util.HashMap;

/** Process-wide registry b: name to entry, in a (guard with the registry's lock). */
public class m_2 {
    public static final m_2 b = new m_2();

    public final HashMap<String, Object> a = new HashMap<>();
}
