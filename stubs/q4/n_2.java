// Stand-in for Media3's Extractor, written from its callers here.
package q4;

/** Reads media of one container format. */
public interface n_2 {
}
