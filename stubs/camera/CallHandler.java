// Stand-in for CameraX's UseCase: a camera use case with its config and the session settings it needs.
package camera;

import usecase.CameraRequestSource;

public class CallHandler {
    /** The use case's config. */
    public CameraRequestSource config;
    /** The session settings the use case asks for; null until attached to a camera. */
    public Object settings;
    public final String name;

    public CallHandler(String name, CameraRequestSource config) {
        this.name = name;
        this.config = config;
    }

    @Override
    public String toString() {
        return name;
    }
}
