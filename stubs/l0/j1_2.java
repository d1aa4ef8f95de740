// Stand-in for CameraX's ImageOutputConfig, written from its callers here.
package l0;

/** Output keys: i the target rotation, q the resolution selector. */
public interface j1_2 {
    g i = new g("camerax.core.imageOutput.targetRotation", Integer.class);
    g q = new g("camerax.core.imageOutput.resolutionSelector", y0.b_2.class);
}
