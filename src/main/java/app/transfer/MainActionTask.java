/*
 * Runs one platform-channel request against a MainActivity and answers it through result. The
 * action field picks the branch: 0 stores and persists the feature switch, 1 sets
 * picture-in-picture eligibility, 2 sets the dark theme and calls updateOverlayStyle, 3 copies a
 * label and text to the clipboard marked sensitive, and any other value clears the clipboard only
 * when its current clip is such a labelled, sensitive copy. Branches 0 and 1 add or remove the
 * activity's overlay to match the new state. Arguments are read from call by name.
 */
package app.transfer;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.PersistableBundle;

import io.polymorph.polymorph.MainActivity;
import ie.Callback;

public final class MainActionTask implements Runnable {
    public final /* synthetic */ int action;
    public final MainActivity activity;
    public final je.o call;
    public final Callback result;

    /**
     * This constructor always selects action 3, the clipboard copy.
     */
    public /*synthetic*/ MainActionTask(je.o call,
                                        MainActivity activity,
                                        Callback result) {
        this.action = 3;
        this.call = call;
        this.activity = activity;
        this.result = result;
    }

    public final void run() {
        je.o call = this.call;
        Callback result = this.result;
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = MainActivity.DEFAULT_PIP_RATIO;

                Object enabled =
                    call.a("enabled");

                // Only an explicit Boolean.FALSE disables the feature; a missing or null "enabled"
                // argument leaves it on.
                activity.featureEnabled = !kotlin.jvm.internal.Intrinsics.areEqual(
                    enabled, Boolean.FALSE);

                // Stored in private mode with apply, which writes to disk in the background and
                // does not block this thread.
                activity.getSharedPreferences(activity.appPrivacyPrefsName,
                    0
                ).edit().putBoolean(activity.enabledKey,
                    activity.featureEnabled
                ).apply();

                // Disabling removes the overlay at once; enabling shows it only if the activity is
                // eligible for picture-in-picture, no overlay exists yet and shouldEnterPipOnLeave
                // agrees.
                if (!activity.featureEnabled) {
                    activity.removeOverlay();
                } else if (activity.pipEligible && activity.overlayView == null
                    && activity.shouldEnterPipOnLeave()
                ) {
                    activity.showOverlay();
                }

                result.success(null);
                return;
            case 1:
                int i2 = MainActivity.DEFAULT_PIP_RATIO;

                // Unlike "enabled", this flag is true only for an explicit Boolean.TRUE; a missing
                // argument makes the activity ineligible.
                boolean z = kotlin.jvm.internal.Intrinsics.areEqual(
                    call.a("active"), Boolean.TRUE);

                activity.pipEligible = z;

                if (!z) {
                    activity.removeOverlay();
                } else if (activity.overlayView == null
                    && activity.shouldEnterPipOnLeave()
                ) {
                    activity.showOverlay();
                }

                result.success(null);
                return;
            case 2:
                int i3 = MainActivity.DEFAULT_PIP_RATIO;

                Object dark = call.a("dark");
                // Any value other than Boolean.TRUE, including a missing one, selects the light
                // theme.
                activity.darkTheme =
                    kotlin.jvm.internal.Intrinsics.areEqual(dark, Boolean.TRUE);

                activity.updateOverlayStyle();
                result.success(null);
                return;
            case 3:
                int i4 = MainActivity.DEFAULT_PIP_RATIO;
                String label =
                    (String) call.a("label");
                // Missing label or text arguments become empty strings, so newPlainText never gets
                // null.
                label = label != null
                    ? label
                    : "";

                String text =
                    (String) call.a("text");
                text = text != null
                    ? text
                    : "";

                ClipData newPlainText =
                    ClipData.newPlainText(label, text);
                ClipDescription description =
                    newPlainText.getDescription();
                PersistableBundle bundle =
                    new PersistableBundle();
                // The clip is tagged with activity.sensitiveExtra set to true; the default branch
                // looks for this same key to recognise a clip written here.
                bundle.putBoolean(activity.sensitiveExtra,
                    true
                );

                description.setExtras(bundle);
                Object systemService =
                    activity.getSystemService(
                        "clipboard"
                    );
                // A null clipboard service throws NullPointerException here, before the cast.
                systemService
                    .getClass();

                ((ClipboardManager) systemService)
                    .setPrimaryClip(newPlainText);

                result.success(Boolean.TRUE);
                return;
            default:
                int i5 = MainActivity.DEFAULT_PIP_RATIO;
                Object systemService2 =
                    activity.getSystemService(
                        "clipboard"
                    );
                systemService2
                    .getClass();

                ClipboardManager clipboardManager =
                    (ClipboardManager) systemService2;

                ClipDescription primaryClipDescription =
                    clipboardManager
                        .getPrimaryClipDescription();

                // z2 becomes true only when a clip description exists, its label string matches
                // the "label" argument and its extras hold sensitiveExtra as true.
                boolean z2 = false;
                if (primaryClipDescription != null) {
                    CharSequence label2 =
                        primaryClipDescription.getLabel();

                    String valueOf = label2 != null
                        ? label2.toString()
                        : null;

                    Object expectedLabel =
                        call.a("label");

                    // areEqual treats two nulls as equal, so a clip without a label matches a
                    // request that passes no label.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(
                        valueOf, expectedLabel)
                    ) {
                        PersistableBundle extras =
                            primaryClipDescription
                                .getExtras();

                        boolean ownerFlag =
                            extras != null
                                ? extras
                                .getBoolean(activity.sensitiveExtra)
                                : false;

                        if (ownerFlag) {
                            z2 = true;
                        }
                    }
                }

                if (z2) {
                    // clearPrimaryClip exists only from API 28; older versions overwrite the clip
                    // with an empty plain-text one instead.
                    if (Build.VERSION.SDK_INT >= 28) {
                        clipboardManager
                            .clearPrimaryClip();
                    } else {
                        clipboardManager
                            .setPrimaryClip(
                                ClipData
                                    .newPlainText("",
                                        ""
                            ));
                    }
                }

                // Replies true only when the clip was cleared, false when it was left alone.
                result.success(Boolean.valueOf(z2));
                return;
        }
    }

    /**
     * General constructor; action picks the branch run will take.
     */
    public MainActionTask(MainActivity activity,
                          je.o call,
                          Callback result,
                          int action) {
        this.action = action;
        this.activity = activity;
        this.call = call;
        this.result = result;
    }
}
