// Stand-in for a Flutter method call's reply kept until it is answered, written from its callers here.
package plugin;

import io.flutter.plugin.common.MethodChannel;

public class PendingReply {
    public final MethodChannel.Result result;

    public PendingReply(MethodChannel.Result result) {
        this.result = result;
    }
}
