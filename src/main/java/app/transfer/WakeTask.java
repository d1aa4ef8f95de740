/*
 * Holds one unit of deferred work whose behaviour is chosen by `kind`, with arguments stored in
 * five general-purpose slots by the constructor that matches that kind. `invoke` switches on
 * `kind` and casts the slots back. Kind 0 runs a cloud upload loop for a `CloudUploadWorker`. Kind
 * 1 compresses a video and posts the result to the UI thread. Kind 2 checks a journal receipt,
 * kind 3 drives a staged media upload, kind 4 tears down call bindings, and kind 5 handles an
 * incoming call wake. Kinds 6 through 9 chain into each other for RPC responses and inbound jobs,
 * so each constructor and its run code must agree on which slot holds what.
 */
package app.transfer;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.async.AsyncStep;
import app.async.DispatchFunction;
import app.cache.EnumParsers;
import app.call2.AudioTrackState;
import app.call2.CallEventDispatcher;
import app.call2.CallFailureStore;
import app.call2.CallProtocolHolder;
import app.call2.CallRecord;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.IncomingCall;
import app.call2.OutgoingCall;
import app.call2.CallState;
import app.call2.CallTrace;
import app.call2.ForegroundCallScope;
import app.call2.FrameCodec;
import app.call2.HandoffState;
import app.call2.InboundJob;
import app.call2.NativeCall;
import app.call2.RoutingDecision;
import app.call2.PendingRequest;
import app.call2.Ringer;
import app.call2.SubmitFinishLambda;
import app.call2.VideoTrackBinder;
import app.callback.MessageChannel;
import app.callback.PredicateCallback;
import app.camera2.TokenBinding;
import app.checks.Checks;
import app.cloud.upload.ComponentHolder;
import app.errors.Errors;
import app.core.DelegateHolder;
import app.ffi.FfiOwner;
import app.filters.AgeFilter;
import app.journal.JournalEntry;
import app.keyed.KeyedTask;
import app.camera.util.MediaBridge;
import app.camera.util.SwitchTask;
import app.pipeline.UploadPipeline;
import app.posting.SessionTask;
import app.rtc.Logger2;
import app.session.SessionBinding;
import app.state.HandoffPolicy;
import app.state.TraceRunner;
import app.storage.StorageRoot;
import app.store.EntryCache;
import app.tasks.Tracker;
import app.media.CameraValidator;
import io.polymorph.polymorph.CloudUploadWorker;
import io.polymorph.polymorph.MainActivity;
import io.polymorph.polymorph.MessengerUploadWorker;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The field names do not describe their contents: each kind gives `first`, `second`, `third`,
 * `key` and `callback` its own meaning, fixed by the constructor that set them. Implementing
 * `ValueSupplier` lets the same object be passed wherever that interface's `invoke` is expected.
 */
public final class WakeTask implements Function0<Object>, callbacks.ValueSupplier {
	/**
	 * Values 0 to 8 have their own branch in `invoke`; any other value, such as the 9 built by
	 * kind 8, runs the default branch.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object key;
	public final Object callback;

	public WakeTask(String cloudId, CloudUploadWorker worker, String path, JournalStore cloudJournal,
			 String sessionId) {
		this.kind = 0;
		this.key = cloudId;
		this.third = worker;
		this.second = path;
		this.callback = cloudJournal;
		this.first = sessionId;
	}

	/**
	 * Registers the worker's progress under `cloudId` and opens an access handle for `path`. It
	 * then wires the upload state into a `TokenBinding`, replays queued header actions, and loops
	 * until one of four things happens: the worker stops, the 8-minute deadline passes, the spec
	 * turns terminal, or `binding.advance()` reports nothing left.
	 */
	private Object runKind0() throws Throwable {
		String cloudId = (String) key;
		CloudUploadWorker worker = (CloudUploadWorker) third;
		String path = (String) second;
		JournalStore cloudJournal = (JournalStore) callback;
		String sessionId = (String) first;
		TransferState progress = worker.stopSignal;
		Context context = worker.mAppContext;
		// Paired with the two-argument `remove` in the `finally` block, which only deletes the
		// entry if it still maps to this run's `progress`, so a newer run registered under the
		// same id is left in place.
		CloudUploadWorker.pendingUploads.put(cloudId, progress);
		try {
			CloudUploadAccess cloudAccess = CloudUploadPlugin.sessionHelper.getCache(context).openHandle(path);
			Object result;
			try {
				ResumableUpload upload = new ResumableUpload(cloudJournal, path, sessionId);
				Path accountsDir = new File(StorageRoot.filesDir(context), "accounts").toPath();
				ComponentHolder accounts = new ComponentHolder(accountsDir, 20, cloudJournal);
				MessageChannel channel = new MessageChannel(cloudAccess, CloudUploadWorker.inFlightUploads);
				TransferState signal = worker.stopSignal;
				KeyedTask keyed = new KeyedTask(cloudId, 1);
				AttachmentPredicate marker = new AttachmentPredicate(cloudId, 0);
				Tracker tracker = new Tracker(10);
				AsyncStep step = new AsyncStep(26);
				EntryCache cache = new EntryCache(16);
				TokenBinding binding = new TokenBinding();
				binding.upload = upload;
				binding.access = cloudAccess;
				binding.channel = channel;
				binding.accounts = accounts;
				binding.signal = signal;
				binding.cache = cache;
				binding.keyed = keyed;
				binding.marker = marker;
				binding.tracker = tracker;
				binding.step = step;
				binding.transport = new transport.CallTransport(0);
				ResumableUpload bound = (ResumableUpload) binding.upload;
				// Re-enqueues each header action of the current spec under its own id and kind
				// before the loop starts, each with a handler that builds a new `Tracker(9)` for
				// the action.
				for (Object removed : bound.current().headers) {
					bound.enqueueAction(((ShareAction) removed).id, ((ShareAction) removed).kind, (state, action) -> new Tracker(9).invoke(action));
				}
				// Eight minutes in nanoseconds is 8 × 60 × 1,000,000,000 = 480,000,000,000.
				// `nanoTime` is monotonic, so wall-clock changes cannot shorten or extend the run.
				// Hitting the limit returns Retry, so the worker is scheduled again rather than
				// failing.
				long deadline = System.nanoTime() + 8 * 60 * 1000000000L;
				boolean foregrounded = false;
				while (true) {
					if (worker.isStopped()) {
						result = new ListenableWorker.Result.Retry();
						break;
					}
					if (System.nanoTime() >= deadline) {
						result = new ListenableWorker.Result.Retry();
						break;
					}
					CallSpec spec = upload.current();
					Map remaining = spec.params;
					UploadQueue queue = new UploadQueue(spec.headers);
					PlaybackState command = spec.mode;
					// A body, a chunked or streaming spec, or pause mode ends the run: the session
					// is closed and awaited, then the worker reports Success.
					if (spec.body != null
							|| spec.chunked
							|| command == PlaybackState.pause
							|| spec.streaming) {
						remaining.size();
						Objects.toString(command);
						CloudUploadPlugin.sessionHelper.closeAndWait(context, path, sessionId);
						result = new ListenableWorker.Result.Success();
						break;
					}
					// Promotion to the foreground happens at most once per run. The `foregrounded`
					// flag guards it, and `get()` blocks until the request completes, so the loop
					// does not continue before it takes effect.
					if (spec.runImmediately && !foregrounded) {
						progress.checkCanceled();
						ForegroundInfo foreground = worker.buildForegroundInfo();
						WorkerParameters params = worker.mWorkerParams;
						h7.q_2 updater = params.mForegroundUpdater;
						UUID requestId = params.mId;
						com.bumptech.glide.d_2.o((d6.a0_2) updater.a.n, "setForegroundAsync",
								new h7.p_2(updater, requestId, foreground, context, 0)).get();
						foregrounded = true;
					}
					// `wait` is the number of milliseconds until the spec's deadline. A positive
					// wait sleeps for at most one second before the loop checks again. For
					// example, a wait of 3500 sleeps 1000 ms and loops, while a wait of 400 sleeps
					// 400 ms. Stop mode returns Retry instead of waiting.
					long wait = spec.deadlineMs - System.currentTimeMillis();
					if (wait > 0L) {
						if (command == PlaybackState.stop) {
							result = new ListenableWorker.Result.Retry();
							break;
						}
						progress.checkCanceled();
						progress.done.await(Math.max(0L, Math.min(wait, 1000L)), TimeUnit.MILLISECONDS);
						progress.checkCanceled();
					} else if (!binding.advance()) {
						queue.items.size();
						remaining.size();
						result = new ListenableWorker.Result.Success();
						break;
					}
				}
			} catch (Throwable primary) {
				// closes the access and rethrows the original failure
				kotlin.jdk7.AutoCloseableKt.closeFinally(cloudAccess, primary);
				throw primary;
			}
			// On the normal path the handle is closed with no primary failure, so an exception
			// from closing propagates to the caller.
			kotlin.jdk7.AutoCloseableKt.closeFinally(cloudAccess, null);
			return result;
		} finally {
			// Runs on every exit, including failures in `openHandle`, so neither shared map keeps
			// an entry for this upload.
			CloudUploadWorker.pendingUploads.remove(cloudId, progress);
			CloudUploadWorker.inFlightUploads.remove(cloudId);
		}
	}

	public WakeTask(MainActivity activity, String staged, String finalPath, Integer size,
			 of.l_2 result) {
		this.kind = 1;
		this.first = activity;
		this.key = staged;
		this.second = finalPath;
		this.third = size;
		this.callback = result;
	}

	/**
	 * Compresses from the staged path to `finalPath`. On failure it deletes whatever partial
	 * output exists at `finalPath`, ignoring delete errors, and builds a map with "status" set to
	 * "failed" plus a message. Either map is handed to the `of.l_2` result on the activity's UI
	 * thread.
	 */
	private Object runKind1() {
		MainActivity activity = (MainActivity) first;
		of.l_2 result = (of.l_2) callback;
		Map payload;
		try {
			payload = MainActivity.compressVideoPlaceholder((String) key, (Integer) third, (String) second);
		} catch (Exception e) {
			try {
				new java.io.File((String) second).delete();
			} catch (Exception ignored) {}
			// A failure with no message falls back to the exception's simple class name; for
			// example, a bare `NullPointerException` yields "NullPointerException".
			String message = e.getMessage();
			payload =
					ye.v_2.P(
							new Pair("status", "failed"),
							new Pair("message",
									message == null ? e.getClass().getSimpleName() : message));
		}
		activity.runOnUiThread(new UiTask(result, payload, 10));
		return Unit.INSTANCE;
	}

	public WakeTask(callbacks.ValueSupplier completion, ie.MessageChannel journal, String descriptor,
			 String staged, String finalPath) {
		this.kind = 2;
		this.third = completion;
		this.callback = journal;
		this.key = descriptor;
		this.second = staged;
		this.first = finalPath;
	}

	/**
	 * Returns true when there is no receipt or the receipt was applied. Returns false when the
	 * receipt exists but its stages are not yet done. Throws when the stored plan names a
	 * different attachment.
	 */
	private Object runKind2() throws Exception {
		String descriptor = (String) key;
		String staged = (String) second;
		String finalPath = (String) first;
		ie.MessageChannel channel = (ie.MessageChannel) callback;
		((callbacks.ValueSupplier) third).invoke();
		JournalStore receipts = (JournalStore) channel.store;
		String accountId = (String) channel.lease;
		String folderId = (String) channel.media;
		CloudUploadJournalRecord record = receipts.getRunState(accountId, folderId);
		if (record == null) {
			return true;
		}
		try {
			JSONObject wire = new JSONObject(new String(record.payload, Charsets.UTF_8));
			MediaUploadLease plan = new MediaUploadLease(Objects.requireNonNull(wire.getJSONObject("plan")));
			// The account, media, outbox, attachment and original blob ids must all match; any
			// mismatch means the stored receipt belongs to another attachment.
			if (!Intrinsics.areEqual(plan.lease, accountId)
					|| !Intrinsics.areEqual(plan.mediaId, folderId)
					|| !Intrinsics.areEqual(plan.outboxId, descriptor)
					|| !Intrinsics.areEqual(plan.attachmentId, staged)
					|| !Intrinsics.areEqual(plan.original.blobId, finalPath)) {
				throw new IllegalArgumentException("Attachment receipt changed");
			}
			JSONObject stages = wire.getJSONObject("stages");
			// `optBoolean` yields false when "done" is absent, so a missing flag counts as not
			// finished.
			if (!stages.optBoolean("done")) {
				return false;
			}
			// The record's revision is read before taking the directory lock and passed to the
			// epoch update, tying the update to the receipt just checked.
			long version = record.revision;
			ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(accountId), FailureReason.INVALID);
			ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(folderId), FailureReason.INVALID);
			receipts.withDirectoryLock(new EpochUpdateTask(receipts, accountId, folderId, version)::invoke);
			return true;
		} finally {
			// Overwrites the record's payload bytes with zeros on every exit, including parse and
			// validation failures, so the byte array cannot be reused after this call.
			Arrays.fill(record.payload, (byte) 0);
		}
	}

	public WakeTask(JournalStore journal, String accountId, String folderId,
			 MessengerUploadWorker worker, CloudUploadAccess access) {
		this.kind = 3;
		this.callback = journal;
		this.key = accountId;
		this.second = folderId;
		this.first = worker;
		this.third = access;
	}

	/**
	 * Runs a stage machine over the upload record: reserve (or skip reserving), upload the
	 * original and thumbnail, record "uploaded", finalize, record "finalized", post the outbox
	 * dependency, record "done". The `hasStage` checks let a run that finds "done" or "finalized"
	 * already recorded skip the earlier steps.
	 */
	private Object runKind3() throws Exception {
		JournalStore journal = (JournalStore) callback;
		String accountId = (String) key;
		String folderId = (String) second;
		MessengerUploadWorker worker = (MessengerUploadWorker) first;
		CloudUploadAccess cloudAccess = (CloudUploadAccess) third;
		MessageChannel record = new MessageChannel(journal, accountId, folderId);
		// Cancellation is checked right after the first load, before any network work.
		record.load();
		worker.stopSignal.checkCanceled();
		if (record.hasStage("done")) {
			return new ListenableWorker.Result.Success();
		}
		MediaUploadLease plan = record.plan();
		Payload thumbnail = plan.thumb;
		Payload original = plan.original;
		Path accountsDir = new File(StorageRoot.filesDir(worker.mAppContext), "accounts").toPath();
		DelegateHolder holder = new DelegateHolder(plan.root, accountsDir);
		UploadPipeline pipeline = new UploadPipeline(plan, record, cloudAccess, holder, worker.stopSignal,
				CloudUploadWorker.inFlightUploads);
		pf.p_2 cancellationRequested = new pf.p_2();
		int runAttempt = worker.mWorkerParams.mRunAttemptCount;
		ValueMapper monitor = new ValueMapper(8);
		boolean firstAttempt = runAttempt == 0;
		MediaBridge bridge = new MediaBridge(plan, record, pipeline, monitor, firstAttempt,
				new DispatchingCallback(cancellationRequested, 2, worker));
		// Reloads before reading stages, so stages recorded since the first load are seen.
		record.load();
		if (!record.hasStage("done")) {
			if (!record.hasStage("finalized")) {
				boolean attemptedSingleWrite = false;
				// A direct single write is attempted only on the first run attempt, when the
				// bridge allows it, if the original is at most 5 MiB (5,242,880 bytes) and the
				// thumbnail is too, with a missing thumbnail counting as 0. For example, a 4 MB
				// original with a 200 KB thumbnail qualifies, but a 6 MB original does not.
				if (firstAttempt && bridge.canSkipReserve()) {
					// small enough for a direct upload on the first attempt
					attemptedSingleWrite =
							original.bytes <= 5 * 1024 * 1024
									&& (thumbnail != null ? thumbnail.bytes : 0L) <= 5 * 1024 * 1024;
				}
				String state;
				JSONObject reservation = null;
				// The reserve call is skipped only when the single write does not qualify. The
				// state is then assumed to be "reserved" and `reservation` stays null, which
				// forces the regular `upload` path. A qualifying single write still reserves,
				// because the reservation carries the direct upload targets.
				if (firstAttempt && bridge.canSkipReserve() && !attemptedSingleWrite) {
					monitor.invoke("reserve_skipped first_attempt");
					state = "reserved";
				} else {
					reservation = bridge.post("media/reserve", plan.json);
					bridge.verify(reservation);
					state = reservation.getString("state");
				}
				if (Intrinsics.areEqual(state, "reserved")) {
					JSONObject originalUpload = reservation != null
							? reservation.optJSONObject("original_upload")
							: null;
					JSONObject thumbUpload = reservation != null
							? reservation.optJSONObject("thumb_upload")
							: null;
					// Direct puts need an original target and, when there is a thumbnail, a
					// thumbnail target. If either is missing, the code falls back to the regular
					// upload even after choosing a single write.
					if (attemptedSingleWrite
							&& originalUpload != null
							&& (thumbnail == null
							|| thumbUpload != null)) {
						monitor.invoke("single_put");
						bridge.putDirect("original", original, originalUpload);
						if (thumbnail != null) {
							bridge.putDirect("thumb", thumbnail, thumbUpload);
						}
					} else {
						bridge.upload("original", original);
						if (thumbnail != null) {
							bridge.upload("thumb", thumbnail);
						}
					}
					record.advance(new AttachmentPredicate("uploaded", 1));
					// A missing "outbox_ready" flag defaults to true. When it is false, the run
					// returns Success after uploading, without finalizing or recording
					// "finalized".
					if (!record.stages().optBoolean("outbox_ready", true)) {
						monitor.invoke("waiting_outbox");
						record.hasStage("done");
						return new ListenableWorker.Result.Success();
					}
					JSONObject request = bridge.finalizeRequest(null);
					JSONObject complete = bridge.post("media/finalize", request);
					bridge.verify(complete);
					if (!Intrinsics.areEqual(complete.getString("state"), "finalized")) {
						Checks.requirement("Failed requirement.");
						return null;
					}
				} else {
					// A reservation whose state is already "finalized" skips the uploads and goes
					// straight to recording "finalized"; any other state is rejected.
					if (!Intrinsics.areEqual(state, "finalized")) {
						Errors.illegalState("Media is no longer uploadable");
						return null;
					}
				}
				record.advance(new AttachmentPredicate("finalized", 1));
			}
			// This point is reached once "finalized" is recorded. If the outbox is not ready, the
			// run ends without posting the dependency or recording "done".
			if (!record.stages().optBoolean("outbox_ready", true)) {
				monitor.invoke("waiting_outbox");
			} else {
				// For an outbox id of "ob1" this yields "outbox/ob1/dependencies/mark-complete".
				String dependencyPath = format.Strings.concat(
						"outbox/", plan.outboxId, "/dependencies/mark-complete");
				JSONObject messengerDep =
						new JSONObject()
								.put("kind", "messenger_media")
								.put("attachment_id", plan.attachmentId)
								.put("media_id", plan.mediaId)
								.put("blob_id", original.blobId)
								.put("state", "complete")
								.put("complete", true);
				JSONObject dependencyReplay =
						new JSONObject()
								.put("dependency", messengerDep);
				bridge.post(dependencyPath, dependencyReplay);
				// "done" is recorded only after the dependency post returns, so a failure in that
				// post leaves the stage open.
				record.advance(new AttachmentPredicate("done", 1));
			}
		}
		record.hasStage("done");
		return new ListenableWorker.Result.Success();
	}

	/**
	 * Slot layout for kinds 5, 6 and 7. Because the fourth parameter is a `String` here and an
	 * `Object` in the other general constructor, the static type of that argument picks the
	 * constructor and with it the slot layout. The kind 7 task built by kind 6 comes through this
	 * constructor.
	 */
	public WakeTask(Object request, Object owner, Object target, String id, Object payload, int kind) {
		this.kind = kind;
		this.second = request;
		this.first = owner;
		this.third = target;
		this.key = id;
		this.callback = payload;
	}

	/**
	 * Slot layout for kinds 8 and 9: trace in `key`, job in `second`, action in `first`, outcome
	 * in `third`, owner in `callback`. Kind 8 builds its kind 9 follow-up here because its fourth
	 * argument has static type `Object`.
	 */
	public WakeTask(Object trace, Object job, Object action, Object outcome, Object owner, int kind) {
		this.kind = kind;
		this.key = trace;
		this.second = job;
		this.first = action;
		this.third = outcome;
		this.callback = owner;
	}

	/**
	 * Detaches everything tied to the owner held in `key` and to the event registry held in
	 * `callback`. It removes the texture registry entry, clears the global sink and listener only
	 * if they are this task's, and detaches the scope. It then releases video binders whose event
	 * sink is this registry, and finally releases the active session if it belongs to this owner.
	 * Every comparison is by identity, so objects registered by other owners are left untouched.
	 */
	private void runKind4() {
		Object platform = key;
		DispatchFunction sinkOwner = (DispatchFunction) second;
		SwitchTask native_ = (SwitchTask) first;
		Logger2 scope = (Logger2) third;
		io.flutter.view.d0_2 registry = (io.flutter.view.d0_2) callback;
		CallRegistry.textureRegistries.remove(platform);
		if (CallTrace.sink == sinkOwner) {
			CallTrace.sink = null;
		}
		if ((Object) CallFailureStore.changeListener == native_) {
			CallFailureStore.changeListener = null;
		}
		scope.attach(null);
		CallSession s = CallRegistry.session;
		SessionBinding binding;
		Object owner;
		if (s != null && (binding = s.binding) != null) {
			owner = binding.owner;
		} else {
			owner = null;
		}
		// The incoming media session is released, and the binding cleared, only when the session's
		// binding is owned by this same object.
		if (owner == platform) {
			if (s != null) {
				IncomingCall t = s.remoteState;
				if (t != null) {
					VideoTrackBinder view = t.mediaSession;
					if (view != null) {
						view.release();
					}
					t.mediaSession = null;
				}
			}
			CallSession bound = CallRegistry.session;
			if (bound != null) {
				bound.binding = null;
			}
		}
		CallSession current = CallRegistry.session;
		if (current != null) {
			OutgoingCall g2 = current.negotiation;
			if (g2 != null) {
				VideoTrackBinder view = g2.videoControls;
				// The outgoing call is kept for release only if its video controls report this
				// exact registry as their sink; missing controls give a null sink and are skipped.
				if ((view != null ? view.eventSink : null) != registry) {
					g2 = null;
				}
				if (g2 != null) {
					VideoTrackBinder attached = g2.videoControls;
					if (attached != null) {
						attached.release();
					}
					g2.videoControls = null;
				}
			}
			IncomingCall t2 = current.remoteState;
			if (t2 != null) {
				VideoTrackBinder view = t2.mediaSession;
				if ((view != null ? view.eventSink : null) != registry) {
					t2 = null;
				}
				if (t2 != null) {
					VideoTrackBinder attached = t2.mediaSession;
					if (attached != null) {
						attached.release();
					}
					t2.mediaSession = null;
				}
			}
		}
		CallSession finishedSession = CallRegistry.session;
		if (finishedSession != null) {
			// A session is released only if its payload is this owner and it is not already
			// closed. Closing is then skipped while the session is detaching, although the release
			// still happens.
			if (finishedSession.payload != platform || finishedSession.closed) {
				finishedSession = null;
			}
			if (finishedSession != null) {
				CallRegistry.release(finishedSession);
				if (!finishedSession.detaching) {
					CallRegistry.close(finishedSession, null);
				}
			}
		}
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				try {
					return runKind0();
				} catch (Throwable e) {
					throw rethrow(e);
				}
			}
			case 1: {
				try {
					return runKind1();
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			case 2: {
				try {
					return runKind2();
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			case 3: {
				try {
					return runKind3();
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			case 4: {
				try {
					runKind4();
					return Unit.INSTANCE;
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			case 5: {
				try {
					return handleWake();
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			case 6: {
				try {
					ForegroundCallScope scope = (ForegroundCallScope) second;
					FrameCodec codec = (FrameCodec) first;
					PendingRequest request = (PendingRequest) third;
					String operationId = (String) key;
					byte[] bridge = (byte[]) callback;
					// The scope's state is checked both before and after the exclusive section, so
					// a state change during the send is detected afterwards.
					scope.checkState();
					NativeCall nativeCall = scope.getRpcClient();
					nativeCall.runExclusive(new WakeTask(request, codec, nativeCall, operationId, bridge, 7)::invoke);
					scope.checkState();
					return Unit.INSTANCE;
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			case 7: {
				try {
					PendingRequest request = (PendingRequest) second;
					FrameCodec codec = (FrameCodec) first;
					NativeCall nativeCall = (NativeCall) third;
					String operationId = (String) key;
					byte[] bridge = (byte[]) callback;
					// The response is sent only while the pending request is still bound to this
					// codec. The frame copies the request's sequence and operation id and adds
					// this call's operation id as "response_operation_id", and the raw bytes
					// travel alongside the framed JSON.
					if (request.codec == codec) {
						long channelId = nativeCall.handle;
						JSONObject frame = new JSONObject()
								.put("kind", "prepare_response")
								.put("sequence", request.sequence)
								.put("operation_id", request.operationId)
								.put("response_operation_id", operationId);
						nativeCall.send(codec.frame(channelId, frame), bridge, new Tracker(17));
						return Unit.INSTANCE;
					}
					Checks.requirement("Failed requirement.");
					return null;
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			case 8: {
				try {
					CallTrace traceContext = (CallTrace) key;
					InboundJob transport = (InboundJob) second;
					ValueMapper body = (ValueMapper) first;
					SubmitFinishLambda finish = (SubmitFinishLambda) third;
					FfiOwner owner = (FfiOwner) callback;
					JournalEntry traceSpan = null;
					// The span name follows the job type: a publish job gives "network.publish", a
					// receipt job gives "network.receipt", and anything else gives
					// "network.receive".
					if (traceContext != null) {
						traceSpan = traceContext.begin(0,
								transport.publish
										? "network.publish"
										: transport.receipt ? "network.receipt" : "network.receive");
					}
					Object failure;
					// Any `Throwable` from the work is captured as a `Result.Failure` rather than
					// thrown, so the span still ends and the kind 9 follow-up still receives the
					// outcome.
					try {
						transport.work.invoke();
						failure = Unit.INSTANCE;
					} catch (Throwable thrown) {
						failure = new Result.Failure(thrown);
					}
					if (traceSpan != null) {
						traceSpan.end(0);
					}
					body.invoke(new WakeTask(traceContext, transport, finish, failure, owner, 9));
					return Unit.INSTANCE;
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
			// The kind 9 follow-up, and any unknown kind. It runs the job through `TraceRunner`
			// with the outcome from kind 8 inside an "account.*_apply" span, then hands the value
			// read from that run to `CallRegistry.finishWith` together with the finish lambda's
			// captured fields.
			default:
				try {
					CallTrace operation = (CallTrace) key;
					InboundJob job = (InboundJob) second;
					SubmitFinishLambda finish = (SubmitFinishLambda) first;
					JournalEntry span;
					if (operation != null) {
						String phase =
								job.publish
										? "account.publish_apply"
										: job.receipt
												? "account.receipt_apply"
												: "account.receive_apply";
						span = operation.begin(0, phase);
					} else {
						span = null;
					}
					Object result = ((xe.g) TraceRunner.run(
							operation, new h7.r_2(
									job,
									third,
									(FfiOwner) callback,
									23
							)
					)).n;
					if (span != null) {
						span.end(0);
					}
					CallRegistry.finishWith(
							finish.timeline, finish.outgoing,
							finish.entry, finish.timestamp,
							finish.resultChannel, finish.onError,
							finish.onCancel, finish.onDone,
							result
					);
					return Unit.INSTANCE;
				} catch (Exception e) {
					throw rethrow(e);
				}
		}
	}

	/**
	 * Decides whether a verified wake may start an incoming call. On each path `done` is either
	 * invoked once right away (refusal or dismissal) or wrapped in a `CameraValidator` on the
	 * incoming call, which takes over calling it later.
	 */
	private Object handleWake() {
		Ref.BooleanRef opened = (Ref.BooleanRef) second;
		Context context = (Context) first;
		CallRecord expected = (CallRecord) third;
		String staged = (String) key;
		Function0 done = (Function0) callback;
		// Set before any check, so the caller sees the wake as consumed even when it is refused.
		opened.element = true;
		CallRegistry registry = CallRegistry.instance;
		boolean verified = expected.isValid(System.currentTimeMillis(), SystemClock.elapsedRealtime());
		String callId = expected.callId;
		if (!verified) {
			CallEventDispatcher.post(context, "call_wake_expired_unverified");
			done.invoke();
			return Unit.INSTANCE;
		}
		Context appContext = context.getApplicationContext();
		CallRegistry.appContext = appContext;
		CallProtocolHolder.init(appContext);
		CallRegistry.install((Application) appContext);
		CallSession activeSession = CallRegistry.session;
		// Both sides default to FREE, so with no open session nothing is handed off further down.
		RoutingDecision decision = new RoutingDecision(HandoffState.FREE, HandoffState.FREE);
		if (activeSession != null && !activeSession.closed) {
			ForegroundCallScope activeOwner = activeSession.store;
			boolean detaching = activeSession.detaching;
			// A session that is detaching or already hung up refuses the wake with reason
			// "account_closing", recorded only while the session is still open.
			if (detaching || activeSession.hungUp) {
				if (detaching) {
					CallRegistry.detach(activeSession);
				}
				CallEventDispatcher.instance.dispatch(appContext, "call_wake_account_detached", null);
				if (!activeSession.closed) {
					CallFailureStore.recordFailure(
							CallFailureStore.instance,
							activeOwner.getStoredCredential(), null,
							callId,
							"wake_refused",
							"account_closing",
							0,
							null,
							194
					);
				}
				done.invoke();
				return Unit.INSTANCE;
			}
			IncomingCall existingIncoming = activeSession.remoteState;
			if (existingIncoming != null
					&& !existingIncoming.released
					&& existingIncoming.callId.equals(callId)) {
				Ringer ringer = existingIncoming.ringer;
				// `awaitingClientWake` is true when an unfired callback exists and the current
				// wake source starts with "inline:". The new wake takes over when no answer was
				// requested and either the call is ringing with no callback yet, or an inline wake
				// is pending and this wake's source is not inline. Otherwise the ringer stops and
				// `done` runs at once.
				boolean awaitingClientWake =
						existingIncoming.closeOnce != null
								&& !existingIncoming.closeOnce.flag
								&& existingIncoming.wakeSource != null
								&& StringsKt.startsWith(existingIncoming.wakeSource, "inline:", false);
				// the ringing call takes over this wake's callback
				if (!existingIncoming.answerRequested
						&& (existingIncoming.ringing && existingIncoming.closeOnce == null
						|| awaitingClientWake && !StringsKt.startsWith(staged, "inline:", false))) {
					// The earlier wake's callback fires once, guarded by its flag, before being
					// replaced, so that caller is not left waiting.
					CameraValidator previous = existingIncoming.closeOnce;
					if (previous != null && !previous.flag) {
						previous.flag = true;
						((Function0) previous.delegate).invoke();
					}
					existingIncoming.mediaEngine =
							existingIncoming.mediaEngine != null ? existingIncoming.mediaEngine : expected;
					existingIncoming.wakeSource = staged;
					existingIncoming.closeOnce = new CameraValidator((callbacks.ValueSupplier) done::invoke);
					// The start task is posted at most once per call, guarded by `started`.
					if (!existingIncoming.started) {
						existingIncoming.started = true;
						CallRegistry.mainHandler.post(new SessionTask(existingIncoming, 8, activeSession));
					}
					ringer.stop();
				} else {
					ringer.stop();
					done.invoke();
				}
				return Unit.INSTANCE;
			}
			OutgoingCall existingOutgoing = activeSession.negotiation;
			if (existingOutgoing != null
					&& !existingOutgoing.released
					&& Intrinsics.areEqual(
					existingOutgoing.target != null ? existingOutgoing.target.callId : null,
					callId)) {
				existingOutgoing.ringer.stop();
				done.invoke();
				return Unit.INSTANCE;
			}
			existingIncoming = activeSession.remoteState;
			if (existingIncoming != null
					&& !existingIncoming.released
					&& existingIncoming.callId.equals(callId)) {
				CallEventDispatcher.instance.dispatch(appContext, "call_wake_call_in_progress", null);
				done.invoke();
				return Unit.INSTANCE;
			}
			IncomingCall incomingCall = activeSession.remoteState;
			CallState incoming = incomingCall != null ? CallRegistry.stateOf(incomingCall) : null;
			existingOutgoing = activeSession.negotiation;
			CallState outgoing = existingOutgoing != null && !existingOutgoing.released
					? new CallState(
					existingOutgoing.audio == null || existingOutgoing.audio.settings().enabled,
					existingOutgoing.target != null,
					existingOutgoing.video,
					ye.j_2.R(CallRegistry.busyPeers,
							existingOutgoing.target != null ? existingOutgoing.target.peer : null),
					false)
					: null;
			HandoffState mergedIncoming = HandoffPolicy.resolve(incoming);
			HandoffState mergedOutgoing = HandoffPolicy.resolve(outgoing);
			decision = new RoutingDecision(mergedIncoming, mergedOutgoing);
			if (mergedIncoming == HandoffState.REFUSE || mergedOutgoing == HandoffState.REFUSE) {
				boolean staleIncoming = mergedIncoming == HandoffState.REFUSE;
				CallEventDispatcher.instance.dispatch(appContext, "call_wake_call_in_progress", null);
				// bits: 1 video, 2 target, 4 audio enabled, 8 answered
				int flags;
				if (staleIncoming) {
					IncomingCall stale = activeSession.remoteState;
					int videoBit = stale != null && stale.video ? 1 : 0;
					int targetBits = ((stale != null ? stale.target : null) == null ? 0 : 2) | videoBit;
					int audioBit = 4;
					if (stale != null) {
						AudioTrackState audio = stale.audio;
						if (audio != null && !audio.settings().enabled) {
							audioBit = 0;
						}
					}
					flags = audioBit | targetBits | (stale != null && stale.answerRequested ? 8 : 0);
				} else {
					OutgoingCall stale = activeSession.negotiation;
					int videoBit = stale != null && stale.video ? 1 : 0;
					int targetBits = ((stale != null ? stale.target : null) == null ? 0 : 2) | videoBit;
					AudioTrackState audio;
					int audioBit;
					if (stale != null && (audio = stale.audio) != null && !audio.settings().enabled) {
						audioBit = 0;
					} else {
						audioBit = 4;
					}
					flags = targetBits | audioBit;
				}
				String reason = staleIncoming ? "stale_incoming" : "stale_outgoing";
				if (!activeSession.closed) {
					CallFailureStore.recordFailure(
							CallFailureStore.instance,
							activeOwner.getStoredCredential(), null,
							callId,
							"wake_refused",
							reason,
							flags,
							null,
							194
					);
				}
				done.invoke();
				return Unit.INSTANCE;
			}
		}
		// While a shutdown is pending, every wake is refused. The reported event is "replayed" if
		// the record is still valid and "expired" otherwise.
		if (CallRegistry.pendingShutdown != 0) {
			CallEventDispatcher.instance.dispatch(
					appContext,
					expected.isValid(
							System.currentTimeMillis(),
							SystemClock.elapsedRealtime()
					)
							? "call_wake_replayed"
							: "call_wake_expired_unverified",
					null
			);
			done.invoke();
			return Unit.INSTANCE;
		}
		EntryCache replayCache = CallRegistry.replayCache;
		long nowMs = System.currentTimeMillis();
		long monotonicNowMs = SystemClock.elapsedRealtime();
		LinkedHashMap replayEntries = (LinkedHashMap) replayCache.entries;
		// The replay entries are filtered by `AgeFilter` against the monotonic clock before the
		// checks below, so the duplicate test and the size cap see the filtered set.
		ye.p_2.M(
				replayEntries.entrySet(),
				new AgeFilter(monotonicNowMs, 3),
				true
		);
		// A wake is refused when it has expired by now, when its replay key is already present, or
		// when 64 or more entries remain, in which case even a new key is refused. An accepted key
		// is stored with the monotonic time.
		if (!expected.isValid(nowMs, monotonicNowMs) || replayEntries.containsKey(expected.replayKey())
				|| replayEntries.size() >= 64) {
			CallEventDispatcher.instance.dispatch(
					appContext,
					expected.isValid(
							System.currentTimeMillis(), SystemClock.elapsedRealtime()
					)
							? "call_wake_replayed"
							: "call_wake_expired_unverified",
					null
			);
			done.invoke();
			return Unit.INSTANCE;
		}
		replayEntries.put(expected.replayKey(), monotonicNowMs);
		// Only calls that the policy marked HAND_OFF and that are not yet released are released
		// here. The session binding is cleared if it points at the released incoming call, and the
		// session is flagged as handed off.
		if (activeSession != null && !activeSession.closed) {
			IncomingCall handedOffIncoming = activeSession.remoteState;
			if (handedOffIncoming == null || decision.incoming != HandoffState.HAND_OFF
					|| handedOffIncoming.released) {
				handedOffIncoming = null;
			}
			OutgoingCall handedOffOutgoing = activeSession.negotiation;
			if (handedOffOutgoing == null || decision.outgoing != HandoffState.HAND_OFF
					|| handedOffOutgoing.released) {
				handedOffOutgoing = null;
			}
			if (handedOffIncoming != null || handedOffOutgoing != null) {
				if (handedOffIncoming != null) {
					handedOffIncoming.release(false);
					handedOffIncoming.released = true;
					SessionBinding binding = activeSession.binding;
					if ((binding != null ? (IncomingCall) binding.call : null) == handedOffIncoming) {
						activeSession.binding = null;
					}
				}
				if (handedOffOutgoing != null) {
					handedOffOutgoing.release(false);
					handedOffOutgoing.released = true;
				}
				activeSession.handedOff = true;
			}
		}
		CallSession current = activeSession;
		try {
			// A new session is created only when none exists or the current one is closed. If
			// loading the account store fails, the wake is refused as "account_unavailable".
			if (current == null || current.closed) {
				current = CallRegistry.session = new CallSession(
						Objects.requireNonNull(UUID.randomUUID().toString()),
						ye.s_2.n,
						new Object(),
						CallRegistry.storeFor(appContext).load(null),
						true
				);
			}
		} catch (Exception error) {
			CallEventDispatcher.instance.dispatch(appContext, "call_wake_account_unavailable", null);
			done.invoke();
			return Unit.INSTANCE;
		}
		// The new incoming call keeps the wake record and source, and wraps `done` so it runs once
		// when the call closes rather than now.
		IncomingCall incoming = new IncomingCall(callId, null);
		incoming.mediaEngine = expected;
		incoming.wakeSource = staged;
		incoming.closeOnce = new CameraValidator((callbacks.ValueSupplier) done::invoke);
		current.remoteState = incoming;
		registry.attachIncoming(current, incoming);
		if (!incoming.started) {
			incoming.started = true;
			CallRegistry.mainHandler.post(new SessionTask(incoming, 8, current));
		}
		return Unit.INSTANCE;
	}

	/**
	 * The unchecked cast to `T` lets a checked exception leave `invoke` without being declared or
	 * wrapped. The `RuntimeException` return type only lets call sites write `throw rethrow(e)`;
	 * the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
