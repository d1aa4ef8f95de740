// Stand-in for a plugin's holder of a pending method-call result, written from its callers here.
package replies;

import io.flutter.plugin.common.MethodChannel;

/** Keeps the result a later reply goes to. */
public class ReplyHolder {
    public final MethodChannel.Result callback;

    public ReplyHolder(MethodChannel.Result callback) {
        this.callback = callback;
    }
}
