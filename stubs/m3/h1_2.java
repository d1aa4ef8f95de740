// Stand-in for a Media3 player state snapshot handed between player components, written from its callers here.
package m3;

/** A player state passed on to listeners; read by the components that receive it. */
public abstract class h1_2 {
}
