// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl34, written from its callers here.
package insets;

/** The insets builder of API 34 and above. */
public class AckTask extends CameraRegistry {
}
