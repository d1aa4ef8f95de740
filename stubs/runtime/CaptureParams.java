// Stand-in for the Kotlin runtime's Ref.LongRef, written from its callers here.
package runtime;

public class CaptureParams {
    public long value;
}
