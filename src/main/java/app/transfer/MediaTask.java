/*
 * Runnable that runs one of three tasks chosen by taskKind, storing each task's arguments in
 * shared generic fields. Kinds 0 and 1 configure b6.s1_2 with the activity, a spec and MIME types
 * (video and audio for 0, audio only for 1), attach a TransformListener carrying the error
 * reference and latch, publish the built object to the output reference, then call h with the
 * input and output URI. If any step throws, they store a status/message map in the error reference
 * and release the latch themselves. Kind 2 rebuilds image info for an image, applies a crop and
 * passes the result to a recorder, completing or failing a completer.
 */
package app.transfer;

import android.graphics.Matrix;
import android.graphics.Rect;

import io.polymorph.polymorph.MainActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaTask
implements Runnable {
    public final Object owner;

    /**
     * 0 and 1 come from the first constructor's caller; the second constructor always sets 2,
     * which run handles in its default branch.
     */
    public final int taskKind;

    /**
     * Holds the failure reference for kinds 0 and 1, but the image proxy for kind 2.
     */
    public final Object errorRef;

    /**
     * A CountDownLatch for kinds 0 and 1, a p1.i completer for kind 2.
     */
    public final Object completion;

    /**
     * The media input for kinds 0 and 1, the crop Rect for kind 2.
     */
    public final Object source;

    public final Object input;

    /**
     * The output URI string for kinds 0 and 1, the recorder for kind 2.
     */
    public final Object label;

    /**
     * The result reference for kinds 0 and 1, the transformation Matrix for kind 2.
     */
    public final Object output;

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                transform.ReleaseTask spec = (transform.ReleaseTask) this.input;
                AtomicReference aioResultRef = (AtomicReference) this.output;
                transform.LifecycleJournalParser aioInput = (transform.LifecycleJournalParser) this.source;
                String aioOutputUri = (String) this.label;
                AtomicReference aioErrorRef = (AtomicReference) this.errorRef;
                CountDownLatch aioLatch = (CountDownLatch) this.completion;
                int n = MainActivity.DEFAULT_PIP_RATIO;
                try {
                    b6.s1_2 builder = new b6.s1_2(activity);
                    builder.m = new oe.k_2(10);
                    String videoMimeType = m3.l0_2.n("video/avc");
                    // The MIME string produced by m3.l0_2.n must pass the video check before it is
                    // set; otherwise u1.d_2.l gets the message with the value filled into %s.
                    u1.d_2.l(m3.l0_2.m(videoMimeType), "Not a video MIME type: %s", videoMimeType);
                    builder.c = videoMimeType;
                    String audioMimeType = m3.l0_2.n("audio/mp4a-latm");
                    u1.d_2.l(m3.l0_2.i(audioMimeType), "Not an audio MIME type: %s", audioMimeType);
                    builder.b = audioMimeType;
                    builder.l = spec;
                    // Kind 0 passes 1 as the last argument here while kind 1 passes 0; the latch
                    // is left for the listener to release on the normal path.
                    TransformListener state = new TransformListener(aioErrorRef, aioLatch, 1);
                    builder.i.a(state);
                    b6.t1_2 recording = builder.a();
                    // The object is stored before h is called, so holders of the reference can
                    // reach it even if h throws.
                    aioResultRef.set(recording);
                    recording.h(aioInput, aioOutputUri);
                }
                catch (Exception e) {
                    String message = e.getMessage();
                    // A null message falls back to the class's simple name, so an
                    // IllegalStateException without text reports "IllegalStateException".
                    String detail = message == null ? e.getClass().getSimpleName() : message;
                    aioErrorRef.set(ye.v_2.P(new xe.e_2("status", "failed"), new xe.e_2("message", detail)));
                    // Counting down here releases any thread waiting on the latch even though no
                    // listener call will follow this failure.
                    aioLatch.countDown();
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.owner;
                transform.ReleaseTask spec = (transform.ReleaseTask) this.input;
                AtomicReference resultRef = (AtomicReference) this.output;
                transform.LifecycleJournalParser mediaInput = (transform.LifecycleJournalParser) this.source;
                String outputUri = (String) this.label;
                AtomicReference failureRef = (AtomicReference) this.errorRef;
                CountDownLatch latch = (CountDownLatch) this.completion;
                int ratio = MainActivity.DEFAULT_PIP_RATIO;
                try {
                    b6.s1_2 builder = new b6.s1_2(activity);
                    builder.m = new oe.k_2(10);
                    String audioMimeType = m3.l0_2.n("audio/mp4a-latm");
                    u1.d_2.l(m3.l0_2.i(audioMimeType), "Not an audio MIME type: %s", audioMimeType);
                    builder.b = audioMimeType;
                    builder.l = spec;
                    TransformListener listener = new TransformListener(failureRef, latch, 0);
                    builder.i.a(listener);
                    b6.t1_2 transformer = builder.a();
                    resultRef.set(transformer);
                    transformer.h(mediaInput, outputUri);
                    return;
                } catch (Exception ex) {
                    String message = ex.getMessage();
                    String detail = message == null ? ex.getClass().getSimpleName() : message;
                    failureRef.set(ye.v_2.P(new xe.e_2("status", "failed"), new xe.e_2("message", detail)));
                    latch.countDown();
                    return;
                }
            }
            default: {
                f0.u0_2 analysis = (f0.u0_2) this.owner;
                f0.h1_2 image = (f0.h1_2) this.input;
                Matrix transformationInfo = (Matrix) this.output;
                f0.h1_2 imageProxy = (f0.h1_2) this.errorRef;
                Rect cropRect = (Rect) this.source;
                f0.p0_2 recorder = (f0.p0_2) this.label;
                p1.i returnValueCompleter = (p1.i) this.completion;
                // When analysis.H is false nothing reaches the recorder and the completer fails
                // with a detached error.
                if (analysis.H) {
                    l0.r2_2 tagBundle = image.G().a();
                    long timestamp = image.G().e();
                    // Rotation is reported as 0 when analysis.r is set, otherwise analysis.o is
                    // used.
                    int rotationDegrees = analysis.r ? 0 : analysis.o;
                    int flashState = image.G().b();
                    f0.g imageInfo = new f0.g(tagBundle, timestamp, rotationDegrees, transformationInfo, flashState);
                    f0.y1_2 settableProxy = new f0.y1_2(imageProxy, null, imageInfo);
                    // An empty crop rectangle leaves the wrapped proxy's crop as it is.
                    if (!cropRect.isEmpty()) {
                        settableProxy.b(cropRect);
                    }
                    recorder.a(settableProxy);
                    // The completer succeeds with null only after the recorder has taken the
                    // proxy.
                    returnValueCompleter.b(null);
                    return;
                }
                returnValueCompleter.d(new z1.c_2("ImageAnalysis is detached"));
            }
        }
    }

    /**
     * Used for kinds 0 and 1; the caller's taskKind picks which configuration run applies.
     */
    public MediaTask(MainActivity owner, transform.ReleaseTask input, AtomicReference output, transform.LifecycleJournalParser source, String label,
            AtomicReference errorRef, CountDownLatch completion, int taskKind) {
    	this.taskKind = taskKind;
        this.owner = owner;
        this.input = input;
        this.output = output;
        this.source = source;
        this.label = label;
        this.errorRef = errorRef;
        this.completion = completion;
    }

    /**
     * Fixes the kind at 2 and places the image-path arguments into the shared fields read by run's
     * default branch.
     */
    public MediaTask(f0.u0_2 owner, f0.h1_2 input, Matrix output, f0.h1_2 imageProxy, Rect cropRect, f0.p0_2 recorder,
            p1.i returnValueCompleter) {
        this.taskKind = 2;
        this.owner = owner;
        this.input = input;
        this.output = output;
        this.errorRef = imageProxy;
        this.source = cropRect;
        this.label = recorder;
        this.completion = returnValueCompleter;
    }
}
