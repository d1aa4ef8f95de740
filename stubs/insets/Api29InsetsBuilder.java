// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl29, written from its callers here.
package insets;

/** The insets builder of API 29 and above. */
public class Api29InsetsBuilder extends LifecycleJournalParser {
}
