// Stand-in for Media3 DASH's Representation, written from its callers here.
package y3;

import java.util.List;

/** A representation: its base URLs o and an optional cache key. */
public class m_2 {
    public final List o;
    public final String cacheKey;

    public m_2(List baseUrls, String cacheKey) {
        this.o = baseUrls;
        this.cacheKey = cacheKey;
    }

    /** The cache key, or null to derive one from the URL. */
    public String a() {
        return cacheKey;
    }
}
