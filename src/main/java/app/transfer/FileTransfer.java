/*
 * Runs HTTP file transfers and hands them to a background work scheduler. download and upload
 * stream bodies over HttpURLConnection in 64 KiB chunks, report progress, and register the
 * connection with a TransferState so it is consulted between chunks and released in finally.
 * Non-2xx responses become a CodedStateException carrying the HTTP code. enqueueTransfer packs the
 * same parameters into work input data, can chain a finalize job after it, and blocks the caller
 * until a main-thread status observer signals an end state, tracking the work id in
 * activeTransfers meanwhile. The remaining static helpers parse header JSON, send finalize
 * requests, and map failures to retry decisions or status maps.
 */
package app.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import io.polymorph.polymorph.BackgroundFileTransferWorker;
import io.polymorph.polymorph.BackgroundMessengerFinalizeWorker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import bridge.Logger2;
import collections.CollectionUtils;
import collections.Defaults;
import app.async.DispatchFunction;
import files.FileUtils;
import callbacks.ValueSupplier;
import futures.ResultFuture;
import java.util.ListIterator;
import network.NetworkRequirement;
import app.crypto.mac.KeyProtoHandler;
import pf.LeaseHolder;
import requests.WorkRequestBuilder;
import media.effect.DispatchRunnable;
import scheduling.WorkChain;
import scheduling.WorkScheduler;
import specs.JobSpec;
import streams.IntRangeUtils;
import app.task.RunnableTask;
import text.StringsKt;
import kotlin.text.Charsets;
import tuples.Pair2;
import work.OperationResult;
import work.WorkConstraints;
import work.WorkData;
import work.WorkDataBuilder;
import work.WorkRequestHandle;
import work.WorkStatus;

public abstract class FileTransfer {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * enqueueTransfer posts both the attaching and the detaching of its work status observer
     * through this main-looper handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a non-empty transferId to the UUID of its transfer work while enqueueTransfer is
     * waiting on it; entries are removed with remove(key, value), so a newer work id stored under
     * the same transferId is not dropped by an older call.
     */
    public static final ConcurrentHashMap<String, UUID> activeTransfers = new ConcurrentHashMap<>();
    public static volatile Logger2 transferHost;

    /**
     * Streams the response body into a uniquely named temp file beside outputFile, then replaces
     * outputFile with it, so the target is only touched after the whole body was read. A non-2xx
     * response throws CodedStateException with the code and either the trimmed error body or a
     * default message.
     */
    public static void download(String url, String method, Map<String, String> headers, File outputFile, ProgressThrottler progress, TransferState controller) throws IOException {
        File parent = outputFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // A bare file name has no parent, so the temp file then goes into the current directory.
        File tempDir = outputFile.getParentFile();
        if (tempDir == null) {
            tempDir = new File(".");
        }
        // The body is written to a temporary file first and moved over the target afterwards.
        File tempFile2 = new File(tempDir, outputFile.getName() + ".tmp." + System.currentTimeMillis() + "." + UUID.randomUUID());
        URLConnection openConnection = new URL(url).openConnection();
        // The cast throws ClassCastException for URLs whose connection is not HTTP, before any
        // request property is set.
        HttpURLConnection urlConnection = (HttpURLConnection) openConnection;
        try {
            if (controller != null) {
                // The controller holds the live connection until finally hands it back through
                // clearConnection, whatever way the method exits.
                controller.setConnection(urlConnection);
            }
            urlConnection.setRequestMethod(method);
            urlConnection.setDoInput(true);
            // Connect and read each time out after 30 seconds; a stalled read therefore fails with
            // an IOException rather than hanging.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Headers with blank names are skipped; values are passed through unchanged.
                if (!StringsKt.isBlank(key)) {
                    urlConnection.setRequestProperty(key, value);
                }
            }
            int responseCode = urlConnection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                long contentLength = urlConnection.getContentLengthLong();
                // A missing or zero Content-Length is reported as -1, so progress receives an
                // unknown total; for example a length of 0 yields invoke(0, -1) and then
                // invoke(written, -1) per chunk.
                long longValue = contentLength > 0L ? contentLength : -1L;
                long written = 0L;
                progress.invoke(0L, longValue);
                final InputStream input = urlConnection.getInputStream();
                try {
                    OutputStream output = new FileOutputStream(tempFile2);
                    try {
                        byte[] buffer = new byte[65536];
                        while (true) {
                            if (controller != null) {
                                // The controller is consulted before every 64 KiB read, so each
                                // chunk is a point at which the loop can be stopped by a throw.
                                controller.checkCanceled();
                            }
                            int read = input.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                            written += (long) read;
                            progress.invoke(written, longValue);
                        }
                    } catch (Throwable error) {
                        // closeFinally closes the stream while keeping the original error as the
                        // one rethrown.
                        kotlin.jdk7.AutoCloseableKt.closeFinally(output, error);
                        throw error;
                    }
                    output.close();
                } catch (Throwable error) {
                    kotlin.jdk7.AutoCloseableKt.closeFinally(input, error);
                    throw error;
                }
                input.close();
                // This last check runs after the body is complete but before the existing target
                // is deleted, so a throw here leaves outputFile as it was and finally removes the
                // temp file.
                if (controller != null) {
                    controller.checkCanceled();
                }
                // The target is deleted first so renameTo can succeed where rename does not
                // overwrite; between the delete and the rename the target briefly does not exist.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                // Fall back to copy and delete when the rename fails.
                if (!tempFile2.renameTo(outputFile)) {
                    FileUtils.copyTo(tempFile2, outputFile);
                    tempFile2.delete();
                }
                return;
            }
            String errorBody = null;
            try {
                // For error responses the error stream carries the body; the input stream is only
                // a fallback when none is given.
                InputStream errorStream = urlConnection.getErrorStream();
                if (errorStream == null) {
                    errorStream = urlConnection.getInputStream();
                }
                if (errorStream != null) {
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream, Charsets.UTF_8), 8192);
                    try {
                        errorBody = IntRangeUtils.readText(bufferedReader);
                    } catch (Throwable error) {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(bufferedReader, error);
                        throw error;
                    }
                    bufferedReader.close();
                }
            } catch (Throwable unused) {
                errorBody = null;
            }
            String msg = null;
            if (errorBody != null) {
                String trimmed = StringsKt.trim(errorBody).toString();
                if (trimmed.length() > 0) {
                    msg = trimmed;
                }
            }
            if (msg == null) {
                // Example: a 404 with an empty or whitespace body produces "Download failed with
                // HTTP 404.".
                msg = "Download failed with HTTP " + responseCode + ".";
            }
            throw new CodedStateException(responseCode, msg);
        } finally {
            try {
                // On success the temp file was already renamed or deleted, so this only cleans up
                // after a failure or a throw from the controller.
                if (tempFile2.exists()) {
                    tempFile2.delete();
                }
            } catch (Throwable unused2) {
            }
            if (controller != null) {
                controller.clearConnection(urlConnection);
            }
            urlConnection.disconnect();
        }
    }

    /**
     * Sends exactly length bytes of fileToUpload starting at byte offset as the request body,
     * reporting progress against length. Returns normally only on a 2xx response; other codes
     * throw CodedStateException, and a missing file goes to Analytics.fail without opening a
     * connection.
     */
    public static void upload(String url, String method, Map<String, String> headers, File fileToUpload, long offset, long length, ProgressThrottler progress, TransferState controller) throws IOException {
        if (fileToUpload.exists()) {
            URLConnection openConnection = new URL(url).openConnection();
            final HttpURLConnection urlConnection = (HttpURLConnection) openConnection;
            try {
                if (controller != null) {
                    controller.setConnection(urlConnection);
                }
                urlConnection.setRequestMethod(method);
                urlConnection.setDoOutput(true);
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!StringsKt.isBlank(key)) {
                        urlConnection.setRequestProperty(key, value);
                    }
                }
                // Fixed-length streaming means the body must match length exactly, which the read
                // loop below enforces by throwing if the file runs short.
                urlConnection.setFixedLengthStreamingMode(length);
                progress.invoke(0L, length);
                FileInputStream input = new FileInputStream(fileToUpload);
                long skipped = 0L;
                try {
                    // skip may advance less than asked, so it repeats until offset is reached; a
                    // return of 0 or less means the file cannot advance further and aborts the
                    // upload.
                    while (skipped < offset) {
                        long skip = input.skip(offset - skipped);
                        if (skip <= 0L) {
                            throw new IllegalStateException("Could not seek upload file range.");
                        }
                        skipped += skip;
                    }
                    OutputStream output = urlConnection.getOutputStream();
                    try {
                        byte[] buffer = new byte[65536];
                        long remaining = length;
                        long sent = 0L;
                        while (remaining > 0L) {
                            if (controller != null) {
                                controller.checkCanceled();
                            }
                            // Each read is capped by the bytes still owed. Example: length 200000
                            // is sent as 65536, 65536, 65536 and 3392 bytes, with progress calls
                            // at 65536, 131072, 196608 and 200000.
                            int read = input.read(buffer, 0, (int) Math.min((long) buffer.length, remaining));
                            if (read < 0) {
                                throw new IllegalStateException("Upload file ended before range was read.");
                            }
                            output.write(buffer, 0, read);
                            remaining -= (long) read;
                            sent += (long) read;
                            progress.invoke(sent, length);
                        }
                    } catch (Throwable error) {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(output, error);
                        throw error;
                    }
                    // On success the output stream is closed with no pending error, finishing the
                    // request body before the response is read.
                    kotlin.jdk7.AutoCloseableKt.closeFinally(output, null);
                } catch (Throwable error) {
                    kotlin.jdk7.AutoCloseableKt.closeFinally(input, error);
                    throw error;
                }
                input.close();
                // The response code is only requested after the whole body was written, since that
                // call completes the exchange.
                int responseCode = urlConnection.getResponseCode();
                // The controller is consulted again after the response, so even a 2xx can end in a
                // throw instead of a normal return.
                if (controller != null) {
                    controller.checkCanceled();
                }
                if (responseCode >= 200 && responseCode < 300) {
                    return;
                }
                String errorBody = null;
                try {
                    InputStream errorStream = urlConnection.getErrorStream();
                    if (errorStream == null) {
                        errorStream = urlConnection.getInputStream();
                    }
                    if (errorStream != null) {
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream, Charsets.UTF_8), 8192);
                        try {
                            errorBody = IntRangeUtils.readText(bufferedReader);
                        } catch (Throwable error) {
                            kotlin.jdk7.AutoCloseableKt.closeFinally(bufferedReader, error);
                            throw error;
                        }
                        bufferedReader.close();
                    }
                } catch (Throwable unused) {
                    errorBody = null;
                }
                String msg = null;
                if (errorBody != null) {
                    String trimmed = StringsKt.trim(errorBody).toString();
                    if (trimmed.length() > 0) {
                        msg = trimmed;
                    }
                }
                if (msg == null) {
                    msg = "Upload failed with HTTP " + responseCode + ".";
                }
                throw new CodedStateException(responseCode, msg);
            } finally {
                if (controller != null) {
                    controller.clearConnection(urlConnection);
                }
                urlConnection.disconnect();
            }
        }
        // Reached only when the file does not exist, because every path through the connection
        // block above either returns or throws.
        Analytics.fail("Upload file missing.");
    }

    /**
     * Builds the finalize requests from the trimmed JSON and sends them in order through a
     * DispatchFunction, stopping at the first non-2xx code. The ValueSupplier named controller is
     * invoked before each request and once more after the last one.
     */
    public static void sendMediaCompletion(String messengerMediaFinalizeJson, ValueSupplier controller, TransferState isRetryLater) throws UnsupportedEncodingException, JSONException {
        String trimmedJson;
        if (messengerMediaFinalizeJson != null) {
            trimmedJson = StringsKt.trim(messengerMediaFinalizeJson).toString();
        } else {
            trimmedJson = null;
        }
        String jsonString = trimmedJson != null ? trimmedJson : "";
        // Null, empty or whitespace-only JSON sends nothing and invokes nothing.
        if (jsonString.length() == 0) {
            return;
        }
        try {
            DispatchFunction requestBuilder = new DispatchFunction(isRetryLater, 12);
            ListIterator iter = ReminderUploadHelpers.buildFinalizeRequests(jsonString).listIterator(0);
            while (iter.hasNext()) {
                UploadRequest request = (UploadRequest) iter.next();
                controller.invoke();
                int code = ((Number) requestBuilder.invoke(request)).intValue();
                if (200 <= code && code < 300) {
                    continue;
                } else {
                    // The status code travels in FinalizeHttpException only to leave the loop;
                    // remaining requests are not sent.
                    throw new FinalizeHttpException(code);
                }
            }
            controller.invoke();
        } catch (FinalizeHttpException e) {
            // Rethrown as CodedStateException so isRetryable and toStatusMap can read the HTTP
            // code; for example 503 becomes retryable.
            throw new CodedStateException(e.statusCode, "Media completion request failed");
        }
    }

    /**
     * Schedules a BackgroundFileTransferWorker with the transfer parameters, chained before a
     * BackgroundMessengerFinalizeWorker when finalizeJson is not blank, then blocks for up to six
     * hours until the observed work ends. Returns only when the state is 3; every other outcome
     * throws OptionalCodedStateException. Because the observer is attached through mainHandler and
     * awaited here, calling this on the main thread stalls it and the attach cannot run until the
     * five-second wait gives up.
     */
    public static void enqueueTransfer(Context context, String operationId, String url, String method, LinkedHashMap<String, String> headers, String fileToUpload, long offset, long length, String transferId, String mediaTransferName, String finalizeJson) throws UnsupportedEncodingException, InterruptedException, JSONException {
        Map<String, Object> inputDataMap = new LinkedHashMap<>();
        inputDataMap.put("operation", operationId);
        inputDataMap.put("url", url);
        inputDataMap.put("method", method);
        JSONObject headersJson = new JSONObject();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!StringsKt.isBlank(key)) {
                headersJson.put(key, value);
            }
        }
        // Headers are stored as one JSON string because work input data holds flat values; blank
        // header names are dropped as in download and upload.
        inputDataMap.put("headersJson", headersJson.toString());
        inputDataMap.put("filePath", fileToUpload);
        inputDataMap.put("start", Long.valueOf(offset));
        inputDataMap.put("length", Long.valueOf(length));
        inputDataMap.put("transferId", transferId);
        inputDataMap.put("uploadBlobId", mediaTransferName);
        // The transfer worker always receives an empty finalize JSON; the real finalize JSON is
        // passed only to the chained finalize request built below.
        inputDataMap.put("messengerMediaFinalizeJson", "");
        WorkData inputData = new WorkData(inputDataMap);
        c_2.P(inputData);
        WorkRequestBuilder workRequestBuilder = new WorkRequestBuilder(BackgroundFileTransferWorker.class);
        Set<String> tags = (Set<String>) workRequestBuilder.tags;
        JobSpec workSpec = (JobSpec) workRequestBuilder.spec;
        workSpec.input = inputData;
        int networkFlags = NetworkRequirement.DEFAULT_TYPE;
        int requiredNetwork = 2;
        LinkedHashSet contentUris = new LinkedHashSet<>();
        NetworkRequirement networkRequirement = new NetworkRequirement(null);
        Set triggers = CollectionUtils.toSet(contentUris);
        // The same constraint arguments are reused for the finalize request so both steps run
        // under matching network conditions.
        WorkConstraints constraints = new WorkConstraints(networkRequirement, requiredNetwork, false, false, false, false, -1L, -1L, triggers);
        JobSpec workSpecReplacement = (JobSpec) workRequestBuilder.spec;
        workSpecReplacement.constraints = constraints;
        workRequestBuilder.applyDelay(10L);
        // Both requests share the common tag and, when transferId is non-empty, a per-transfer
        // tag, so they can be found together by tag.
        tags.add("polymorph_file_transfer");
        if (transferId.length() > 0) {
            tags.add(ReminderUploadHelpers.transferTag(transferId));
        }
        WorkRequestHandle workRequest = workRequestBuilder.build();
        UUID workId = workRequest.id;
        WorkScheduler workScheduler = WorkScheduler.getInstance(context);
        WorkRequestHandle finalizeWorkRequest;
        // Without a finalize JSON, finalizeWorkRequest stays null and only the transfer request is
        // enqueued.
        if (!StringsKt.isBlank(finalizeJson)) {
            ReminderUploadHelpers.buildFinalizeRequests(finalizeJson);
            WorkRequestBuilder finalizeRequestBuilder = new WorkRequestBuilder(BackgroundMessengerFinalizeWorker.class);
            Set<String> finalizeTags = (Set<String>) finalizeRequestBuilder.tags;
            Pair2[] dataPairs = {new Pair2("messengerMediaFinalizeJson", finalizeJson)};
            WorkDataBuilder finalizeBuilder = new WorkDataBuilder();
            Pair2 dataPair = dataPairs[0];
            String dataKey = (String) dataPair.first;
            finalizeBuilder.put(dataPair.second, dataKey);
            WorkData finalizeInputData = finalizeBuilder.build();
            JobSpec finalizeWorkSpec = (JobSpec) finalizeRequestBuilder.spec;
            finalizeWorkSpec.input = finalizeInputData;
            int finalizeNetworkFlags = NetworkRequirement.DEFAULT_TYPE;
            LinkedHashSet finalizeContentUris = new LinkedHashSet<>();
            NetworkRequirement finalizeNetworkRequirement = new NetworkRequirement(null);
            Set finalizeTriggers = CollectionUtils.toSet(finalizeContentUris);
            WorkConstraints finalizeConstraints = new WorkConstraints(finalizeNetworkRequirement, requiredNetwork, false, false, false, false, -1L, -1L, finalizeTriggers);
            JobSpec finalizeWorkSpecReplacement = (JobSpec) finalizeRequestBuilder.spec;
            finalizeWorkSpecReplacement.constraints = finalizeConstraints;
            finalizeRequestBuilder.applyDelay(10L);
            finalizeTags.add("polymorph_file_transfer");
            if (transferId.length() > 0) {
                finalizeTags.add(ReminderUploadHelpers.transferTag(transferId));
            }
            finalizeWorkRequest = finalizeRequestBuilder.build();
        } else {
            finalizeWorkRequest = null;
        }
        // Only non-empty transfer ids are recorded; an empty transferId is never put into or
        // removed from activeTransfers.
        if (transferId.length() > 0) {
            activeTransfers.put(transferId, workId);
        }
        d0_2 statusLiveData = workScheduler.observeStatus(workId);
        // latch confirms that the observer was attached; doneLatch is released by the observer
        // when the work reaches an end, after it stores the last status in leaseHolder.
        final CountDownLatch latch = new CountDownLatch(1);
        final CountDownLatch doneLatch = new CountDownLatch(1);
        final LeaseHolder leaseHolder = new LeaseHolder();
        ProgressObserver onStatusChanged = new ProgressObserver(transferId, operationId, leaseHolder, doneLatch);
        // The status observer is attached on the main thread before the work is enqueued.
        RunnableTask startTask = new RunnableTask(statusLiveData, onStatusChanged, latch, 22);
        mainHandler.post(startTask);
        // The result of this wait is ignored, so after five seconds the work is enqueued even if
        // the observer is not yet attached.
        latch.await(5L, TimeUnit.SECONDS);
        if (finalizeWorkRequest == null) {
            OperationResult enqueueResult = (OperationResult) ((ResultFuture) workScheduler.enqueue(workRequest).future).result.get();
        } else {
            // With a finalize request, the transfer work is the first step of a chain and the
            // finalize work runs after it, so finalize only follows the transfer step.
            List firstWork = d_2.x(workRequest);
            if (firstWork.isEmpty()) {
                KeyProtoHandler.throwIllegalArgument("beginWith needs at least one OneTimeWorkRequest.");
                return;
            }
            WorkChain baseChain = new WorkChain(workScheduler, firstWork);
            List thenWork = Collections.singletonList(finalizeWorkRequest);
            if (!thenWork.isEmpty()) {
                List continuations = Collections.singletonList(baseChain);
                baseChain = new WorkChain(workScheduler, null, 2, thenWork, continuations);
            }
            OperationResult enqueueResult = (OperationResult) ((ResultFuture) baseChain.enqueue().future).result.get();
        }
        Objects.toString(workId);
        // The six-hour wait ends early as soon as the observer opens doneLatch.
        boolean finished = doneLatch.await(6L, TimeUnit.HOURS);
        DispatchRunnable stopTask = new DispatchRunnable(statusLiveData, 14, onStatusChanged);
        // The observer is detached on every path, before any result is examined or thrown.
        mainHandler.post(stopTask);

        // On timeout the work is canceled by id and the caller gets "<operationId>_failed" with no
        // HTTP status.
        if (!finished) {
            workScheduler.cancelById(workId);
            if (transferId.length() > 0) {
                activeTransfers.remove(transferId, workId);
            }
            throw new OptionalCodedStateException(operationId.concat("_failed"), null, "Transfer timed out.");
        }
        WorkStatus workInfo = (WorkStatus) leaseHolder.value;
        // The latch opened without a stored status, which is reported as a failure rather than a
        // success.
        if (workInfo == null) {
            if (transferId.length() > 0) {
                activeTransfers.remove(transferId, workId);
            }
            throw new OptionalCodedStateException(operationId.concat("_failed"), null, "Transfer finished without status.");
        }
        try {
            int state = workInfo.state;
            // State 3 is the only one that returns normally; state 6 maps to
            // "<operationId>_canceled" and "Transfer canceled." regardless of output data.
            if (state == 3) {
                Objects.toString(workId);
                return;
            }
            WorkData output = workInfo.outputData;
            boolean isCanceled = state == 6;
            String errorCode;
            if (isCanceled) {
                errorCode = operationId + "_canceled";
            } else {
                // Other states use the worker's errorCode and errorMessage outputs, falling back
                // to "<operationId>_failed" and "Transfer failed."; for example operationId
                // "upload" with no output gives "upload_failed".
                String fallbackErrorCode = output.getString("errorCode");
                errorCode = fallbackErrorCode == null ? operationId + "_failed" : fallbackErrorCode;
            }
            String errorMessage;
            if (isCanceled) {
                errorMessage = "Transfer canceled.";
            } else {
                errorMessage = output.getString("errorMessage");
                if (errorMessage == null) {
                    errorMessage = "Transfer failed.";
                }
            }
            int httpStatus = 0;
            // Only an Integer value counts; a missing, non-integer or non-positive httpStatus
            // gives a null status, while 503 gives 503.
            Object rawStatus = output.values.get("httpStatus");
            if (rawStatus instanceof Integer) {
                httpStatus = ((Integer) rawStatus).intValue();
            }
            final Integer status = httpStatus > 0 ? Integer.valueOf(httpStatus) : null;
            Objects.toString(workId);
            throw new OptionalCodedStateException(errorCode, status, errorMessage);
        } finally {
            // The mapping is removed whether this method returns or throws, but only if it still
            // points at this work id.
            if (transferId.length() > 0) {
                activeTransfers.remove(transferId, workId);
            }
        }
    }

    /**
     * Null, empty or whitespace-only input returns Defaults.EMPTY; otherwise each non-blank key of
     * the JSON object maps to its value as a string, in the object's key order. Input that is not
     * a JSON object throws JSONException.
     */
    public static Map parseHeadersJson(String jsonString) throws JSONException {
        String trimmedString;
        if (jsonString != null) {
            trimmedString = StringsKt.trim(jsonString).toString();
        } else {
            trimmedString = null;
        }
        String safeString = trimmedString != null ? trimmedString : "";
        if (safeString.length() == 0) {
            return Defaults.EMPTY;
        }
        JSONObject jsonObject = new JSONObject(safeString);
        Map<String, String> headers = new LinkedHashMap<String, String>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (!StringsKt.isBlank(key)) {
                headers.put(key, jsonObject.optString(key, ""));
            }
        }
        return headers;
    }

    /**
     * Matches on the exception class name (case-sensitive) or on "foreground service" or
     * "startForeground" in the message (case-insensitive), then walks the cause chain.
     */
    public static boolean isForegroundStartError(Throwable error) {
        String className = error.getClass().getName();
        String message = error.getMessage();
        String safeMessage;
        if (message != null) {
            safeMessage = message;
        } else {
            safeMessage = "";
        }
        if (!StringsKt.contains(className, "ForegroundServiceStartNotAllowedException", false) && !StringsKt.contains(safeMessage, "foreground service", true) && !StringsKt.contains(safeMessage, "startForeground", true)) {
            Throwable cause = error.getCause();
            // The cause != error test prevents recursion on an exception that is its own cause;
            // longer cause cycles are not detected.
            if (cause != null && cause != error && isForegroundStartError(cause)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A CodedStateException is judged only by its code, without looking at its cause; every other
     * error is retryable if it is an IOException, a foreground-start failure, or has a retryable
     * cause.
     */
    public static boolean isRetryable(Throwable error) {
        if (error instanceof CodedStateException) {
            int status = ((CodedStateException) error).code;
            // Example: 408, 425, 429 and 500 through 599 are retryable, while 400, 404 or 600
            // return false.
            if (status == 408 || status == 425 || status == 429 || 500 <= status && status < 600) {
                return true;
            }
        } else {
            // This includes timeouts and connection failures from the HttpURLConnection calls
            // above.
            if (error instanceof IOException) {
                return true;
            }
            String className = error.getClass().getName();
            String message = error.getMessage();
            String safeMessage;
            if (message != null) {
                safeMessage = message;
            } else {
                safeMessage = "";
            }
            if (isForegroundStartError(error) || StringsKt.contains(className, "ForegroundServiceStartNotAllowedException", false) || StringsKt.contains(safeMessage, "foreground service", true) || StringsKt.contains(safeMessage, "startForeground", true)) {
                return true;
            }
            Throwable cause = error.getCause();
            if (cause != null && cause != error && isRetryable(cause)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a single-entry map with key "status" for errors carrying an HTTP code, such as
     * {status=404}; for any other error, or an OptionalCodedStateException whose code is null, it
     * returns null.
     */
    public static Map<String, Object> toStatusMap(Throwable error) {
        int status;
        if (error instanceof CodedStateException) {
            status = ((CodedStateException) error).code;
        } else if (error instanceof OptionalCodedStateException) {
            Number optionalStatus = ((OptionalCodedStateException) error).code;
            if (optionalStatus != null) {
                status = optionalStatus.intValue();
            } else {
                return null;
            }
        } else {
            return null;
        }
        Map<String, Object> statusMap = Collections.singletonMap("status", Integer.valueOf(status));
        return statusMap;
    }
}
