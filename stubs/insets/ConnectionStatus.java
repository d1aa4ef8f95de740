// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl36, written from its callers here.
package insets;

/** The insets builder of API 36 and above. */
public class ConnectionStatus extends AppLifecycle {
}
