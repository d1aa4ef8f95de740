/*
 * Completes a reply Callback by calling success with the stored boolean. All three variant
 * branches make the same call, so the variant does not change the outcome.
 */
package app.transfer;

import reply.Callback;

public final class ResultPoster implements Runnable {

    public final int variant;
    public final Callback result;
    public final boolean value;

    public ResultPoster(Callback result, boolean value, int variant) {
        this.variant = variant;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                this.result.success(this.value);
                break;
            case 1:
                this.result.success(this.value);
                break;
            default:
                this.result.success(this.value);
                break;
        }
    }
}
