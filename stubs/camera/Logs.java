// Stand-in for CameraX camera-pipe's Log (trace markers), written from its callers here.
package camera;

public final class Logs {
    private Logs() {
    }

    /** Writes a trace marker with label to the system trace. */
    public static void trace(String label) {
        android.os.Trace.beginSection(label);
        android.os.Trace.endSection();
    }
}
