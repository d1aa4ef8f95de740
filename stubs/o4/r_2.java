// Stand-in for a Media3 media source that reports its items to a listener, written from its callers here.
package o4;

/** A source and the value c it reports with each item (its timeline). */
public class r_2 {
    public final Object c;

    public r_2(Object reported) {
        this.c = reported;
    }
}
