// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl31, written from its callers here.
package insets;

/** The insets builder of API 31 and above. */
public class CameraRegistry extends FileOps {
}
