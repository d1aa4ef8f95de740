/*
 * Hosts twenty separate suspend bodies in one continuation class and picks one by caseIndex, which
 * the constructors fix and k copies into each fresh instance. A run starts at h, which asks k for
 * a new instance bound to the given continuation and receiver, then calls m with Unit. m
 * dispatches on caseIndex and then on state, a resume label that is set before each call that may
 * return COROUTINE_SUSPENDED. The next m call, with the resumed value, then continues just after
 * that call. Between suspensions, captured values and the locals that must survive are kept in
 * second and p_block, while arg stays fixed.
 */
package app.async

import ag.o
import ag.t_2
import ag.x_2
import ag.z_2
import android.app.Activity
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import bg.a1_2
import bg.f0_2
import bg.n0_2
import bg.o0_2
import bg.q0_2
import bg.r0_2
import bg.t0
import bg.u0_2
import bg.v0_2
import bg.y0_2
import c7.n_2
import cg.k_2
import cg.u_2
import ef.h_2
import f0.b1_2
import app.cloud.upload.q_2
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import l0.s0_2
import callbacks.p_2
import p1.i
import app.cache.CameraPresenceMonitor as e0_2
import t2.j0_2
import t2.k0_2
import t2.l0_2
import t2.m_2
import app.support.permission.v1_2
import app.support.permission.w0_2
import app.support.permission.z1_2
import x6.s_2
import y6.a0_2
import yf.d0_2
import yf.y_2
import z.k1_2
import z.w_2
import z.x2_2

/**
 * Suspend block whose body is chosen by [caseIndex]; the captured values are kept in
 * [second], [p_block] and [arg].
 */
class SuspendBlock2 : h_2, p_2 {
    /**
     * Resume label for m. It is 0 on a fresh instance and afterwards holds the number of the
     * suspension point last passed. Every case reports any label it does not know with the
     * resume-before-invoke message and returns null.
     */
    @JvmField var state: Int = 0
    /**
     * Selects the body m runs and the copy rule k applies. Any value other than 0 to 18 runs the
     * final else body, and k copies such an instance with 19.
     */
    @JvmField val caseIndex: Int
    /**
     * Captured value set once by a constructor and passed unchanged into every copy. Each case
     * casts it to the type its body needs.
     */
    @JvmField val arg: Any?
    @JvmField var p_block: Any? = null
    /**
     * Holds a captured value, the receiver passed to k, or a local parked across a suspension,
     * depending on caseIndex.
     */
    @JvmField var second: Any? = null

    /**
     * Builds a case 15 instance: p_block is the block to run and arg is the completer that
     * receives its outcome.
     */
    constructor(p_block: p_2?, arg: i?, value: cf.d_2?) : super(2, value) {
        caseIndex = 15
        this.p_block = p_block
        this.arg = arg
    }

    constructor(p_block: Any?, arg: Any?, value: cf.d_2?, caseIndex: Int) : super(2, value) {
        this.caseIndex = caseIndex
        this.p_block = p_block
        this.arg = arg
    }

    /**
     * Used by cases 0, 4, 6, 16 and 18, whose three captured values arrive here rather than
     * through the receiver.
     */
    constructor(second: Any?, p_block: Any?, arg: Any?, value: cf.d_2?, caseIndex: Int) : super(2, value) {
        this.caseIndex = caseIndex
        this.second = second
        this.p_block = p_block
        this.arg = arg
    }

    /**
     * Used by cases 2, 10, 14 and 17, which take only arg up front. Their receiver or saved locals
     * are written to p_block and second later.
     */
    constructor(arg: Any?, value: cf.d_2?, caseIndex: Int) : super(2, value) {
        this.caseIndex = caseIndex
        this.arg = arg
    }

    /**
     * Builds a case 11 instance with the store in p_block and the update block in arg.
     */
    constructor(store: t2.z_2?, block: p_2?, value: cf.d_2?) : super(2, value) {
        caseIndex = 11
        this.p_block = store
        this.arg = block
    }

    /**
     * Builds a case 12 or 13 instance, with the w0_2 in second and that case's two inputs in
     * p_block and arg.
     */
    constructor(second: w0_2?, value: cf.d_2?, p_block: Any?, arg: Any?, caseIndex: Int) : super(2, value) {
        this.caseIndex = caseIndex
        this.second = second
        this.p_block = p_block
        this.arg = arg
    }

    override fun h(p1: Any?, p2: Any?): Any? {
        // Each invocation runs on a fresh copy from k, so state starts at 0 and concurrent
        // invocations never share resume points. Unit is the first value passed to m.
        return (k(p2 as cf.d_2, p1) as SuspendBlock2).m(Unit)
    }

    /**
     * Returns a new instance with the same caseIndex and captured values, bound to the
     * continuation value. The receiver x goes into second for cases 1, 3, 5, 7, 8, 9, 11 and 15
     * and into p_block for cases 2 and 10. All other cases ignore it. Example: a case 2 copy keeps
     * arg and stores x in p_block, which m later reads as the scope.
     */
    override fun k(value: cf.d_2?, x: Any?): cf.d_2 {
        when (caseIndex) {
            0 -> return SuspendBlock2(second, p_block, arg, value, 0)
            1 -> {
                val copy = SuspendBlock2(p_block, arg, value, 1)
                copy.second = x
                return copy
            }
            2 -> {
                val copy = SuspendBlock2(arg, value, 2)
                copy.p_block = x
                return copy
            }
            3 -> {
                val copy = SuspendBlock2(p_block, arg, value, 3)
                copy.second = x
                return copy
            }
            4 -> return SuspendBlock2(second, p_block, arg, value, 4)
            5 -> {
                val copy = SuspendBlock2(p_block, arg, value, 5)
                copy.second = x
                return copy
            }
            6 -> return SuspendBlock2(second, p_block, arg, value, 6)
            7 -> {
                val copy = SuspendBlock2(p_block, arg, value, 7)
                copy.second = x
                return copy
            }
            8 -> {
                val copy = SuspendBlock2(p_block, arg, value, 8)
                copy.second = x
                return copy
            }
            9 -> {
                val copy = SuspendBlock2(p_block, arg, value, 9)
                copy.second = x
                return copy
            }
            10 -> {
                val copy = SuspendBlock2(arg, value, 10)
                copy.p_block = x
                return copy
            }
            11 -> {
                val copy = SuspendBlock2(p_block as t2.z_2, arg as p_2, value)
                copy.second = x
                return copy
            }
            12 -> return SuspendBlock2(second as w0_2, value, p_block, arg, 12)
            13 -> return SuspendBlock2(second as w0_2, value, p_block, arg, 13)
            14 -> return SuspendBlock2(arg, value, 14)
            15 -> {
                val copy = SuspendBlock2(p_block as p_2, arg as i, value)
                copy.second = x
                return copy
            }
            16 -> return SuspendBlock2(second, p_block, arg, value, 16)
            17 -> return SuspendBlock2(arg, value, 17)
            18 -> return SuspendBlock2(second, p_block, arg, value, 18)
            else -> return SuspendBlock2(second, p_block, arg, value, 19)
        }
    }

    /**
     * Runs one step of the body for caseIndex, starting from the label in state. p is the value a
     * suspended call resumed with, or Unit on the first call from h. Returning COROUTINE_SUSPENDED
     * means the body paused and m will be called again with that call's result.
     */
    override fun m(p: Any?): Any? {
        val suspended = df.a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        // Takes the data store from the JavaDataStorage in second and runs a block
                        // built from p_block and the Long in arg through its t call. The resumed
                        // value is returned as the result.
                        val runner = (second as JavaDataStorage).dataStore
                        val block = k1_2(p_block as x2.d_2, arg as Long, null, 2)
                        // The label is set before the call, so if the call suspends it resumes in
                        // branch 1, which returns the resumed value unchanged.
                        state = 1
                        return runner.t(x2.c_2(block, null, 1), this)
                    }
                    1 -> {
                        p0.g.E(p)
                        return p
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Sends arg through the z_2 in p_block and wraps the outcome in ag.q_2. The value is
            // Unit when the send completes, or an o built from the caught failure when it throws.
            1 -> {
                var value: Any? = Unit
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    outcome = try {
                        p0.g.E(p)
                        Unit
                    } catch (e: Throwable) {
                        xe.f_2(e)
                    }
                } else {
                    p0.g.E(p)
                    val sender = p_block as z_2
                    outcome = try {
                        // The label is set inside the try, so a suspended send resumes at label 1.
                        // There a failure on resume is caught and wrapped the same way as a direct
                        // throw.
                        state = 1
                        if (sender.m(this, arg) == suspended) {
                            return suspended
                        }
                        Unit
                    } catch (e: Throwable) {
                        xe.f_2(e)
                    }
                }
                // A failed send is reported as a closed result
                if (outcome is xe.f_2) {
                    value = o(xe.g.a(outcome))
                }
                // A successful send wraps Unit, and a failed one wraps the o built above instead.
                return ag.q_2(value)
            }

            // Loops while the scope in p_block stays active. Each round selects between the
            // owner's e channel and the job currently held in active.n. Whenever no job is held,
            // it starts the first item of owner.f as a new job. Any failure other than
            // CancellationException is handed to a0.a_2.b and then rethrown.
            2 -> {
                val owner = arg as a0.a_2
                val pending = owner.f as ye.g
                // The block yields the failure to report: null for a normal end or a cancellation,
                // or the caught throwable for anything else.
                val failure: Throwable? = run block@{
                    val scope: y_2
                    val active: pf.q_2
                    if (state != 0) {
                        if (state != 1) {
                            vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Resuming after a select: the scope and the holder of the running job
                        // were parked in p_block and second before suspending.
                        active = second as pf.q_2
                        scope = p_block as y_2
                        try {
                            p0.g.E(p)
                        } catch (e: CancellationException) {
                            return@block null
                        } catch (e: Throwable) {
                            return@block e
                        }
                        // The next pending item starts only when active.n holds no job. If the
                        // launched job is already cancelled, the item stays queued and the run
                        // block ends with null.
                        if (!pending.isEmpty() && active.n == null) {
                            val next = pending.first()
                            val job = yf.a0_2.d(scope, null, CameraSuspendLambda(owner, next, null, 2), 3)
                            if (job.isCancelled()) {
                                Objects.toString(next)
                                return@block null
                            }
                            // The item leaves the queue only after its job has started without
                            // being cancelled.
                            pending.removeFirst()
                            active.n = job
                        }
                    } else {
                        p0.g.E(p)
                        scope = p_block as y_2
                        // On first entry, a fresh holder is created with no running job.
                        active = pf.q_2()
                    }
                    // yf.a0_2.r is checked on the scope at the top of each round; when it returns
                    // false the loop ends and the block yields null.
                    while (yf.a0_2.r(scope)) {
                        val selected = try {
                            val select = gg.c_2(Objects.requireNonNull(o_2))
                            select.f((owner.e as ag.j_2).s(), HandlerBlock(owner, null, 1))
                            val running = active.n as d0_2?
                            if (running != null) {
                                // A second select clause, with a handler bound to active, is added
                                // only while a job is held.
                                select.f(running.f(), b0.o(active, null, 0))
                            }
                            // Scope, holder and label are stored before selecting so that resuming
                            // at label 1 can restore them.
                            p_block = scope
                            second = active
                            state = 1
                            if (gg.c_2.s.get(select) is gg.a_2) select.c(this) else select.d(this)
                        } catch (e: CancellationException) {
                            return@block null
                        } catch (e: Throwable) {
                            return@block e
                        }
                        if (selected == suspended) {
                            return suspended
                        }
                        // Same start-next check as on resume, for rounds whose select returned
                        // without suspending.
                        if (!pending.isEmpty() && active.n == null) {
                            val next = pending.first()
                            val job = yf.a0_2.d(scope, null, CameraSuspendLambda(owner, next, null, 2), 3)
                            if (job.isCancelled()) {
                                Objects.toString(next)
                                return@block null
                            }
                            pending.removeFirst()
                            active.n = job
                        }
                    }
                    null
                }
                // The owner is told the outcome on each exit from the run block, before any
                // rethrow.
                a0.a_2.b(owner, failure)
                if (failure != null) {
                    throw failure
                }
                return null
            }

            // Handles one q0_2 command by its ordinal. Ordinal 0 collects the upstream flow in
            // p_block into the shared n0_2, and 1 does nothing. Ordinal 2 updates shared under its
            // lock, and any other ordinal goes to vc.a_2.k with null returned.
            3 -> {
                val shared = arg as n0_2
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val command = (second as q0_2).ordinal
                        if (command == 0) {
                            val upstream = p_block as bg.g
                            state = 1
                            if (upstream.b(shared, this) == suspended) {
                                return suspended
                            }
                        } else if (command != 1) {
                            if (command != 2) {
                                vc.a_2.k()
                                return null
                            }
                            synchronized(shared) {
                                // The update runs while holding shared's monitor, so all four
                                // arguments come from one read of o(), x, w and y. Example: with
                                // o() = 10, x = 2 and y = 3, the arguments are 12, w, 12 and 15.
                                shared.u(shared.o() + shared.x, shared.w, shared.o() + shared.x, shared.o() + shared.x + shared.y)
                            }
                        }
                    }
                    1 -> p0.g.E(p)
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Starts collecting upstream into shared according to the v0_2 in second. r0_2.a
            // collects at once, and r0_2.b first waits via o0_2.j on shared's subscriptions before
            // collecting. Any other value builds a stream of commands from the subscriptions and
            // sends each distinct one to a case 3 block.
            4 -> {
                val upstream = p_block as bg.g
                val shared = arg as n0_2
                if (state != 0) {
                    if (state == 1) {
                        p0.g.E(p)
                        return Unit
                    }
                    if (state != 2) {
                        // Labels 1, 3 and 4 mark the ends of those three paths, and each finishes
                        // with Unit. Label 2 falls through to the upstream collection below.
                        if (state != 3 && state != 4) {
                            vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        p0.g.E(p)
                        return Unit
                    }
                    p0.g.E(p)
                } else {
                    p0.g.E(p)
                    val started = second as v0_2
                    if (started == r0_2.a) {
                        state = 1
                        if (upstream.b(shared, this) == suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    if (started != r0_2.b) {
                        val subscriptions = shared.g()
                        val commands = t0(started, null)
                        val context = cf.i.n
                        val overflow = ag.a_2.SUSPEND
                        val commandFlow = k_2(commands, subscriptions, context, -2, overflow)
                        val filter = u0_2(2, null, 0)
                        val distinct = o0_2.h(o0_2.h(bg.s_2(commandFlow, filter, 0)))
                        // The collector is a case 3 instance over upstream and shared, so each
                        // command that gets through is handled by that body.
                        val collector = SuspendBlock2(upstream, shared, null, 3)
                        // Label 4 is set before the whole command pipeline is collected, so
                        // resuming there simply ends with Unit.
                        state = 4
                        val transform = bg.y_2(collector, null)
                        val outcome = o0_2.e(k_2(transform, distinct, context, -2, overflow), 0).b(u_2.n, this)
                        if (outcome == suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    val subscriptions = shared.g()
                    val condition = f0_2(2, null, 0)
                    // Resuming at label 2 after the wait falls through to the label 3 collection
                    // of upstream.
                    state = 2
                    if (o0_2.j(subscriptions, condition, this) == suspended) {
                        return suspended
                    }
                }
                state = 3
                if (upstream.b(shared, this) == suspended) {
                    return suspended
                }
                return Unit
            }

            // Watches network changes for the NetworkRequest that p_block provides, within the
            // scope in second. It builds an unregister action and passes it with the scope to
            // v.u_2.e, which may suspend at label 1.
            5 -> {
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val scope = second as x_2
                        val request: NetworkRequest? = (p_block as x6.d_2).a()
                        // Without a request, q.k is called with null and false, and nothing is
                        // registered.
                        if (request == null) {
                            scope.q.k(null, false)
                            return Unit
                        }
                        // A job for the c7.g in arg is launched in the scope, and the listener is
                        // built from that job and the scope.
                        val job = yf.a0_2.u(scope, null, null, CameraSuspendLambda(arg as c7.g, scope, null, 3), 3)
                        val listener = c7.f_2(job, 0, scope)
                        val unregister: c7.d_2
                        // From API 30, one shared default-network callback serves all requests,
                        // which are tracked in the c7.k_2.c map under the c7.k_2.b lock. Below 30,
                        // each request gets its own callback through registerNetworkCallback.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val shared = c7.k_2.a
                            val manager = (arg as c7.g).a
                            synchronized(c7.k_2.b) {
                                val callbacks = c7.k_2.c
                                val empty = callbacks.isEmpty()
                                callbacks.put(request, listener)
                                // The shared callback is registered only for the first request
                                if (empty) {
                                    x6.j_2.b()
                                    manager.registerDefaultNetworkCallback(shared)
                                }
                            }
                            // The unregister action receives the request, the manager and the
                            // shared callback, with mode 1; the per-request path below uses mode
                            // 0.
                            unregister = c7.d_2(request, manager, shared, 1)
                        } else {
                            val manager = (arg as c7.g).a
                            val callback = c7.e_2(listener)
                            // registered is set to true only after registerNetworkCallback
                            // returns, and c7.d_2 receives it together with the manager and
                            // callback.
                            val registered = pf.n_2()
                            try {
                                x6.j_2.b()
                                manager.registerNetworkCallback(request, callback)
                                registered.n = true
                            } catch (e: RuntimeException) {
                                // A RuntimeException whose class name ends with
                                // TooManyRequestsException is delivered to the listener as
                                // c7.b_2(7) instead of failing, and registered stays unset. Any
                                // other exception is rethrown.
                                if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                                    throw e
                                }
                                x6.j_2.b()
                                listener.c(c7.b_2(7))
                            }
                            unregister = c7.d_2(registered, manager, callback, 0)
                        }
                        val disposer = androidx.lifecycle.r0_2(unregister)
                        state = 1
                        if (v.u_2.e(scope, disposer, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p0.g.E(p)
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Collects the stream that the n_2 in second returns for worker into a bg.x_2
            // collector built from arg, 3 and worker, then finishes with Unit.
            6 -> {
                val worker = p_block as q_2
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val updates = (second as n_2).i(worker)
                        val collector = bg.x_2(arg as c7.i, 3, worker)
                        state = 1
                        if (updates.b(collector, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p0.g.E(p)
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Starts a producer over a new channel with ATOMIC start, in a context made from the
            // scope in second and the flow's own context. That producer is then handed to o0_2.i
            // together with the collector in p_block.
            7 -> {
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val scope = second as y_2
                        val collector = p_block as bg.h_2
                        val flow = arg as cg.e_2
                        val context = flow.n
                        val capacity = flow.o
                        // A capacity of -3 is replaced by -2 before the channel is created, and
                        // any other value passes through unchanged. Example: flow.o = -3 gives a
                        // channel built with -2, while 16 stays 16.
                        val resolvedCapacity = if (capacity == -3) -2 else capacity
                        val overflow = flow.p
                        val start = yf.z_2.ATOMIC
                        val block = CameraSuspendLambda(flow, null, 4)
                        val channel = p0.g.a(resolvedCapacity, overflow, null, 4)
                        val producerContext = yf.a0_2.v(scope, context)
                        val producer = x_2(producerContext, channel)
                        producer.i0(start, producer, block)
                        state = 1
                        if (o0_2.i(collector, producer, true, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p0.g.E(p)
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Reacts to the camera list in second. The update is ignored while monitor.state is
            // false and is passed straight to listeners when no fetch is pending. Otherwise it
            // waits on the job from fetchPresenceData and then clears the pending flag.
            8 -> {
                val pending = arg as refs.Ref
                val monitor = p_block as e0_2
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val cameras = second as List<*>
                        ye.j_2.a0(cameras, null, null, null, null, 63)
                        if (!(monitor.state as AtomicBoolean).get()) {
                            Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
                        } else if (!pending.value) {
                            monitor.notifyListeners(cameras, null)
                        } else {
                            val job = monitor.fetchPresenceData()
                            state = 1
                            if (com.bumptech.glide.c_2.c(job, this) == suspended) {
                                return suspended
                            }
                            // The flag is cleared only after the fetch job has been awaited, both
                            // here when the wait did not suspend and at label 1 on resume.
                            pending.value = false
                        }
                    }
                    1 -> {
                        p0.g.E(p)
                        pending.value = false
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Registers a consumer built from the scope in second with the s6.a_2 that tracker
            // holds, for the Activity in arg. It then passes the scope and an unregister action
            // for that consumer to v.u_2.e.
            9 -> {
                val tracker = p_block as r6.b_2
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val scope = second as x_2
                        val consumer = c1.b0_2(scope, 3)
                        (tracker.o as s6.a_2).a(arg as Activity, c6.d_2(0), consumer)
                        val unregister = d7.a_2(tracker, 3, consumer)
                        state = 1
                        if (v.u_2.e(scope, unregister, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p0.g.E(p)
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Emits the store's current value to the collector in p_block, then collects the
            // store's update stream into it. Label 1 is the initial read through store.p.g(),
            // label 2 the first emission, and label 3 the final collection.
            10 -> {
                val store = arg as t2.z_2
                val collector: bg.h_2
                val current: t2.r0_2
                if (state == 2) {
                    current = second as t2.c_2
                    collector = p_block as bg.h_2
                    p0.g.E(p)
                } else {
                    val loaded: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 3) {
                                p0.g.E(p)
                                return Unit
                            }
                            vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        collector = p_block as bg.h_2
                        p0.g.E(p)
                        loaded = p
                    } else {
                        p0.g.E(p)
                        collector = p_block as bg.h_2
                        // The collector stays in p_block so that label 1 can read it back after
                        // the initial read suspends.
                        p_block = collector
                        state = 1
                        loaded = yf.a0_2.E(store.p.g(), t2.l_2(store, null, 2), this)
                        if (loaded == suspended) {
                            return suspended
                        }
                    }
                    current = loaded as t2.r0_2
                    // Only a t2.c_2 result is emitted first. t2.s0_2 is reported as a DataStore
                    // bug, l0_2 throws its stored b, and j0_2 ends with Unit. Any other type goes
                    // on to the update stream without an initial emission.
                    if (current is t2.c_2) {
                        val data = current.b
                        p_block = collector
                        second = current
                        state = 2
                        if (collector.j(data, this) == suspended) {
                            return suspended
                        }
                    } else {
                        if (current is t2.s0_2) {
                            vc.a_2.e("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (current is l0_2) {
                            throw current.b
                        }
                        if (current is j0_2) {
                            return Unit
                        }
                    }
                }
                val updates = store.u.o_2 as y0_2
                val reader = t2.l_2(store, null, 0)
                val mapped = bg.n_2(reader, 0, updates)
                val filter = u0_2(2, null, 1)
                val filtered = bg.n_2(mapped, 3, filter)
                // The handler is built from current, the value just read, before being attached to
                // the filtered update stream.
                val handler = HandlerBlock(current, null, 3)
                val started = bg.s_2(filtered, handler, 0)
                val distinct = bg.j0_2(started, 4)
                val completion = m_2(store, null)
                val tracked = bg.l_2(distinct, completion)
                // Saved locals are cleared before the last suspension, because label 3 needs none
                // of them.
                p_block = null
                second = null
                state = 3
                // A collector of type a1_2 is never collected into; its stored n is thrown
                // instead.
                if (collector is a1_2) {
                    throw collector.n
                }
                val outcome = tracked.b(collector, this)
                if (outcome == suspended) {
                    return suspended
                }
                return Unit
            }

            // Queues an update message for the store in p_block and waits for its acknowledgment.
            // The message carries the block from arg, a fresh ack, a snapshot from store.u.B() and
            // the scope's g().
            11 -> {
                val store = p_block as t2.z_2
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val scope = second as y_2
                        val ack = yf.q_2()
                        val snapshot = store.u.B()
                        val message = k0_2(arg as p_2, ack, snapshot, scope.g())
                        val actor = store.y
                        val sent = (actor.p as ag.j_2).l(message)
                        // An o result means the send was refused. Its cause is thrown, or a t_2
                        // with the normal-close text when the cause is null.
                        if (sent is o) {
                            val cause = sent.a
                            throw cause ?: t_2("Channel was closed normally")
                        }
                        // An ag.p_2 result is reported as a failed check. Any other result counts
                        // as queued, and the case then waits on the ack.
                        if (sent !is ag.p_2) {
                            // The consumer is started by the first queued message
                            if (((actor.q as ke.a_2).o_2 as AtomicInteger).getAndIncrement() == 0) {
                                yf.a0_2.u(actor.n as y_2, null, null, CameraSuspendLambda(actor, null, 13), 3)
                            }
                            // Resuming at label 1 returns the ack's value as the result of the
                            // whole block.
                            state = 1
                            return ack.x(this)
                        }
                        vc.a_2.e("Check failed.")
                        return null
                    }
                    1 -> {
                        p0.g.E(p)
                        return p
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Calls a on whatever w0_2.m returns for second, passing the map in p_block and the
            // s0_2 in arg. Once resumed, it returns the value of the deferred that call gives.
            12 -> {
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val deferred = w0_2.m(second as w0_2).a(p_block as Map<*, *>, arg as s0_2)
                        state = 1
                        return (deferred as yf.q_2).x(this)
                    }
                    1 -> {
                        p0.g.E(p)
                        return p
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Same shape as case 12, but calls b with the v.a_2 in p_block and the map in arg.
            13 -> {
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val deferred = w0_2.m(second as w0_2).b(p_block as v.a_2, arg as Map<*, *>)
                        state = 1
                        return (deferred as yf.q_2).x(this)
                    }
                    1 -> {
                        p0.g.E(p)
                        return p
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Acquires the lock processor.c and fails every queued request in processor.e with a
            // b1_2 carrying the reset message. The finally block releases the lock even if
            // draining throws.
            14 -> {
                val processor: z1_2
                val lock: hg.b_2
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        processor = arg as z1_2
                        lock = processor.c
                        // Lock and processor are parked before acquiring so that label 1 can
                        // restore them after the wait.
                        second = lock
                        p_block = processor
                        state = 1
                        if (lock.c(this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        processor = p_block as z1_2
                        lock = second as hg.b_2
                        p0.g.E(p)
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (!processor.e.isEmpty()) {
                        val request = processor.e.poll() as v1_2?
                        if (request != null) {
                            request.d.g0(b1_2(3, "Capture request is cancelled due to a reset", null))
                        }
                    }
                } finally {
                    lock.e(null)
                }
                return Unit
            }

            // Runs the block in p_block with the scope in second and reports the outcome to the
            // completer in arg. It calls b with the result, c on CancellationException, and d with
            // any other throwable.
            15 -> {
                val completer = arg as i
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val scope = second as y_2
                        try {
                            // The label is set before the call. A suspended block resumes at label
                            // 1, where the resumed value or its failure is reported in the same
                            // way.
                            state = 1
                            val result = (p_block as p_2).h(scope, this)
                            if (result == suspended) return suspended
                            completer.b(result)
                        } catch (e: CancellationException) {
                            completer.c()
                        } catch (e: Throwable) {
                            completer.d(e)
                        }
                    }

                    1 -> {
                        try {
                            p0.g.E(p)
                            completer.b(p)
                        } catch (e: CancellationException) {
                            completer.c()
                        } catch (e: Throwable) {
                            completer.d(e)
                        }
                    }

                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Starts the worker in p_block. For an expedited WorkSpec below API 31, a b0.j_2 block
            // first runs on a dispatcher made from executors.q and may suspend at label 1. Then
            // worker.e() is called, and y6.b0_2.a suspends at label 2; its resumed value is
            // returned.
            16 -> {
                val worker = p_block as s_2
                val setup = second as a0_2
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val context = setup.b
                        val spec = setup.a
                        val foreground = arg as h7.q_2
                        val executors = setup.d
                        state = 1
                        // outcome becomes COROUTINE_SUSPENDED only when the expedited step
                        // suspended. Otherwise control falls through to start the worker.
                        var outcome: Any? = Unit
                        if ((spec as app.cloud.upload.WorkSpec).expedited && Build.VERSION.SDK_INT < 31) {
                            val executor = executors.q as p0.e_2
                            val ready = yf.a0_2.E(yf.a0_2.l(executor), b0.j_2(worker, spec, foreground, context, null, 2), this)
                            if (ready == suspended) {
                                outcome = ready
                            }
                        }
                        if (outcome == suspended) {
                            return suspended
                        }
                    }
                    1 -> p0.g.E(p)
                    2 -> {
                        p0.g.E(p)
                        return p
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                x6.j_2.b()
                val future = worker.e()
                state = 2
                return y6.b0_2.a(future, worker, this)
            }

            // Calls c on each listener of the graph in arg, in order; a false answer only leads to
            // an Objects.toString call. It then completes controller.a.a.u with Unit, sends an
            // x2_2 request on controller.e.e, and waits on that request's done.
            17 -> {
                val iterator: Iterator<*>
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val graph = arg as w_2
                        // The listener collection is read under graph.f's lock, and iteration
                        // happens after the lock is released.
                        val listeners = synchronized(graph.f) { graph.g_2 }
                        iterator = listeners.iterator()
                    }
                    1 -> {
                        val listener = p_block as z.e0_2
                        iterator = second as Iterator<*>
                        p0.g.E(p)
                        if (!(p as Boolean)) {
                            Objects.toString(listener)
                        }
                    }
                    2 -> {
                        p0.g.E(p)
                        return Unit
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (iterator.hasNext()) {
                    val listener = iterator.next() as z.e0_2
                    Objects.toString(listener)
                    // Iterator and current listener are saved before each call, so a suspended
                    // call resumes at label 1 at the same position.
                    second = iterator
                    p_block = listener
                    state = 1
                    val accepted = listener.c(this)
                    if (accepted == suspended) {
                        return suspended
                    }
                    if (!(accepted as Boolean)) {
                        Objects.toString(listener)
                    }
                }
                val controller = (arg as w_2).d
                val unit = Unit
                (controller.a.a.u as yf.q_2).T(unit)
                val request = x2_2()
                val done = request.a
                // When the send returns ag.p_2, done is completed with Unit at once, so the wait
                // at label 2 finds it already complete.
                if ((controller.e.e as ag.j_2).l(request) is ag.p_2) {
                    done.T(unit)
                }
                second = null
                p_block = null
                state = 2
                if (done.x(this) == suspended) {
                    return suspended
                }
                return Unit
            }

            // Collects the events flow held by the g7.i in second into a bg.x_2 collector built
            // from the string in p_block, 4 and the z.z_2 in arg.
            18 -> {
                when (state) {
                    0 -> {
                        p0.g.E(p)
                        val events: cg.e_2 = (second as g7.i).q as bg.c_2
                        val collector = bg.x_2(p_block as String, 4, arg as z.z_2)
                        state = 1
                        if (events.b(collector, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p0.g.E(p)
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            else -> {
                // Calls E on the g7.v_2 from second with the camera id in p_block and the
                // callback. A normal return yields null. An Exception from that call, or from the
                // resume at label 1, is handled below.
                val callback = arg as z.h_2
                val cameraId = p_block as String
                val error: Exception = when (state) {
                    0 -> {
                        p0.g.E(p)
                        try {
                            val manager = (second as b1.e_2).o as g7.v_2
                            state = 1
                            manager.E(cameraId, callback)
                            return null
                        } catch (e: Exception) {
                            e
                        }
                    }
                    1 -> {
                        try {
                            p0.g.E(p)
                            return null
                        } catch (e: Exception) {
                            e
                        }
                    }
                    else -> {
                        vc.a_2.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                y.o.b(cameraId)
                // vb.b_2.h turns the error into a code. A nonzero code is reported to the callback
                // as a CAMERA2_EXCEPTION, and 0 reports nothing.
                val reason = vb.b_2.h(error)
                if (reason != 0) {
                    callback.b(null, z.g(z.z1_2.CAMERA2_EXCEPTION, y.i(reason), error, 2))
                }
                vb.b_2.h(error)
                return null
            }
        }
    }
}
