/*
 * Holds the Registrar it is given. Each Registrar makes its own InstanceRegistry, so APIs sharing
 * one registrar see the same registered instances.
 */
package app.core;

/** The pigeon API of the video capture use case; its registrar holds the instance registry. */
public class CaptureOptionsApi {
    /** The pigeon registrar of the camera plugin. */
    public static class Registrar {
        public final InstanceRegistry instanceRegistry = new InstanceRegistry();
    }

    public final Registrar registrar;

    public CaptureOptionsApi(Registrar registrar) {
        this.registrar = registrar;
    }
}
