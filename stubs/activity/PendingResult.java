// Stand-in for an activity result waiting to be delivered, written from its callers here.
package activity;

import android.content.Intent;

public class PendingResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public PendingResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
