// Stand-in for Room's invalidation-tracker observer wrapper, written from its callers here.
package d6;

import java.util.Set;

/** Observer told which table ids were invalidated. */
public interface m_2 {
    void a(Set invalidated);
}
