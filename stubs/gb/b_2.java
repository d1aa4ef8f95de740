// Stand-in for a bundled library's source of a lookup by key (kind 5), written from its callers here; callers only pass it on.
package gb;

public class b_2 {
}
