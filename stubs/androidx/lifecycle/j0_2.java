// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner, written from its callers here.
package androidx.lifecycle;

/** The lifecycle of the whole process: n counts started activities, o resumed ones. */
public class j0_2 implements s_2 {
    public int n;
    public int o;
    /** Whether ON_PAUSE was sent. */
    public boolean p = true;
    /** Whether ON_STOP was sent. */
    public boolean q = true;
    public final u_2 s = new u_2(this);

    @Override
    public u_2 g() {
        return s;
    }
}
