// Stand-in for CameraX's feature-group Feature, written from its callers here.
package feature;

/** A named camera feature; equal when the names match. */
public class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Feature && name.equals(((Feature) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
