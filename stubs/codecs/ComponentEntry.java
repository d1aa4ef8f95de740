// Stand-in for Media3's input switcher entry (one input's texture manager and shader program), written from its callers here.
package codecs;

public final class ComponentEntry {
    public final BasicComponent component;
    /** The input's shader program; null until one is made. */
    public CodecHandle codec;
    public boolean released;

    public ComponentEntry(BasicComponent component) {
        this.component = component;
    }
}
