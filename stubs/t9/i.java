// Stand-in for the Flutter embedding's binary messenger, as a holder of the session it serves; written from its callers here.
package t9;

/** A messenger; {@code o_2} is the session it is attached to. */
public class i {
    public Object o_2;

    public i() {
    }

    public i(Object session) {
        this.o_2 = session;
    }
}
