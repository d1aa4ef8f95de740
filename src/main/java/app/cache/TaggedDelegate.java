/*
 * Gathers many small callback implementations into one class: each instance holds an integer kind
 * and a target object, and each method casts target to the type it needs, switching on kind where
 * one method serves several targets. Methods without a switch ignore kind. The work ranges from
 * plain forwarding to queueing events, camera capture and shutdown, a SQLite bookkeeping
 * transaction, and a gzip JSON POST whose outcomes become BackendResponse values. Some branches
 * create further instances: kind 10 of attachFuture builds a kind 21 delegate, which later hands
 * the repository its deinit completer.
 */
package app.cache;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.async.DispatchFunction;
import app.backend.TransportConfig;
import app.call.dispatch.CameraContext;
import app.call.dispatch.CameraSession;
import app.call.dispatch.StreamCallback;
import app.callback.ActionCallback;
import app.camera.CaptureSink;
import app.camera.DispatchRunnable;
import app.camera.util.CameraXUtils;
import app.camera.util.MediaBridge;
import app.camera2.FallbackConverter;
import app.camera2.LongMapper;
import app.capture.CaptureCounter;
import app.capture.CaptureError;
import app.capture.CaptureHolder;
import app.capture.CaptureListener;
import app.capture.CaptureState;
import app.capture.ImageProxy;
import app.capture.ImageWriter;
import app.capture.Logger2;
import app.channel.MessageChannel;
import app.cloud.upload.AccountSettings;
import app.completer.ResultFutureBuilder;
import app.completer.ResultProvider;
import app.component.Cancelable;
import app.concurrent.ListenableFuture;
import app.credentials.Session;
import app.decoder.StreamDecoder;
import app.encoding.EncodingHolder;
import app.events.EventSink;
import app.factory.Factory;
import app.factory.Instance;
import app.futures.FutureUtils;
import app.futures.ResultConsumer;
import app.json.EncodingOptions;
import app.json.EventWriter;
import app.logging.Logs;
import app.media.CameraValidator;
import app.media2.MultiHolder;
import app.metrics.MetricsStore;
import app.notify.Notifier;
import app.observe.Observer;
import app.observe.Scheduler;
import app.observe.Sink;
import app.processing.PendingRequest;
import app.processing.ResultEvent;
import app.proto.ProtoException;
import app.queue.EventQueue;
import app.queue.QueueEvent;
import app.queue.QueueItem;
import app.receiver.Receiver;
import app.render.ExtraRenderer;
import app.render.RendererFactory;
import app.renderer.Renderer;
import app.renderer.RendererListener;
import app.renderer.SignalingChannel;
import app.repository.CameraEntry;
import app.repository.CameraRepositoryListener;
import app.repository.FetchTask;
import app.repository.ImageCaptureResult;
import app.repository.Repository;
import app.repository.StreamConfig;
import app.repository.StreamRegistry;
import app.response.BackendResponse;
import app.rows.Row;
import app.runnable.RepositoryTask;
import app.scope.Scope;
import app.store.StoreOwner;
import app.subscription.Subscriber;
import app.task.CameraConfig;
import app.task.CameraEvent;
import app.task.EventHandler;
import app.task.RunnableTask;
import app.threads.Threads;
import app.timeline.Timeline;
import app.timing.Timers;
import app.transfer.LatchedResult;
import app.transport.Payload;
import app.transport.ResponseParser;
import app.validation.Validator;
import app.wrapper.Wrapper;

import camera.session.CallbackDispatcher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared implementation of several callbacks; {@code kind} selects which behaviour applies
 * and {@code target} is the object it acts on.
 */
public final class TaggedDelegate implements ResultProvider, ResultConsumer, Validator, Observer, Sink, CaptureListener, CameraRepositoryListener, Notifier, Cancelable, Receiver, Subscriber, RendererListener, StreamDecoder {
    /**
     * Picks the branch in methods that switch on it; a kind paired with a target of the wrong type
     * fails with ClassCastException at that branch's cast.
     */
    public final int kind;
    /**
     * The object every method acts on, cast to whatever type the method or branch needs.
     */
    public final Object target;

    /**
     * The camera context is not stored; this fixes kind 8, which attachFuture uses to register a
     * stream-update listener on the config.
     */
    public TaggedDelegate(CameraContext cameraContext, StreamConfig streamConfig) {
        this.kind = 8;
        this.target = streamConfig;
    }

    /**
     * Fixes kind 3 with the media bridge as target; the camera config argument is not kept.
     */
    public TaggedDelegate(MediaBridge mediaBridge, CameraConfig cameraConfig) {
        this.kind = 3;
        this.target = mediaBridge;
    }

    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ListenableFuture apply(Object arg) {
        // Ignores kind and forwards the argument to the target function, casting its result to a
        // future.
        return (ListenableFuture) ((DispatchFunction) this.target).invoke(arg);
    }

    @Override
    public Object convert(Object value) {
        // Kind 2 hands the value to the callback dispatcher; every other kind treats target as a
        // LongMapper, so value must then be a Long or the cast throws.
        switch (this.kind) {
            case 2:
                return (Void) ((CallbackDispatcher) this.target).invoke(value);
            default:
                return ((LongMapper) this.target).map((Long) value);
        }
    }

    @Override
    public void deliver(Object obj) {
        // Kind 26 passes the session and value to a static credential-provider helper; any other
        // kind forwards the value to an ActionCallback.
        switch (this.kind) {
            case 26:
                CredentialProviderPlayServicesImpl.$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc((Session) this.target, obj);
                return;
            default:
                ((ActionCallback) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 6:
                ((EventHandler) this.target).handle((CameraEvent) obj);
                return;
            case 27: {
                EventQueue eventQueue = (EventQueue) this.target;
                QueueEvent queueEvent = (QueueEvent) obj;
                // Every event is stored as a QueueItem, whether or not it is published now.
                QueueItem queueItem = new QueueItem(queueEvent.id, FallbackConverter.toParcelBytes(queueEvent.payload, queueEvent.offset));
                eventQueue.items.add(queueItem);
                long j = eventQueue.deadline;
                // Publishes only when deadline holds exactly this value or the event time has
                // reached it: with deadline 1000, an event at 999 is queued but not published,
                // while one at 1000 is both queued and published.
                if (j == -9223372036854775807L || queueEvent.time >= j) {
                    eventQueue.publish(queueItem);
                }
                return;
            }
            default:
                ((EventSink) this.target).offer((QueueEvent) obj);
                return;
        }
    }

    /**
     * Ignores kind and writes the capture state straight onto the session's field.
     */
    @Override
    public void setState(CaptureState captureState) {
        ((CameraSession) this.target).state = captureState;
    }

    @Override
    public void checkNotNull(Object obj) {
        // The casts and getClass calls are the whole check: a wrong type throws
        // ClassCastException, a null bridge or argument throws NullPointerException, and otherwise
        // nothing happens.
        MediaBridge mediaBridge = (MediaBridge) this.target;
        LatchedResult latchedResult = (LatchedResult) obj;
        mediaBridge.getClass();
        latchedResult.getClass();
    }

    @Override
    public void dispatchTimeout(long timeout, Scheduler scheduler) {
        // Schedules the timeout with the given scheduler and the timeline's window; kind is not
        // consulted.
        Timers.schedule(timeout, scheduler, ((Timeline) this.target).window);
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 23: {
                // Kind 23 runs both statements in one transaction: endTransaction in finally
                // commits only if setTransactionSuccessful was reached, so a failure in either
                // statement leaves the dropped-event rows and the upload timestamp unchanged.
                MetricsStore metricsStore = ((StoreOwner) this.target).store;
                SQLiteDatabase database = metricsStore.openDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The store clock's current time is concatenated into the SQL as a number, and
                    // with no WHERE clause it sets last_metrics_upload_ms on every row of the
                    // state table.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.metrics.currentMs()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                AccountSettings accountSettings = (AccountSettings) this.target;
                // Other kinds send each row returned by the store's query to the account's queue,
                // passing 1 and false for every row.
                for (Row event : (Iterable<Row>) ((MetricsStore) accountSettings.store).query(new io.flutter.view.b_2(20))) {
                    ((l9.WorkScheduler) accountSettings.queue).send(event, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object getComponent(Factory factory) {
        // Returns the target as the component, whatever factory is passed in.
        return (Instance) this.target;
    }

    @Override
    public void onImageAvailable(ImageCaptureResult imageCaptureResult) {
        switch (this.kind) {
            case 11: {
                CaptureCounter captureCounter = (CaptureCounter) this.target;
                // Kind 11 bumps the count under the counter's lock, then dispatches after leaving
                // it, so the dispatch runs without holding the lock.
                synchronized (captureCounter.lock) {
                    captureCounter.count++;
                }
                captureCounter.dispatch(imageCaptureResult);
                return;
            }
            default: {
                CaptureSink captureSink = (CaptureSink) this.target;
                try {
                    // A null image and an IllegalStateException from acquiring it both end as the
                    // same CaptureError with code 2, differing only in the attached cause.
                    ImageProxy imageProxy = imageCaptureResult.acquireLatestImage();
                    Logger2.debug("CaptureNode");
                    if (imageProxy != null) {
                        captureSink.process(imageProxy);
                    } else {
                        // The failure is addressed to the pending request's id; with no pending
                        // request the miss is dropped and no event is emitted.
                        PendingRequest pendingRequest = (PendingRequest) captureSink.pending;
                        if (pendingRequest != null) {
                            int requestId = pendingRequest.requestId;
                            CaptureError captureError = new CaptureError(2, "Failed to acquire latest image", null);
                            captureSink.emit(new ResultEvent(requestId, captureError));
                        }
                    }
                } catch (IllegalStateException e) {
                    PendingRequest pendingRequest = (PendingRequest) captureSink.pending;
                    if (pendingRequest != null) {
                        int requestId = pendingRequest.requestId;
                        CaptureError captureError = new CaptureError(2, "Failed to acquire latest image", e);
                        captureSink.emit(new ResultEvent(requestId, captureError));
                    }
                }
                return;
            }
        }
    }

    public BackendResponse uploadEvents(android.support.v4.media.session.v_2 uploadRequest) throws IOException {
        // Ignores kind; the URL, payload and optional API key come from the request object, while
        // the read timeout and the encoder come from the target's TransportConfig.
        TransportConfig transportConfig = (TransportConfig) this.target;
        URL url = (URL) uploadRequest.o_2;
        if (Log.isLoggable(Logs.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(transportConfig.readTimeoutMs);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 are returned as responses
        // carrying the Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is sent only when the request carries a key.
        String str = (String) uploadRequest.q_3;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Only opening and writing the request body maps failures to error responses.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            EncodingHolder encodingHolder = transportConfig.encoder;
            Payload payload = (Payload) uploadRequest.p;
            // The writer sits on the gzip stream over the connection stream; try-with-resources
            // closes the gzip stream before the connection stream, so the gzip trailer is written
            // after the flush below.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            EncodingOptions encodingOptions = (EncodingOptions) encodingHolder.options;
            EventWriter eventWriter = new EventWriter(bufferedWriter, encodingOptions.first, encodingOptions.second, encodingOptions.third, encodingOptions.fourth);
            eventWriter.writeRequest(payload);
            eventWriter.finish();
            eventWriter.out.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logs.tag("CctTransportBackend");
            return new BackendResponse(500, null, 0L);
        } catch (ProtoException | IOException e) {
            Logs.tag("CctTransportBackend");
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        Integer statusCode = responseCode;
        if (Log.isLoggable(Logs.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", statusCode);
        }
        Logs.log("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logs.log("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // A 307, for example, yields code 307 with the parsed Location URL and nextMs 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 code, such as 404 or 503, is returned as it is, with no URL and nextMs
        // 0.
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        // The body is gunzipped only when the response declares gzip encoding, otherwise it is
        // read as it is; only nextMs from the parsed response is kept.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            return new BackendResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextMs);
        }
    }

    @Override
    public Object attachFuture(ResultFutureBuilder completer) {
        switch (this.kind) {
            // Kind 0 launches a function wrapping the completer on the scope; every branch returns
            // a descriptive tag string rather than a result.
            case 0:
                ((Scope) this.target).launch(new DispatchFunction(completer, 11));
                return "Job.asListenableFuture";
            case 8: {
                StreamConfig streamConfig = (StreamConfig) this.target;
                // Kind 8 records the completer's hash under the stream-update key in the owner's
                // registry, and the returned tag repeats that hash in hex: a hash of 255 gives the
                // key followed by [0xff].
                Integer hash = completer.hashCode();
                ((StreamRegistry) streamConfig.owner.registry).streams.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                StreamCallback observer = new StreamCallback(atomicBoolean, completer, streamConfig);
                // One flag object is shared by the completion listener, which runs on the main
                // thread, and by the callback added to the owner.
                completer.addListener(new RunnableTask(atomicBoolean, streamConfig, observer, 3), Threads.main());
                streamConfig.owner.addCallback(observer);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode()));
            }
            case 10: {
                CaptureHolder captureHolder = (CaptureHolder) this.target;
                // Kind 10 closes the camera first, then, if an image writer is present, resets it
                // under its lock by disabling orientation tracking, dropping its listeners and
                // setting rotation to -1.
                captureHolder.camera.close();
                if (captureHolder.stateHolder.isPresent()) {
                    ImageWriter imageWriter = (ImageWriter) captureHolder.stateHolder.getValue();
                    synchronized (imageWriter.lock) {
                        imageWriter.orientationListener.disable();
                        imageWriter.listeners.clear();
                        imageWriter.rotation = -1;
                    }
                }
                Repository repository = captureHolder.repository;
                ListenableFuture shutdownFuture;
                synchronized (repository.lock) {
                    // With no cameras left, the earlier shutdown future is reused, or
                    // FutureUtils.NULL_FUTURE is used when none was ever created.
                    if (repository.cameras.isEmpty()) {
                        ListenableFuture listenableFuture = repository.shutdownFuture;
                        shutdownFuture = listenableFuture == null ? FutureUtils.NULL_FUTURE : listenableFuture;
                    } else {
                        // The shutdown future is created at most once and reused by later calls;
                        // its task is a kind 21 delegate, which stores the deinit completer on the
                        // repository.
                        if (repository.shutdownFuture == null) {
                            repository.shutdownFuture = CameraXUtils.executeTask(new TaggedDelegate(repository, 21));
                        }
                        // Every entry joins closing before its release listener is attached, and
                        // cameras is cleared only after the loop, so the loop never walks a
                        // collection that is changing.
                        repository.closing.addAll(repository.cameras.values());
                        for (CameraEntry cameraEntry : (Collection<CameraEntry>) repository.cameras.values()) {
                            cameraEntry.release().addListener(new RepositoryTask(repository, 29, cameraEntry), Threads.main());
                        }
                        repository.cameras.clear();
                        shutdownFuture = repository.shutdownFuture;
                    }
                }
                // When the shutdown future completes, whether new or reused, the kind 22 runnable
                // runs with the completer on the holder's callback executor.
                shutdownFuture.addListener(new DispatchRunnable(captureHolder, 22, completer), captureHolder.callbackExecutor);
                return "CameraX shutdownInternal";
            }
            case 17:
                ((AtomicReference) this.target).set(completer);
                return "mReleasedFuture";
            case 21: {
                Repository repository = (Repository) this.target;
                // Kind 21 stores the completer as the repository's deinit callback under the same
                // lock that kind 10 holds while it changes cameras.
                synchronized (repository.lock) {
                    repository.deinitCallback = completer;
                }
                return "CameraRepository-deinit";
            }
            default: {
                MessageChannel messageChannel = (MessageChannel) this.target;
                // Other kinds run a fetch task for the channel on the IO executor; the returned
                // tag joins the channel's string form with the current uptime in milliseconds.
                Threads.io().execute(new FetchTask(messageChannel, 2, completer));
                return messageChannel + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
        }
    }

    @Override
    public void handleResponse(Object obj) {
        Wrapper wrapper = (Wrapper) this.target;
        // Starts as false, so a null response, a missing handled key or a non-boolean value (any
        // of which raises JSONException) all report the event as not handled.
        boolean z = false;
        if (obj != null) {
            try {
                z = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                e.toString();
            }
        }
        ((CameraValidator) wrapper.validator).onKeyEventHandled(z);
    }

    @Override
    public Renderer[] createRenderers(Handler handler, SignalingChannel signalingChannel, SignalingChannel signalingChannel2, SignalingChannel signalingChannel3, SignalingChannel signalingChannel4) {
        RendererFactory rendererFactory = (RendererFactory) this.target;
        // Builds the base renderers from the factory's config, then appends one ExtraRenderer at
        // the end: four base renderers give an array of five, with the extra at index 4.
        Renderer[] createRenderers = new MultiHolder(rendererFactory.config, 20).createRenderers(handler, signalingChannel, signalingChannel2, signalingChannel3, signalingChannel4);
        Renderer[] copy = Arrays.copyOf(createRenderers, createRenderers.length + 1);
        copy[createRenderers.length] = new ExtraRenderer(rendererFactory);
        return copy;
    }
}
