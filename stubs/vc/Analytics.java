// Stand-in for the Kotlin runtime's check-failure helpers; one class with analytics.Analytics, written from its callers here.
package vc;

public class Analytics extends analytics.Analytics {
}
