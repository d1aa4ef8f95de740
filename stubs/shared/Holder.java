// Stand-in for a small library holder of one value, written from its callers here.
package shared;

public class Holder {
    public final Object contents;

    public Holder(Object contents) {
        this.contents = contents;
    }
}
