// Stand-in for the Kotlin runtime's check-failure helpers; one class with analytics.Analytics, written from its callers here.
package diagnostics;

public class Analytics extends analytics.Analytics {
}
