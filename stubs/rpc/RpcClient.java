// Stand-in for Play services' cloud messaging Rpc; Play services are absent here.
package rpc;

import android.os.Bundle;
import java.io.IOException;
import tasks.Task;
import tasks.TaskSource;

public class RpcClient {
    /** Fails as the client does without the Play services instance-id service. */
    public Task send(Bundle data) {
        TaskSource source = new TaskSource();
        // Always fails; the real Rpc sends data to Play services.
        source.setException(new IOException("MISSING_INSTANCEID_SERVICE"));
        return source;
    }
}
