// Stand-in for a camera result value sent to flow sinks, written from its callers here.
package capture;

public class CaptureResult {
    public final Object value;

    public CaptureResult(Object value) {
        this.value = value;
    }
}
