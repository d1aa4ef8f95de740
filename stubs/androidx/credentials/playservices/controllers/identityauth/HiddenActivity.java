// Stand-in for AndroidX credentials' hidden activity that runs a Play-services credential flow, written from its callers here.
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Starts the flow's pending intent (extra EXTRA_FLOW_PENDING_INTENT) and hands its result code and
 * data, with the flow's TYPE, to the RESULT_RECEIVER extra; then finishes.
 */
public class HiddenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent flow = getIntent().getParcelableExtra("EXTRA_FLOW_PENDING_INTENT");
        try {
            startIntentSenderForResult(flow.getIntentSender(), 1, null, 0, 0, 0, null);
        } catch (Exception e) {
            report(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        report(resultCode, data);
    }

    private void report(int resultCode, Intent data) {
        ResultReceiver receiver = getIntent().getParcelableExtra("RESULT_RECEIVER");
        Bundle result = new Bundle();
        result.putString("TYPE", getIntent().getStringExtra("TYPE"));
        result.putParcelable("RESULT_DATA", data);
        if (receiver != null) {
            receiver.send(resultCode, result);
        }
        finish();
    }
}
