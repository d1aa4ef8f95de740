// Stand-in for Glide's small ModelLoader factories chosen by kind (unit, byte array, file, string, data URL ...), written from its callers here.
package model;

/** Makes a model loader of the kind; {@link #UNIT} hands its model on as data. */
public class TaggedLoaderFactory {
    public final int kind;

    public TaggedLoaderFactory(int kind) {
        this.kind = kind;
    }

    /** The factory of loaders that hand their model on unchanged (UnitModelLoader). */
    public static final TaggedLoaderFactory UNIT = new TaggedLoaderFactory(0);
}
