/*
 * Builds a call screen in code: a scrolling, centered column with an avatar circle, a bold title,
 * a status line, a hidden permission hint with a settings button, and a row of four control
 * buttons. The constructor lays these out, then calls showCallee with a default title, so an
 * initials avatar shows before any callee is known. Callers then drive the screen through
 * showCallee and setVideoMode. They reach the child views through the getters for text, visibility
 * and click handling.
 */
package app.call2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.transfer.ReminderUploadHelpers;
import io.polymorph.polymorph.callsv2.CallV2CallActivity;
import io.polymorph.polymorph.direct.R;

import java.util.List;

public final class CallScreenView extends ScrollView {
    public final LinearLayout content;
    public final FrameLayout avatarContainer;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView permissionHelpView;
    public final Button permissionSettingsButton;
    public final CallControlButton muteButton;
    public final CallControlButton speakerButton;
    public final CallControlButton endButton;
    public final CallControlButton answerButton;
    /**
     * These hold the last arguments given to showCallee. All three start null, which is what lets
     * the constructor's first showCallee call pass the no-change check.
     */
    public String title;
    public Bitmap avatar;
    public String avatarKey;

    public CallScreenView(CallV2CallActivity activity) {
        super(activity);

        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Padding goes through dp(), which reads display density from resources, so the same
        // layout scales across screens; for example, at density 2.0 the top padding becomes 96
        // pixels.
        content.setPadding(dp(24), dp(48), dp(24), dp(40));

        avatarContainer = new FrameLayout(activity);

        titleView = new TextView(activity);
        titleView.setText("Polymorph");
        titleView.setTextSize(30f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        statusView = new TextView(activity);
        statusView.setTextSize(18f);
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextColor(0xffb9bfca);

        permissionHelpView = new TextView(activity);
        permissionHelpView.setGravity(Gravity.CENTER);
        permissionHelpView.setTextColor(0xffd8dde7);
        // The help text and settings button start GONE and take no space until a caller reveals
        // them via getPermissionHelp and getPermissionSettings.
        permissionHelpView.setVisibility(GONE);

        permissionSettingsButton = new Button(activity);
        permissionSettingsButton.setText("Open settings");
        permissionSettingsButton.setVisibility(GONE);

        answerButton = new CallControlButton(activity, "Answer", R.drawable.ic_call_answer, 0xff19b45b);
        endButton = new CallControlButton(activity, "Decline", R.drawable.ic_call_end, 0xffd83a45);
        muteButton = new CallControlButton(activity, "Mute", R.drawable.ic_mic, 0xff202a36);
        speakerButton = new CallControlButton(activity, "Speaker", R.drawable.ic_volume_up, 0xff202a36);

        // With fillViewport the column stretches to the full screen height, so Gravity.CENTER can
        // center it; when the content is taller than the screen, the view scrolls instead.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff07080b, 0xff111722}));
        addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(104), dp(104));
        avatarParams.bottomMargin = dp(28);
        content.addView(avatarContainer, avatarParams);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = dp(10);
        content.addView(titleView, titleParams);

        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.bottomMargin = dp(64);
        content.addView(statusView, statusParams);

        LinearLayout.LayoutParams permissionHelpParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionHelpParams.bottomMargin = dp(12);
        content.addView(permissionHelpView, permissionHelpParams);

        LinearLayout.LayoutParams permissionSettingsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionSettingsParams.bottomMargin = dp(12);
        content.addView(permissionSettingsButton, permissionSettingsParams);

        LinearLayout controls = new LinearLayout(activity);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER);
        // Each button gets width 0 and weight 1, so visible buttons split the row equally. A GONE
        // button takes no share, which is how setVideoMode changes the spacing.
        for (CallControlButton button : (List<CallControlButton>) kotlin.collections.CollectionsKt.listOf(
                new CallControlButton[]{muteButton, speakerButton, endButton, answerButton})) {
            controls.addView(button, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(controls, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        showCallee("Polymorph", null, null);
    }

    /**
     * Video mode shows mute and speaker and hides answer; otherwise only answer appears beside the
     * end button, which this method never hides.
     */
    public final void setVideoMode(boolean video) {
        answerButton.setVisibility(video ? GONE : VISIBLE);
        muteButton.setVisibility(video ? VISIBLE : GONE);
        speakerButton.setVisibility(video ? VISIBLE : GONE);
    }

    /**
     * Converts dp to pixels by multiplying by density and truncating toward zero; for example,
     * 24dp at density 2.75 gives 66 pixels.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Rebuilds the avatar only when something changed. Title and avatarKey are compared by value
     * with nulls allowed, but avatar by reference, so a different Bitmap object with the same
     * pixels still causes a rebuild.
     */
    public final void showCallee(String title, Bitmap avatar, String avatarKey) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, title) && this.avatar == avatar
                && kotlin.jvm.internal.Intrinsics.areEqual(this.avatarKey, avatarKey)) return;
        this.title = title;
        this.avatar = avatar;
        this.avatarKey = avatarKey;
        titleView.setText(title);
        // Clearing first keeps a single indicator child in the container across calls.
        avatarContainer.removeAllViews();
        View indicator;
        if (avatar != null) {
            ImageView imageView = new ImageView(getContext());
            indicator = imageView;
            imageView.setImageBitmap(avatar);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            TextView initialView = new TextView(getContext());
            indicator = initialView;
            // Without a bitmap, the avatar shows the text that CallProtocol.toInitials derives
            // from the title.
            initialView.setText(CallProtocol.toInitials(title));
            initialView.setTextSize(34f);
            initialView.setGravity(Gravity.CENTER);
            initialView.setTextColor(Color.WHITE);
            initialView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        int color;
        // The color comes from the key, not the title, so the same key keeps the same color even
        // if the shown name changes. A null key, or one failing the wf.g.Z test, gets the fallback
        // color.
        if (avatarKey != null && !wf.g.Z(avatarKey)) {
            // 32-bit FNV-1a hash of the key picks one of the palette colors.
            long hash = 2166136261L;
            for (byte b : avatarKey.getBytes(kotlin.text.Charsets.UTF_8)) {
                // Masking to 32 bits keeps the hash non-negative in the long, so hash % 7 indexes
                // 0..6 and AVATAR_PALETTE needs at least seven entries; for the key "a" the hash
                // is 0xE40C292C, giving index 5.
                hash = (hash ^ (b & 0xffL)) * 16777619L & 0xffffffffL;
            }
            color = ReminderUploadHelpers.AVATAR_PALETTE[(int) (hash % 7)];
        } else {
            color = 0xff6b7280;
        }
        circle.setColor(color);
        indicator.setBackground(circle);
        // Clips the child to the oval background outline, so a photo is drawn round rather than
        // square.
        indicator.setClipToOutline(true);
        avatarContainer.addView(indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final TextView getStatus() {
        return statusView;
    }

    public final TextView getPermissionHelp() {
        return permissionHelpView;
    }

    public final Button getPermissionSettings() {
        return permissionSettingsButton;
    }

    public final CallControlButton getMute() {
        return muteButton;
    }

    public final CallControlButton getSpeaker() {
        return speakerButton;
    }

    public final CallControlButton getEnd() {
        return endButton;
    }

    public final CallControlButton getAnswer() {
        return answerButton;
    }
}
