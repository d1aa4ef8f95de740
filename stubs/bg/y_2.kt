// Stand-in for kotlinx-coroutines' mapLatest step (Kotlin: a suspend lambda run by transformLatest), written from its callers here.
package bg

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** Emits the result of the suspend block n (a template copied per value) for each value. */
class y_2(@JvmField val n: Any?, completion: Any?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { ((n as ef.LambdaBase).k(it, value) as ef.LambdaBase).m(Unit) }
        collector.emit(result)
    }
}
