// Stand-in for Play services' API manager handle, written from its callers here.
package y9;

/** Handle a task checks before it runs. */
public class l_2 {
}
