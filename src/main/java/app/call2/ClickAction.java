/*
 * Click listener whose behaviour is fixed by the constructor used. The two-argument form starts
 * the call through the activity. The three-argument form opens this app's system settings details
 * page, but only while the call is still current and the device is unlocked; any failure to start
 * that screen is ignored.
 */
package app.call2;

import android.app.KeyguardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import io.polymorph.polymorph.callsv2.CallV2CallActivity;

public final class ClickAction implements View.OnClickListener {
  public final int mode;
  public final CallV2CallActivity callActivity;
  public final CallAudioController call;

  public ClickAction(CallV2CallActivity activity, CallAudioController call) {
    // Mode 0 and 1 select the branch in onClick; the microphone button parameter only chooses mode
    // 1.
    mode = 0;
    this.callActivity = activity;
    this.call = call;
  }

  public ClickAction(CallV2CallActivity callActivity, CallAudioController call, Button microphoneButton) {
    mode = 1;
    this.callActivity = callActivity;
    this.call = call;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 0:
        {
          callActivity.beginCall(call);
          return;
        }
      default:
        {
          CallV2CallActivity activity = this.callActivity;
          if (activity.isCurrentCallActive(call) && !activity.getSystemService(KeyguardManager.class).isDeviceLocked()) {
            try {
              var intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
              activity.startActivity(intent);
            } catch (Throwable ignored) {
            }
          }
          return;
        }
    }
  }
}
