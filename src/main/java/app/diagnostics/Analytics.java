package app.diagnostics;

/** The app's check-failure and diagnostic reports; written to the log like the runtime's own. */
public class Analytics extends analytics.Analytics {
}
