// Stand-in for CameraX's presence listener entry under its short name (a: executor, b: listener); one class with cameraimpl.ListenerEntry.
package l0;

import cameraimpl.PresenceListener;
import java.util.concurrent.Executor;

public class a_2 {
    public final Executor a;
    public final PresenceListener b;

    public a_2(Executor a, PresenceListener b) {
        this.a = a;
        this.b = b;
    }
}
