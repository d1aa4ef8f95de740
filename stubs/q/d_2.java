// Stand-in for a Camera2 camera-pipe config holder, written from its callers here.
package q;

public class d_2 {
}
