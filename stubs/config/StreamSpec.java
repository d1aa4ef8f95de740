// Stand-in for CameraX's stream spec as its stream use case is checked, written from its callers here.
package config;

public class StreamSpec {
    /** The stream use case; value is the camera2 constant. */
    public final UseCase useCase;

    public StreamSpec(UseCase useCase) {
        this.useCase = useCase;
    }

    public static class UseCase {
        public final long value;

        public UseCase(long value) {
            this.value = value;
        }
    }
}
