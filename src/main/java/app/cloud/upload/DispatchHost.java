/*
 * A ServiceAdapter with no behaviour of its own; construction only runs the superclass
 * constructor.
 */
package app.cloud.upload;

/** The service adapter that hosts the native call dispatcher; a ServiceAdapter under the name the call scope uses. */
public class DispatchHost extends ServiceAdapter {
    public DispatchHost() {
        super();
    }
}
