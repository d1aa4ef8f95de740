// Stand-in for AndroidX DataStore's edit step (Kotlin: a suspend lambda), written from its callers here.
package x2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs block n (a callbacks.p_2 of mutable preferences) on a copy of the preferences and gives the copy. */
class c_2(@JvmField val n: Any?, completion: Any?, @JvmField val kind: Int) : suspend (Any?) -> Any?, callbacks.p_2 {
    override suspend fun invoke(preferences: Any?): Any? {
        val copy = b_2()
        copy.a.putAll((preferences as b_2).a)
        suspendCoroutineUninterceptedOrReturn<Any?> { (n as callbacks.p_2).h(copy, it) }
        return copy
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(first: Any?, second: Any?): Any? = (this as Function2<Any?, Any?, Any?>).invoke(first, second)
}
