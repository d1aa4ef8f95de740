// Stand-in for a library state shared by the component holders, written from its callers here.
package l7;

/** The state shared by every component holder. */
public class b_2 {
}
