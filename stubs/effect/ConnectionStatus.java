// Stand-in for a Media3 effect stage's state as its status tasks read it, written from its callers here.
package effect;

public class ConnectionStatus {
    /** The task executor of the stage. */
    public final Object settings;
    /** The last status a task applied. */
    public int status;

    public ConnectionStatus(Object settings) {
        this.settings = settings;
    }
}
