package app.diagnostics;

/** Diagnostic reports of the call audio controls; the same reports as Analytics. */
public class Diagnostics extends analytics.Analytics {
}
