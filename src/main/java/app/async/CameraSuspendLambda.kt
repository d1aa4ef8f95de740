/*
 * Runs one of many coroutine bodies from a single class that implements a two-argument suspending
 * function, with caseIndex choosing which body runs. A call to invoke first goes through k, which
 * builds a fresh instance from the captured firstArg and secondArg and, for some cases, stores the
 * call's receiver in firstArg. It then starts that instance's m with Unit. Each body in m is a
 * small state machine: it sets state before a suspending call and returns COROUTINE_SUSPENDED, and
 * when it is resumed m runs again with the call's result and picks up at the matching branch. The
 * bodies edit and read a JavaDataStorage, forward to flows and collectors, register CameraManager
 * availability callbacks, and await jobs and deferred values.
 */
package app.async

import android.hardware.camera2.CameraManager
import android.os.Build
import ag.x_2
import bg.o0_2
import c7.o
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import t2.i
import t2.k0_2
import t2.z_2
import app.call2.a4_2
import app.support.permission.c2_2
import app.support.permission.m0
import app.support.permission.n2_2
import app.support.permission.t1_2
import app.support.permission.u_2
import app.support.permission.v1_2
import app.support.permission.w0_2
import y.e0_2
import y.y0_2
import yf.a0_2
import yf.d0_2
import yf.q_2
import yf.y_2
import z.e1_2
import z.j0_2
import z.j3_2
import z.r0_2
import z.v2_2
import z.w2_2
import z.x2_2
import z.y2_2
import z.z2_2

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects the body that runs.
 */
class CameraSuspendLambda(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, @JvmField val caseIndex: Int) : ef.h_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point inside the chosen body. It is 0 before the first call to m, and each body sets
     * it just before a suspending call. A value a body does not handle (for most bodies anything
     * above 1) throws "call to 'resume' before 'invoke' with coroutine".
     */
    @JvmField var state: Int = 0
    /**
     * Fixed when the object is built. In cases 4–7, 10, 12 and 20–23 it holds the captured object,
     * and k puts the call's receiver into firstArg instead.
     */
    @JvmField val secondArg: Any?
    @JvmField var firstArg: Any? = null

    /**
     * Leaves firstArg null. In k every case that uses this constructor assigns the receiver
     * afterwards, except case 13, which keeps firstArg null until its loop stores the current
     * block there.
     */
    constructor(arg0: Any?, completion: Continuation<Any?>?, caseIndex: Int) : this(null, arg0, completion, caseIndex)
    /**
     * Puts the function into firstArg and fixes caseIndex at 18. If the function is not an ef.h_2
     * instance, the cast throws ClassCastException.
     */
    constructor(function: Function1<Any?, Any?>, deferred: q_2, completion: Continuation<Any?>?) : this(function as ef.h_2, deferred, completion, 18)
    /**
     * Puts the block into firstArg and fixes caseIndex at 11. As with the case-18 constructor, the
     * block must be an ef.h_2 or the cast throws.
     */
    constructor(block: Function2<Any?, Any?, Any?>, data: t2.c_2, completion: Continuation<Any?>?) : this(block as ef.h_2, data, completion, 11)
    /**
     * Puts the source in firstArg and the list in secondArg, and fixes caseIndex at 15. This
     * argument order differs from the primary constructor.
     */
    constructor(source: w0_2, completion: Continuation<Any?>?, list: List<*>) : this(source, list, completion, 15)

    /**
     * Runs after state, secondArg and firstArg take their defaults, so firstArg ends up with the
     * constructor value and not its null initializer.
     */
    init {
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Builds a new instance for each call, so running a body never changes the state or fields of
     * the object that holds the captured arguments. Each branch casts the captured values to the
     * types its body expects, and a mismatch throws ClassCastException here, before any body runs.
     * Only the listed cases keep the receiver. Any index not matched, 24 or above, is built as
     * case 24.
     */
    override fun k(completion: Continuation<*>, receiver: Any?): Continuation<Unit?> {
        val continuation = completion as Continuation<Any?>
        val cont = when (caseIndex) {
            0 -> CameraSuspendLambda(firstArg as JavaDataStorage, secondArg as Function1<Any?, Any?>, continuation, 0)
            1 -> CameraSuspendLambda(firstArg as JavaDataStorage, secondArg as x2.d_2, continuation, 1)
            2 -> CameraSuspendLambda(firstArg as a0.a_2, secondArg, continuation, 2)
            3 -> CameraSuspendLambda(firstArg as c7.g, secondArg as x_2, continuation, 3)
            4 -> {
                val lambda = CameraSuspendLambda(secondArg as cg.e_2, continuation, 4)
                lambda.firstArg = receiver
                lambda
            }
            5 -> {
                val lambda = CameraSuspendLambda(secondArg as cg.f_2, continuation, 5)
                lambda.firstArg = receiver
                lambda
            }
            6 -> {
                val lambda = CameraSuspendLambda(secondArg as bg.h_2, continuation, 6)
                lambda.firstArg = receiver
                lambda
            }
            7 -> {
                val lambda = CameraSuspendLambda(secondArg as d7.c_2, continuation, 7)
                lambda.firstArg = receiver
                lambda
            }
            8 -> CameraSuspendLambda(firstArg as bg.g, secondArg as c2.a_2, continuation, 8)
            9 -> CameraSuspendLambda(firstArg as List<*>, secondArg as t.d_2, continuation, 9)
            10 -> {
                val lambda = CameraSuspendLambda(secondArg as List<*>, continuation, 10)
                lambda.firstArg = receiver
                lambda
            }
            // Goes through the typed constructor, which sets the index to 11 again.
            11 -> CameraSuspendLambda((firstArg as ef.h_2) as Function2<Any?, Any?, Any?>, secondArg as t2.c_2, continuation)
            12 -> {
                val lambda = CameraSuspendLambda(secondArg as z_2, continuation, 12)
                lambda.firstArg = receiver
                lambda
            }
            // Case 13 ignores the receiver. Its loop later uses firstArg to hold the block between
            // suspensions.
            13 -> CameraSuspendLambda(secondArg as g7.i, continuation, 13)
            14 -> CameraSuspendLambda(firstArg as t1_2, secondArg as m0, continuation, 14)
            15 -> CameraSuspendLambda(firstArg as w0_2, continuation, secondArg as List<*>)
            16 -> CameraSuspendLambda(firstArg as u6.i, secondArg as v.g, continuation, 16)
            17 -> CameraSuspendLambda(firstArg as List<*>, secondArg as v1_2, continuation, 17)
            // Goes through the typed constructor, which sets the index to 18 again.
            18 -> CameraSuspendLambda((firstArg as ef.h_2) as Function1<Any?, Any?>, secondArg as q_2, continuation)
            19 -> CameraSuspendLambda(firstArg as n2_2, secondArg as ArrayList<*>, continuation, 19)
            20 -> {
                val lambda = CameraSuspendLambda(secondArg as g7.i, continuation, 20)
                lambda.firstArg = receiver
                lambda
            }
            21 -> {
                val lambda = CameraSuspendLambda(secondArg as z.k0_2, continuation, 21)
                lambda.firstArg = receiver
                lambda
            }
            22 -> {
                val lambda = CameraSuspendLambda(secondArg as r0_2, continuation, 22)
                lambda.firstArg = receiver
                lambda
            }
            23 -> {
                val lambda = CameraSuspendLambda(secondArg as v2_2, continuation, 23)
                lambda.firstArg = receiver
                lambda
            }
            else -> CameraSuspendLambda(firstArg as bg.g, secondArg as j3_2, continuation, 24)
        } as Continuation<kotlin.Unit?>
        return cont
    }

    /**
     * Runs the selected body from its current state. invoke calls it once with Unit, and each
     * resume calls it again with the value the awaited call produced. Each branch passes that
     * value to p0.g.E before using it. Returning COROUTINE_SUSPENDED tells the caller the body
     * will continue later through another call to m.
     */
    override fun m(input: Any?): Any? {
        var result = input
        // Compared by identity (===) against each call's return value to tell a suspension from a
        // finished call.
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                val storage = firstArg as JavaDataStorage
                // Shared flag that guards edit. Every exit from this body clears it, whether by
                // normal return, a failing store call, a failing resume or a failed cast, so a
                // failure never leaves it set. While the body is suspended the flag stays true.
                val inEdit = storage.inEdit
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // A nested edit() on the same thread would deadlock.
                        if (inEdit.get() == true) {
                            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        }
                        // Set before the store call, so a re-entrant edit during the transform
                        // sees true and throws.
                        inEdit.set(true)
                        try {
                            val store = storage.dataStore
                            // The caller's block is wrapped in EditTransformLambda and then in
                            // x2.c_2 before it reaches store.t. The value store.t finishes with
                            // becomes the returned preferences.
                            val transform = EditTransformLambda(secondArg as Function1<Any?, Any?>, null, 0)
                            // Set before the call, so a resume after suspension lands in branch 1,
                            // not in the re-entrancy check.
                            state = 1
                            result = store.t(x2.c_2(transform, null, 1), this)
                            if (result === suspended) return suspended
                        } catch (e: Throwable) {
                            inEdit.set(false)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            // A failed resume also clears the flag before rethrowing.
                            p0.g.E(result)
                        } catch (e: Throwable) {
                            inEdit.set(false)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A non-x2.b_2 result throws here, but only after the flag is cleared.
                val preferences = try {
                    result as x2.b_2
                } catch (e: Throwable) {
                    inEdit.set(false)
                    throw e
                }
                inEdit.set(false)
                return preferences
            }
            1 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // Takes the data source from the store's o_2, which must be a t2.f_2, and
                        // suspends on o0_2.l to get one preferences value.
                        val data = ((firstArg as JavaDataStorage).dataStore.o_2 as t2.f_2).data
                        state = 1
                        result = o0_2.l(data, this)
                        if (result === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val preferences = result as x2.b_2?
                if (preferences != null) {
                    val key = secondArg as x2.d_2
                    var value = preferences.a.get(key)
                    // Byte arrays are copied so that a caller who changes the returned array
                    // cannot change the stored one.
                    if (value is ByteArray) {
                        value = value.copyOf()
                    }
                    // For example, a key holding 5L returns 5L, while a missing key, or a null
                    // preferences object, goes on to return -1L.
                    if (value != null) {
                        return value
                    }
                }
                // Missing keys read as -1.
                return -1L
            }
            2 -> {
                // Read once before the state switch, because both branches need the same captured
                // value.
                val value = secondArg
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        Objects.toString(value)
                        // The callback comes from the a0.a_2 field c and must itself be a
                        // CameraSuspendLambda. It runs with this body as its continuation, and its
                        // result is ignored apart from suspension.
                        val callback = (firstArg as a0.a_2).c as CameraSuspendLambda
                        state = 1
                        if (callback.invoke(value, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        state = 1
                        // Suspends on a0_2.i with 1000L. Only after that call completes does the
                        // body send c7.b_2(7) to the x_2 stored in secondArg.
                        if (a0_2.i(1000L, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                x6.j_2.b()
                o.a
                (secondArg as x_2).l(c7.b_2(7))
                return Unit
            }
            4 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // The receiver is the x_2 passed to invoke, and it is handed to the
                        // captured collector's c.
                        val scope = firstArg as x_2
                        val collector = secondArg as cg.e_2
                        state = 1
                        if (collector.c(scope, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // The receiver is used as the collector, and the captured cg.f_2 is what
                        // gets collected.
                        val collector = firstArg as bg.h_2
                        val flow = secondArg as cg.f_2
                        state = 1
                        if (flow.f(collector, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // The receiver is passed unchanged, possibly null, as the value given to
                        // the captured collector's j.
                        val value = firstArg
                        val collector = secondArg as bg.h_2
                        state = 1
                        if (collector.j(value, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            7 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val scope = firstArg as x_2
                        val controller = secondArg as d7.c_2
                        // A fresh listener is built for each body run and added to the tracker's
                        // set under the tracker's lock c.
                        val listener = d7.b_2(controller, scope)
                        val tracker = controller.a
                        synchronized(tracker.c) {
                            if (tracker.d.add(listener)) {
                                // The first listener starts tracking.
                                if (tracker.d.size == 1) {
                                    tracker.e = tracker.a()
                                    x6.j_2.b()
                                    e7.g.a
                                    Objects.toString(tracker.e)
                                    tracker.c()
                                }
                                // When controller.e accepts tracker.e, the scope gets c7.b_2
                                // wrapping controller.d(); otherwise it gets c7.a_2.a.
                                val current = if (controller.e(tracker.e)) c7.b_2(controller.d()) else c7.a_2.a
                                scope.l(current)
                            }
                        }
                        // Built from the same controller and listener that were just added, then
                        // handed to u_2.e with the scope. The body suspends there until u_2.e
                        // completes.
                        val unregister = d7.a_2(secondArg as d7.c_2, 0, listener)
                        state = 1
                        if (u_2.e(scope, unregister, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val flow = firstArg as bg.g
                        // Wraps the captured c2.a_2 in p6.a_2 with 0 and passes it to flow.b. Case
                        // 24 uses the same pattern with 3.
                        val collector = p6.a_2(secondArg as c2.a_2, 0)
                        state = 1
                        if (flow.b(collector, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            9 -> {
                // Read before the state switch, so every resume point can reach the controller.
                val controller = (secondArg as t.d_2).c
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val jobs = firstArg as List<*>
                        state = 1
                        // Awaits the job list first. States then go 1 after the list, 2 after the
                        // first controller job and 3 after the second.
                        if (a0_2.s(jobs, this) === suspended) return suspended
                    }
                    // Both resume points share this branch, and the state check below chooses the
                    // next step. From 1 it starts the first job; from 2 it skips straight to the
                    // second.
                    1, 2 -> p0.g.E(result)
                    3 -> {
                        p0.g.E(result)
                        f0.d_2.o("CXCP")
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // State 2 resumes after the first job has finished.
                if (state != 2) {
                    f0.d_2.o("CXCP")
                    // c2_2.d is called with 0 and then with 2, always in that order, and each
                    // returned job is awaited with A before the next one is created.
                    val firstJob = c2_2.d(controller, 0, 6)
                    state = 2
                    if (firstJob.A(this) === suspended) return suspended
                }
                val secondJob = c2_2.d(controller, 2, 6)
                state = 3
                // If this call does not suspend, the body finishes inline. Otherwise it returns
                // through branch 3.
                if (secondJob.A(this) === suspended) return suspended
                f0.d_2.o("CXCP")
                return Unit
            }
            10 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // The receiver, cast to t2.i, and the captured list are passed together to
                        // zg.h_2.a.
                        val target = firstArg as i
                        val items = secondArg as List<*>
                        state = 1
                        if (zg.h_2.a(items, target, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            11 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val block = firstArg as ef.h_2
                        // Calls the block with the b field of the captured t2.c_2. The block's
                        // result, or the value it later resumes with, is returned as this body's
                        // result.
                        val value = (secondArg as t2.c_2).b
                        state = 1
                        result = (block as Function2<Any?, Any?, Any?>).invoke(value, this)
                        if (result === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            12 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // The receiver must be a k0_2. It is passed with the captured z_2 to the
                        // static z_2.b.
                        val value = firstArg as k0_2
                        val target = secondArg as z_2
                        state = 1
                        if (z_2.b(target, value, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            13 -> {
                // The owner's q field holds a ke.a_2 whose AtomicInteger o_2 is shared, and each
                // handled item decrements it once. A count that is not positive at the start
                // throws "Check failed.".
                val owner = secondArg as g7.i
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        if (((owner.q as ke.a_2).o_2 as AtomicInteger).get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    // Resumed after receiving. The result is the received item and firstArg holds
                    // the block saved before the receive. firstArg is cleared before the block
                    // runs, so the block is not kept across the next suspension.
                    1 -> {
                        val block = firstArg as CameraSuspendLambda
                        p0.g.E(result)
                        firstArg = null
                        state = 2
                        if (block.invoke(result, this) === suspended) return suspended
                        // Worked case: with the count at 2, the first handled item brings it to 1
                        // and the loop continues; the second brings it to 0 and the body returns
                        // Unit.
                        if (((owner.q as ke.a_2).o_2 as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    2 -> {
                        p0.g.E(result)
                        if (((owner.q as ke.a_2).o_2 as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Receives and handles items until the counter reaches zero.
                while (true) {
                    // Called at the top of every pass, before the next receive, with the value of
                    // g() on the owner's y_2.
                    a0_2.j((owner.n as y_2).g())
                    val block = owner.o as CameraSuspendLambda
                    val channel = owner.p as ag.j_2
                    // Stored in firstArg because the local block variable does not survive a
                    // suspension, and branch 1 reads it back from there.
                    firstArg = block
                    state = 1
                    val item = channel.E(this)
                    if (item === suspended) {
                        // A suspension here, or at the block call, leaves the loop and returns
                        // COROUTINE_SUSPENDED from the end of the body.
                        break
                    }
                    firstArg = null
                    state = 2
                    if (block.invoke(item, this) === suspended) {
                        break
                    }
                    if (((owner.q as ke.a_2).o_2 as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
                return suspended
            }
            14 -> {
                // Read before the state switch, so the same session is passed to m0.f.c after its
                // job p has been awaited.
                val session = firstArg as t1_2
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val job = session.p
                        state = 1
                        if (job.A(this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (secondArg as m0).f.c(session)
                return Unit
            }
            15 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // Gets a deferred from w0_2.m(source) for the captured list, awaits it
                        // through q_2.x, and returns its value.
                        val deferred = w0_2.m(firstArg as w0_2).h(secondArg as List<*>)
                        state = 1
                        result = (deferred as q_2).x(this)
                        if (result === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            16 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        // The pipe's lock c guards both the d check and the read of the handler
                        // from pipe.a.w. A set d throws "Check failed." and a null handler throws
                        // "Required value was null.", and both happen after state is already 1.
                        val pipe = (firstArg as u6.i).p as y.x_2
                        val config = (secondArg as v.g).a
                        state = 1
                        val handler = synchronized(pipe.c) {
                            if (pipe.d) {
                                throw IllegalStateException("Check failed.")
                            }
                            (pipe.a.w.get() as d0.a_2).d
                        }
                        if (handler == null) {
                            throw IllegalStateException("Required value was null.")
                        }
                        // The config passed in is the captured request's a field. The response the
                        // handler produces is read after the optional description block.
                        result = handler.a(config, this)
                        if (result === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val request = secondArg as v.g
                val response = result as e0_2
                if (f0.d_2.o("CXCP")) {
                    val groups = request.a.b as Iterable<y.z_2>
                    val descriptions = groups.map { group ->
                        (group.a as Iterable<y0_2>).map { output ->
                            "size=" + output.a + ", format=" + y.l1_2.b(output.b) + ", dynamicRangeProfile" + output.e
                        }
                    }
                    Objects.toString(request.a.g_2)
                    descriptions.toString()
                }
                // For example, a response whose a is 1 returns true, and any other value returns
                // false.
                return response.a == 1
            }
            17 -> {
                val session = secondArg as v1_2
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        if (f0.d_2.o("CXCP")) {
                            Objects.toString(session)
                        }
                        val deferreds = firstArg as List<*>
                        state = 1
                        // Awaits every deferred in the captured list through a0_2.e. The result
                        // must be a List, or the cast below throws.
                        result = a0_2.e(deferreds, this)
                        if (result === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result as List<*>
                if (f0.d_2.o("CXCP")) {
                    Objects.toString(session)
                }
                return result
            }
            18 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val block = firstArg as ef.h_2
                        state = 1
                        // The block runs with only this continuation. Its result must be a d0_2
                        // and is passed with the captured q_2 to m6.a_2.F.
                        result = (block as Function1<Any?, Any?>).invoke(this)
                        if (result === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                m6.a_2.F(result as d0_2, secondArg as q_2)
                return Unit
            }
            19 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val source = firstArg as n2_2
                        state = 1
                        // Awaits an iterable of d0_2 values from source.c.
                        result = source.c(this)
                        if (result === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val targets = secondArg as ArrayList<*>
                (result as Iterable<*>).forEachIndexed { index, deferred ->
                    m6.a_2.F(deferred as d0_2, targets[index] as q_2)
                }
                return Unit
            }
            20 -> {
                val owner = secondArg as g7.i
                val threads = owner.o as b0.u_2
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val scope = firstArg as x_2
                        // The callback wraps the receiver scope, and the CameraManager comes from
                        // the owner's n provider.
                        val callback = z.x_2(scope)
                        val manager = (owner.n as we.a_2).get() as CameraManager
                        // The Executor overload of registerAvailabilityCallback exists from API 28
                        // (P). For example, SDK 27 takes the older path, which passes threads.a().
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val executor = threads.j.value as Executor
                            manager.registerAvailabilityCallback(executor, callback)
                        } else {
                            manager.registerAvailabilityCallback(callback, threads.a())
                        }
                        // Built with the same manager and callback, then given to u_2.e with the
                        // scope. The body suspends there until u_2.e completes.
                        val unregister = a4_2(manager, 18, callback)
                        state = 1
                        if (u_2.e(scope, unregister, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            21 -> {
                val source = secondArg as z.k0_2
                val threads = source.n
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val scope = firstArg as x_2
                        // The same pattern as case 20, but both the manager and the thread source
                        // come from the captured z.k0_2. The API 28+ path uses its g field as the
                        // executor.
                        val callback = j0_2(scope, source)
                        val sdk = Build.VERSION.SDK_INT
                        val manager = source.p
                        if (sdk >= Build.VERSION_CODES.P) {
                            manager.registerAvailabilityCallback(threads.g, callback)
                        } else {
                            manager.registerAvailabilityCallback(callback, threads.a())
                        }
                        // Pairs the source itself, not the manager, with the callback.
                        val unregister = a4_2(source, 19, callback)
                        state = 1
                        if (u_2.e(scope, unregister, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            22 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val scope = firstArg as x_2
                        val callback = j0_2(secondArg as r0_2, scope)
                        val manager = (secondArg as r0_2).a_3.get() as CameraManager
                        // This case always uses the overload that takes the second argument from
                        // the b field's a(), whatever the SDK level.
                        manager.registerAvailabilityCallback(callback, (secondArg as r0_2).b.a())
                        val source = secondArg as r0_2
                        // Only the read of g_2 happens under lock f. The emit below runs outside
                        // the lock.
                        val cached = synchronized(source.f) {
                            source.g_2
                        }
                        val fallbackSource = secondArg as r0_2
                        // Emit the cached list if present, otherwise query it now.
                        if (cached != null) {
                            r0_2.e(scope, cached)
                        } else {
                            // Queried only when nothing is cached. A null result emits nothing,
                            // and the body still goes on to wait with the unregister object.
                            val list = fallbackSource.d()
                            if (list != null) {
                                r0_2.e(scope, list)
                            }
                        }
                        val unregister = a4_2(manager, 20, callback)
                        state = 1
                        if (u_2.e(scope, unregister, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            23 -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val event = firstArg as e1_2
                        // Dispatches on the event's concrete type: z2_2 goes to g, w2_2 to d, y2_2
                        // to f and x2_2 to e. Any other e1_2 throws NoWhenBranchMatchedException
                        // after state is already 1.
                        val handler = secondArg as v2_2
                        state = 1
                        val step = when (event) {
                            is z2_2 -> handler.g(event, this)
                            is w2_2 -> handler.d(event, this)
                            is y2_2 -> handler.f(event, this)
                            is x2_2 -> handler.e(event, this)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (step === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (state) {
                    0 -> {
                        p0.g.E(result)
                        val flow = firstArg as bg.g
                        // Covers index 24 and every higher index, collecting with the captured
                        // j3_2 wrapped by p6.a_2 with 3.
                        val collector = p6.a_2(secondArg as j3_2, 3)
                        state = 1
                        if (flow.b(collector, this) === suspended) return suspended
                    }
                    1 -> p0.g.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

    /**
     * Each call goes through k, so the body always starts at state 0 on a fresh instance. Unit is
     * the first value m receives, and the return value is the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val controller = k(completion as Continuation<*>, receiver) as CameraSuspendLambda
        return controller.m(Unit)
    }

}
