/*
 * Runs one of several suspend bodies on the captured object, with the body picked by an integer
 * id, and returns either Unit or a computed value. The two secondary constructors fix the id for
 * the plain-block case (3) and the cleanup-holder case (12), and every other id comes from the
 * primary constructor. The caller must pass an object whose type matches the cast in the chosen
 * branch, or the cast throws ClassCastException. Many branches suspend on other work (join, await,
 * first, collect), so invoke returns only once that work is done.
 */
package app.async

import androidx.work.impl.workers.ConstraintTrackingWorker
import app.camera.util.IdleReleaser
import app.camera.util.MediaBridge
import camera.collect.StateCollector
import camera.core.UseCaseHandle
import camera.exec.CameraHandles
import camera.executors.DirectExecutors
import camera.futures.FutureList
import camera.futures.FutureUtils
import camera.lifecycle.DeferredRelease
import camera.log.CameraLog
import camera.registry.CameraRegistry
import camera.scope.ScopedWork
import camera.session.CleanupTicketHolder
import camera.session.SessionCloser
import camera.state.CameraConnection
import camera.state.CameraOpenResult
import camera.state.CameraStateMonitor
import camera.state.ClosedState
import camera.state.ClosingState
import camera.state.ConnectionLease
import camera.state.OpenState
import camera.state.UnopenedState
import errors.Failures
import flows.StatePredicate
import java.util.Objects
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Suspend block shared by several call sites: [switchId] selects the body that runs
 * and [captured] is the object that body works on.
 */
class SuspendBlock(
    private val captured: Any?,
    private val switchId: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Wrapping a plain suspend lambda selects branch 3, which calls the lambda and returns its
     * result.
     */
    constructor(block: suspend () -> Any?) : this(block, 3)

    /**
     * Selects branch 12, which closes through the holder and then waits.
     */
    constructor(holder: CleanupTicketHolder) : this(holder, 12)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Ids 0 through 16 each have a branch. Any other id falls to the else branch, which casts
        // captured to CameraConnection.
        when (switchId) {
            0 -> {
                val registry = captured as UseCaseCameraRegistry
                val preferences = registry.settings.store.data.firstOrNull()
                // firstOrNull gives null when the data flow completes without emitting. That case,
                // like a null map, becomes an empty map.
                return preferences?.asMap() ?: emptyMap<Any?, Any?>()
            }
            1 -> {
                val mediaBridge = captured as MediaBridge
                mediaBridge.runLoop()
                return Unit
            }
            2 -> {
                val work = captured as ScopedWork
                // coroutineScope suspends until ChildBlock and every coroutine it launches have
                // finished.
                coroutineScope(ChildBlock(work, null, 2))
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val block = captured as suspend () -> Any?
                return block()
            }
            4 -> {
                return (captured as Job).join()
            }
            5 -> {
                // The check runs after the one-second delay, so a user that arrives within that
                // second keeps the resource.
                delay(1000L)
                val releaser = captured as IdleReleaser
                synchronized(releaser.lock) {
                    // Only release once, and only while nobody holds the resource.
                    if (releaser.released || releaser.users != 0) {
                        return Unit
                    }
                    releaser.pending = null
                    releaser.released = true
                }
                // The callback runs outside the lock, after released is set, so any later caller
                // returns early at the check above.
                releaser.callback.onRelease()
                return Unit
            }
            6 -> {
                (captured as Flow<*>).collect()
                return Unit
            }
            7 -> {
                val handles = captured as CameraHandles
                handles.primary?.shutdown()
                handles.secondary?.shutdown()
                return Unit
            }
            8 -> {
                val registry = captured as CameraRegistry
                val jobs = registry.cameras.map { entry ->
                    val camera = entry.value
                    // Each session job is cancelled before its follow-up block is launched in the
                    // owner's scope. joinAll then waits for every launched job, so an empty
                    // registry returns at once.
                    camera.session.job.cancel()
                    camera.owner.scope.launch(block = ChildBlock(camera, null, 17))
                }
                jobs.joinAll()
                return Unit
            }
            9 -> {
                val worker = captured as ConstraintTrackingWorker
                return ConstraintTrackingWorker.i(worker)
            }
            10 -> {
                return (captured as Deferred<*>).await()
            }
            11 -> {
                return (captured as SessionCloser).closeJob.join()
            }
            12 -> {
                val holder = captured as CleanupTicketHolder
                if (CameraLog.isDebugEnabled("CXCP")) {
                    Objects.toString(holder)
                }
                val threads = holder.threads
                if (threads.closePolicy.shouldClose()) {
                    threads.executor().close()
                }
                val controller = holder.controller
                // Reuse a close that is already in progress instead of starting another one.
                val closing = synchronized(controller.lock) {
                    // A non-null closeSignal is returned as it is. Otherwise the job is cancelled,
                    // the callbacks and current are cleared, and a fresh signal is stored before
                    // onClosing runs.
                    val pending = controller.closeSignal
                    if (pending != null) {
                        CameraLog.warnAlreadyClosing()
                        pending
                    } else {
                        controller.job?.cancel()
                        controller.callbacks.clear()
                        controller.current = null
                        val signal = CompletableDeferred<Unit>()
                        controller.closeSignal = signal
                        controller.onClosing()
                        signal
                    }
                }
                // join returns when the signal completes, whichever caller created it.
                closing.join()
                return Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val useCases = captured as List<UseCaseHandle>
                val futures = useCases.map { FutureUtils.wrap(it.future()) }
                // Combines the future of every use case into one list built on a copy of the
                // mapped futures, using the direct executor.
                val combined = FutureList(ArrayList(futures), false, DirectExecutors.direct())
                return com.bumptech.glide.c_2.c(combined)
            }
            14 -> {
                val lease = captured as ConnectionLease
                try {
                    // Suspends until the connection's state flow emits a value that the predicate
                    // accepts.
                    lease.connection.state.first(StatePredicate(2, null, 2))
                } finally {
                    // The permit is released once the wait ends, whether the state matched or not.
                    lease.permit.release()
                }
                return Unit
            }
            15 -> {
                val monitor = captured as CameraStateMonitor
                monitor.events.collect(StateCollector(monitor, 2))
                return Unit
            }
            16 -> {
                (captured as DeferredRelease).ready.join()
                // Once ready completes, the block waits two more seconds before returning.
                delay(2000L)
                return Unit
            }
            else -> {
                val connection = captured as CameraConnection
                // OpenState yields a result that holds the connection. ClosingState and
                // ClosedState disconnect and carry their cause or reason. UnopenedState
                // disconnects and reports an unexpected state.
                return when (val state = connection.state.first(StatePredicate(2, null, 4))) {
                    is OpenState -> CameraOpenResult(connection, null, 2)
                    is ClosingState -> {
                        connection.disconnect()
                        CameraOpenResult(null, state.cause, 1)
                    }
                    is ClosedState -> {
                        connection.disconnect()
                        CameraOpenResult(null, state.reason, 1)
                    }
                    is UnopenedState -> {
                        connection.disconnect()
                        Failures.unexpected(state, "Unexpected CameraState: ")
                        // If Failures.unexpected returns normally, the block yields null.
                        null
                    }
                }
            }
        }
    }
}
