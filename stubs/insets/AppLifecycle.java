// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl35, written from its callers here.
package insets;

/** The insets builder of API 35 and above. */
public class AppLifecycle extends AckTask {
}
