// Stand-in for camera-pipe's SessionConfigAdapter (the merged session config of use cases), written from its callers here.
package devices;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ConnectionStatus {
    public final Collection useCases;
    public final boolean primary;
    /** The config.TokenRequest with every use case's settings added. */
    public final Lazy request;
    /** The built config.CameraState. */
    public final Lazy state;
    public config.DisplaySettings display;

    /** useCases holds camera.CallHandler use cases. */
    public ConnectionStatus(Collection useCases, boolean primary) {
        this.useCases = useCases;
        this.primary = primary;
        this.request = LazyKt.lazy(() -> {
            config.TokenRequest builder = new config.TokenRequest();
            for (Object useCase : useCases) {
                builder.add(((camera.CallHandler) useCase).settings);
            }
            return builder;
        });
        this.state = LazyKt.lazy(() -> ((config.TokenRequest) request.getValue()).build());
    }

    /** Uses display's info for the session. */
    public void apply(config.DisplaySettings display) {
        this.display = display;
    }
}
