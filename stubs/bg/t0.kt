// Stand-in for kotlinx-coroutines' StartedWhileSubscribed command step (Kotlin: a suspend lambda run by transformLatest), written from its callers here.
package bg

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Turns a subscriber count into sharing commands: start while any subscribe, stop after the policy's timeouts. */
class t0(@JvmField val n: v0_2, completion: Any?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, count: Any?) {
        if ((count as Int) > 0) {
            collector.emit(q0_2.START)
            return
        }
        delay(n.stopTimeoutMillis)
        if (n.replayExpirationMillis > 0) {
            collector.emit(q0_2.STOP)
            delay(n.replayExpirationMillis)
        }
        collector.emit(q0_2.STOP_AND_RESET_REPLAY_CACHE)
    }
}
