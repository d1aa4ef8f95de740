// Stand-in for Play services' API options, written from its callers here.
package x9;

/** The options a keyed API handle was made with. */
public class c_2 {
}
