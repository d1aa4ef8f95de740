// Stand-in for CameraX's UseCaseConfig, written from its callers here.
package l0;

/** Config of a use case; w and I are its surface-occupancy priority and capture type keys. */
public interface w2_2 {
    g w = new g("camerax.core.useCase.surfaceOccupancyPriority", Integer.class);
    g I = new g("camerax.core.useCase.captureType", k2_2.class);
}
