/*
 * Runs one of two close routines for a CacheHost as a suspendable state machine, chosen by kind.
 * Kind 0 marks the host's tracker closed with a CameraError and publishes that state under the
 * tracker lock, then waits on the host's close signal. Kind 1 only waits on that signal and then
 * cancels the host's scope. Each run starts at label 0 through invoke, and a resume after
 * suspension re-enters invokeSuspend with label 1.
 */
package app.cache

import camera.CameraError
import camera.Logs
import cameraimpl.CameraState
import continuations.Resumable
import errors.CoroutineErrors
import callbacks.BinaryFunction
import lambdas.SuspendBlock
import results.Results
import scopes.Scopes
import suspension.SuspendMarker

class CacheCloseCoroutine : SuspendBlock, BinaryFunction {
    /**
     * Resume point: 0 before the first step and 1 once closeSignal.await has been called; any
     * other value is rejected.
     */
    var label = 0
    val kind: Int
    val host: CacheHost

    constructor(host: CacheHost, continuation: Resumable, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.host = host
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val resumable = continuation as Resumable
        return when (kind) {
            // Both kinds build a fresh instance for the given continuation, carrying the same host
            // and kind, and run it from label 0.
            0 -> (create(resumable, scope) as CacheCloseCoroutine).invokeSuspend(Unit)
            else -> (create(resumable, scope) as CacheCloseCoroutine).invokeSuspend(Unit)
        }
    }

    override fun create(continuation: Resumable, value: Any?): Resumable = when (kind) {
        0 -> CacheCloseCoroutine(host, continuation, 0)
        else -> CacheCloseCoroutine(host, continuation, 1)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.kind) {
            0 -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val tracker = this.host.tracker
                    val error = CameraError(8)
                    // The closed check under the lock makes the state change and publish happen
                    // once per tracker, however many kind-0 runs occur; later runs skip straight
                    // to waiting.
                    synchronized(tracker.lock) {
                        if (!tracker.closed) {
                            Logs.trace("CXCP")
                            tracker.closed = true
                            val state = CameraState.CLOSED
                            tracker.state = state
                            tracker.error = error
                            tracker.publish(state, error)
                            tracker.pending = null
                        }
                    }
                    val closeSignal = this.host.closeSignal
                    // Label is set to 1 before awaiting so that, if await returns the suspended
                    // marker, the later resume lands in the label-1 branch and finishes with Unit.
                    this.label = 1
                    if (closeSignal.await(this) === outcome) {
                        return outcome
                    }
                }
                outcome = Unit
                return outcome
            }

            else -> {
                val host = this.host
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val closeSignal = host.closeSignal
                    this.label = 1
                    if (closeSignal.await(this) === outcome) {
                        return outcome
                    }
                }
                // Cancellation happens only after the close signal has completed, never on the
                // path that returns the suspended marker.
                Scopes.cancelScope(host.scopeOwner.scope)
                outcome = Unit
                return outcome
            }
        }
    }
}
