// Stand-in for CameraX's VideoRecordEvent.Start, written from its callers here.
package app.call.dispatch;

/** A recording started with these output options and stats. */
public class c1_2 {
    public final c1.o outputOptions;
    public final c1.h_2 stats;

    public c1_2(c1.o outputOptions, c1.h_2 stats) {
        this.outputOptions = outputOptions;
        this.stats = stats;
    }
}
