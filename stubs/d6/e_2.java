// Stand-in for Room's DatabaseConfiguration, written from its callers here.
package d6;

import java.util.Set;

/** d: the migrations; j: destructive fallback allowed; k: only on downgrade; l: start versions kept from it. */
public class e_2 {
    public s_2 d = new s_2();
    public boolean j;
    public boolean k;
    public Set<Integer> l;
}
