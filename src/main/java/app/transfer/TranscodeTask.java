/*
 * Bundles several unrelated runnables into one class. Each constructor sets a mode and fills
 * generic Object slots, and run() casts the slots back according to that mode. Mode 3, through the
 * switch default, links two surface nodes through a MediaBridge. Modes 0 and 2 build a Transcoder,
 * publish it in an AtomicReference and start it, and report setup failure as a status map followed
 * by a latch countdown. Mode 1 registers an UploadCompletionObserver on a LiveData. What each slot
 * holds therefore depends entirely on the mode.
 */
package app.transfer;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.d0_2;
import app.camera.util.MediaBridge;
import app.task.EditedMedia;
import app.task.EditedMediaBuilder;
import app.task.Transcoder;
import app.task.TranscoderBuilder;
import ie.Callback;
import io.polymorph.polymorph.MainActivity;
import l0.SurfaceNode;
import m3.MediaEntry;
import m3.MimeTypeUtils;
import app.core.TaskHolder;
import u1.Preconditions;
import v0.SurfaceHandle;
import xe.Pair2;
import ye.MapUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TranscodeTask
implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int mode;
    /**
     * Holds the target surface handle in mode 3, the output path in modes 0 and 2, and the first
     * string in mode 1.
     */
    public final Object text;

    public TranscodeTask(MediaBridge mediaBridge, SurfaceNode source, SurfaceNode target, SurfaceHandle sourceHandle, SurfaceHandle targetHandle, Map.Entry entry) {
        this.mode = 3;
        this.first = mediaBridge;
        this.second = source;
        this.third = target;
        this.fourth = sourceHandle;
        this.text = targetHandle;
        this.fifth = entry;
    }

    /**
     * The mode comes from the caller. For mode 0, context must be a MainActivity and input an
     * EditedMedia. For mode 2, input must be a File.
     */
    public TranscodeTask(Context context, AtomicReference transcoderRef, Object input, String outputPath, AtomicReference resultRef, CountDownLatch latch, int mode) {
        this.mode = mode;
        this.first = context;
        this.second = transcoderRef;
        this.fourth = input;
        this.text = outputPath;
        this.third = resultRef;
        this.fifth = latch;
    }

    /**
     * run casts source to LiveData, so the d0_2 passed here must be one.
     */
    public TranscodeTask(Context context, d0_2 source, Callback callback, String firstText, String secondText, AtomicBoolean flag) {
        this.mode = 1;
        this.first = source;
        this.text = firstText;
        this.second = callback;
        this.third = flag;
        this.fourth = context;
        this.fifth = secondText;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object fifth = this.fifth;
        Object text = this.text;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            // Handles mode 3. The slots are cast back in the order the MediaBridge constructor
            // filled them.
            default: {
                ((MediaBridge)first).linkSurfaces((SurfaceNode)second, (SurfaceNode)third, (SurfaceHandle)fourth, (SurfaceHandle)text, (Map.Entry)fifth);
                return;
            }
            case 0: {
                MainActivity activity = (MainActivity)first;
                AtomicReference transcoderRef = (AtomicReference)second;
                EditedMedia media = (EditedMedia)fourth;
                String outputPath = (String)text;
                AtomicReference resultRef = (AtomicReference)third;
                CountDownLatch latch = (CountDownLatch)fifth;
                int pipRatio = MainActivity.DEFAULT_PIP_RATIO;
                try {
                    TranscoderBuilder builder = new TranscoderBuilder(activity);
                    builder.taskHolder = new TaskHolder(10);
                    // Each MIME type is normalized and then checked. A failed checkArgument
                    // throws, and the catch below turns it into the failure map.
                    String videoMimeType = MimeTypeUtils.normalize("video/avc");
                    Preconditions.checkArgument(MimeTypeUtils.isVideo(videoMimeType), "Not a video MIME type: %s", videoMimeType);
                    builder.videoMimeType = videoMimeType;
                    String audioMimeType = MimeTypeUtils.normalize("audio/mp4a-latm");
                    Preconditions.checkArgument(MimeTypeUtils.isAudio(audioMimeType), "Not an audio MIME type: %s", audioMimeType);
                    builder.audioMimeType = audioMimeType;
                    // This method counts the latch down only when setup throws. On success it
                    // returns with the latch untouched, after handing both the latch and resultRef
                    // to LatchedResult.
                    LatchedResult listener = new LatchedResult(resultRef, latch, 2);
                    builder.listeners.add(listener);
                    Transcoder transcoder = builder.build();
                    // The transcoder is published before start, so holders of transcoderRef can
                    // reach it while it runs.
                    transcoderRef.set(transcoder);
                    transcoder.start(media, outputPath);
                    return;
                }
                catch (Exception exception) {
                    // The failure result is a map like {status: failed, message: "..."}. A null
                    // message falls back to the simple class name, for example
                    // "IllegalArgumentException".
                    Pair2 status = new Pair2("status", "failed");
                    String message = exception.getMessage();
                    if (message == null) {
                        message = exception.getClass().getSimpleName();
                    }
                    resultRef.set(MapUtils.mapOf(status, new Pair2("message", message)));
                    latch.countDown();
                    return;
                }
            }
            case 1: {
                androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData)first;
                String firstText = (String)text;
                Callback callback = (Callback)second;
                AtomicBoolean flag = (AtomicBoolean)third;
                Context context = (Context)fourth;
                String secondText = (String)fifth;
                // The same LiveData is handed to the observer along with the context, callback,
                // both strings and the flag.
                source.f(new UploadCompletionObserver(context, source, (channel.Callback) callback, firstText, secondText, flag));
                return;
            }
            case 2: {
                Context context = (Context)first;
                AtomicReference transcoderRef = (AtomicReference)second;
                File file = (File)fourth;
                String outputPath = (String)text;
                AtomicReference resultRef = (AtomicReference)third;
                CountDownLatch latch = (CountDownLatch)fifth;
                try {
                    // Unlike mode 0, this path sets no MIME types and builds its EditedMedia from
                    // the file's Uri.
                    TranscoderBuilder builder = new TranscoderBuilder(context);
                    builder.taskHolder = new TaskHolder(10);
                    LatchedResult listener = new LatchedResult(resultRef, latch, 3);
                    builder.listeners.add(listener);
                    Transcoder transcoder = builder.build();
                    transcoderRef.set(transcoder);
                    EditedMediaBuilder mediaBuilder = new EditedMediaBuilder(MediaEntry.fromUri(Uri.fromFile(file)));
                    transcoder.start(new EditedMedia(mediaBuilder), outputPath);
                    return;
                }
                catch (Exception exception) {
                    Pair2 status = new Pair2("status", "failed");
                    String message = exception.getMessage();
                    if (message == null) {
                        message = exception.getClass().getSimpleName();
                    }
                    resultRef.set(MapUtils.mapOf(status, new Pair2("message", message)));
                    latch.countDown();
                    return;
                }
            }
        }
    }
}
