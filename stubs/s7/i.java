// Stand-in for Glide's Options, written from its callers here.
package s7;

/** The options a load or an encode runs with. */
public class i {
}
