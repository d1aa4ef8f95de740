// Stand-in for CameraX's Quirks; one class with quirkset.QuirkSource.
package l0;

public class QuirkSet extends quirkset.QuirkSource {
    public QuirkSet(s.b_2 source) {
        super(source);
    }
}
