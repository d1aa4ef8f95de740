// Stand-in for Media3's Player interface, written from its callers here.
package m3;

/** A media player; callers reach its state through the implementing class. */
public interface t0 {
}
