/*
 * Runnable that replies to a channel call by passing payload to result.success. Every mode value,
 * 0 to 9 and any other, takes the same path, so mode does not change what run does.
 */
package app.transfer;

import ie.Callback;
import io.polymorph.polymorph.MainActivity;

import java.util.Map;

public final class ResultReplyTask implements Runnable {
    public final /* synthetic */ int mode;
    public final Callback result;
    public final Map payload;

    /**
     * payload is kept by reference, so changes made to the map before run executes appear in the
     * reply.
     */
    public /*synthetic*/ ResultReplyTask(
        Callback result,
        Map payload,
        int mode) {
        this.mode = mode;
        this.result = result;
        this.payload = payload;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                int i = MainActivity.DEFAULT_PIP_RATIO;
                // Each run calls success once; running the same task twice would send two replies.
                result.success(payload);
                return;
            }
            case 1: {
                int i2 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 2: {
                int i3 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 3: {
                int i4 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 4: {
                int i5 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 5: {
                int i7 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 6: {
                int i8 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 7: {
                int i9 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 8: {
                int i10 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            case 9: {
                int i11 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
            default: {
                int i12 = MainActivity.DEFAULT_PIP_RATIO;
                result.success(payload);
                return;
            }
        }
    }
}
