// Stand-in for camera-pipe's camera-state tests run by Flow.first (Kotlin: a suspend lambda), written from its callers here.
package flows

import camera.state.CameraState
import camera.state.ClosedState
import camera.state.UnopenedState

/** Kind 2: the camera is closed. Kind 4: the camera has left the unopened state. */
class StatePredicate(arity: Int, completion: Any?, @JvmField val kind: Int) : suspend (CameraState) -> Boolean {
    override suspend fun invoke(state: CameraState): Boolean = if (kind == 2) state is ClosedState else state !is UnopenedState
}
