// Stand-in for Kotlin's toIntOrNull and toLongOrNull, under the name the telemetry code uses.
package text;

public final class NumberParsers extends Numbers {
}
