// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl30, written from its callers here.
package insets;

/** The insets builder of API 30 and above. */
public class FileOps extends Api29InsetsBuilder {
}
