// Stand-in for CameraX's ImageInputConfig, written from its callers here.
package l0;

/** Input keys: h the input dynamic range. */
public interface i1_2 {
    g h = new g("camerax.core.imageInput.inputDynamicRange", Object.class);
}
