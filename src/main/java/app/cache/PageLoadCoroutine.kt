/*
 * Loads one page for a session as a three-step suspendable state machine. It waits for a count
 * from the owner's countSource, asks the session's RequestProcessor to load the page at index with
 * that count, and hands the loaded value to the completer. The saved fields keep the completer,
 * session and index across suspensions, so a resume can continue where it stopped.
 */
package app.cache

import continuations.Resumable
import errors.CoroutineErrors
import callbacks.BinaryFunction
import futures.Receiver
import lambdas.SuspendBlock
import results.Results
import session.RequestProcessor
import session.SessionHandle
import suspension.SuspendMarker

class PageLoadCoroutine(
    val completer: Receiver,
    continuation: Resumable,
    val session: SessionHandle,
    val index: Int,
    val owner: CacheSession
) : SuspendBlock(2, continuation), BinaryFunction {
    var savedCompleter: Receiver? = null
    var label = 0
    var savedSession: SessionHandle? = null
    var savedIndex = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(continuation as Resumable, scope) as PageLoadCoroutine).invokeSuspend(Unit)

    override fun create(continuation: Resumable, value: Any?): Resumable =
        PageLoadCoroutine(completer, continuation, session, index, owner)

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val label = this.label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val receiver: Receiver?
        val position: Int
        val handle: SessionHandle?
        if (label != 0) {
            if (label != 1) {
                // Label 2 means the load suspended; its result arrives here and goes straight to
                // the saved completer.
                if (label == 2) {
                    val pending = this.savedCompleter
                    Results.throwOnFailure(value)
                    pending!!.set(value)
                    return Unit
                }
                CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // With label already 1, a suspended await resumes here with the count as the result,
            // and the other inputs are restored from the saved fields.
            position = this.savedIndex
            handle = this.savedSession
            receiver = this.savedCompleter
            Results.throwOnFailure(value)
        } else {
            Results.throwOnFailure(value)
            val countSource = owner.countSource
            receiver = completer
            this.savedCompleter = receiver
            handle = session
            this.savedSession = handle
            position = index
            this.savedIndex = position
            this.label = 1
            value = countSource.awaitCount(this)
            if (value === suspended) {
                return suspended
            }
        }
        // The count may arrive as any Number and is truncated to Int; for example, 3L becomes 3.
        val count = (value as Number).toInt()
        this.savedCompleter = receiver
        // Label 2 needs only the completer, so the saved session is dropped before loading.
        this.savedSession = null
        this.label = 2
        value = (handle!!.loader.value as RequestProcessor).load(position, count)
        if (value === suspended) {
            return suspended
        }
        receiver!!.set(value)
        return Unit
    }
}
