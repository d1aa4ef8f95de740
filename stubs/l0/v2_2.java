// Stand-in for CameraX's UseCaseConfigFactory, written from its callers here.
package l0;

/** Makes the options bundle (i) and the default use-case config (j). */
public interface v2_2 {
    q1_2 i();

    w2_2 j();
}
