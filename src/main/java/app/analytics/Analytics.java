package app.analytics;

/** The app's failure reports; they are written to the log like the runtime's own. */
public class Analytics extends analytics.Analytics {
}
