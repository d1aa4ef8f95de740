// Stand-in for AndroidX Credentials' pending selector request, written from its callers here.
package selector;

import callback.ResultCallback;

public final class CallbackHolder {
    public ResultCallback callback;
}
