// Stand-in for camera-pipe's child-scope steps (Kotlin: suspend lambdas run by coroutineScope and launch), written from their callers here.
package app.async

import camera.registry.CameraRegistry
import camera.scope.ScopedWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

/** Kind 2: runs the work in the child scope. Kind 17: waits for the camera's cancelled session job to end. */
class ChildBlock(@JvmField val target: Any?, completion: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            (target as ScopedWork).run(scope)
        } else {
            (target as CameraRegistry.Camera).session.job.cancelAndJoin()
        }
    }
}
