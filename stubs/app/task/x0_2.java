// Stand-in for Media3 Transformer's ExportResult, written from its callers here.
package app.task;

/** What an export produced: the processed inputs q, the output file a and its mime types, and the failure. */
public class x0_2 {
    public final Object q;
    public final String a;
    public final String d;
    public final u0_2 failure;

    public x0_2(Object processedInputs, String audioMimeType, String videoMimeType, u0_2 failure) {
        this.q = processedInputs;
        this.a = audioMimeType;
        this.d = videoMimeType;
        this.failure = failure;
    }
}
