// Stand-in for the Kotlin runtime's SuspendLambda (the base of compiled suspend lambdas), written from its callers here.
// Kotlin, not Java: a Kotlin subclass sees resumeWith(Result) as implemented only when a Kotlin class implements it.
package ef

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspend lambda: each resume runs m, and a result that is not "suspended" (or a thrown failure)
 * goes on to the completion.
 */
abstract class h_2(arity: Int, completion: Continuation<*>?) : LambdaBase(arity, completion), cf.d_2, Function2<Any?, Any?, Any?> {
    /**
     * Kotlin's SuspendLambda throws for a null completion's context; this stub falls back to
     * EmptyCoroutineContext.
     */
    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    /** Runs a fresh copy bound to continuation p2 (of any kind), taking p1 as its argument: how kotlinx calls a block. */
    override fun invoke(p1: Any?, p2: Any?): Any? = (k(p2 as Continuation<*>, p1) as LambdaBase).m(Unit)

    /** The context, under the name the compiled lambdas read it by. */
    val o_2: CoroutineContext get() = context

    override fun resumeWith(result: Result<Any>) {
        var current = this
        // A failure reaches m as an xe.f_2, which p0.g.E throws again.
        var value: Any? = result.getOrElse { xe.f_2(it) }
        // Unlike Kotlin's loop, no frame's intercepted continuation is released here.
        while (true) {
            val next = current.completion
            val outcome: Result<Any?> = try {
                val out = current.m(value)
                if (out === COROUTINE_SUSPENDED) return
                Result.success(out)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (next is h_2) {
                current = next
                value = outcome.getOrElse { xe.f_2(it) }
            } else {
                next?.resumeWith(outcome)
                return
            }
        }
    }
}
