// Stand-in for a library's permission-request state holder (state flows of request, token and two maps), written from its callers here.
package cache;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Current values of a permission request, its token state and two maps, each as a state flow. */
public class ConnectionStatus {
    public final MutableStateFlow<Object> requestState;
    public final MutableStateFlow<Object> tokenState;
    public final MutableStateFlow<Object> primaryMap;
    public final MutableStateFlow<Object> secondaryMap;

    public ConnectionStatus(Object request, Object token, java.util.Map<?, ?> primary, java.util.Map<?, ?> secondary) {
        this.requestState = StateFlowKt.MutableStateFlow(request);
        this.tokenState = StateFlowKt.MutableStateFlow(token);
        this.primaryMap = StateFlowKt.MutableStateFlow(primary);
        this.secondaryMap = StateFlowKt.MutableStateFlow(secondary);
    }
}
