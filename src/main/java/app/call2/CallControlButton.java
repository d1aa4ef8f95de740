/*
 * A round icon button with a bold label beneath it, used as a call control. The selected state
 * drives how it looks. updateAppearance redraws a circular background in a fixed highlight colour
 * when selected, or in the given inactive tint otherwise, and for the microphone icon it swaps in
 * the mic-off image. Clicks and enabled state are forwarded to the inner button, and the label
 * text doubles as the button's content description.
 */
package app.call2;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.polymorph.polymorph.callsv2.CallV2CallActivity;
import io.polymorph.polymorph.direct.R;

public final class CallControlButton extends LinearLayout {
    public final ImageButton button;
    public final int iconRes;
    public final int inactiveTint;
    public final TextView label;

    public CallControlButton(CallV2CallActivity activity, String accessibilityLabel, int iconRes, int inactiveTint) {
        super(activity);
        this.iconRes = iconRes;
        this.inactiveTint = inactiveTint;
        ImageButton imageButton = new ImageButton(activity);
        imageButton.setImageResource(iconRes);
        // -1 is opaque white, so the icon is tinted white in every state.
        imageButton.setImageTintList(ColorStateList.valueOf(-1));
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        this.button = imageButton;
        TextView textView = new TextView(activity);
        // 17 is Gravity.CENTER.
        textView.setGravity(17);
        textView.setTextSize(13.0f);
        textView.setMaxLines(2);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(-2564633);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        this.label = textView;
        // Orientation 1 is vertical, which puts the icon above the label.
        setOrientation(1);
        setGravity(17);
        setPadding(dpToPx(3), 0, dpToPx(3), 0);
        addView(imageButton, new LinearLayout.LayoutParams(dpToPx(64), dpToPx(64)));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dpToPx(9);
        addView(textView, params);
        setText(accessibilityLabel);
        updateAppearance();
    }

    public final int dpToPx(int value) {
        // The cast truncates toward zero. For example, 9 dp at density 2.625 gives 23.625, which
        // becomes 23 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public final void updateAppearance() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(isSelected() ? -11311491 : this.inactiveTint);
        this.button.setBackground(gradientDrawable);
        // Only the microphone button changes its icon with selection; other buttons keep iconRes.
        if (this.iconRes == R.drawable.ic_mic) {
            this.button.setImageResource(isSelected() ? R.drawable.ic_mic_off : R.drawable.ic_mic);
        }
    }

    public final CharSequence getText() {
        CharSequence text = this.label.getText();
        return text;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.button.setEnabled(enabled);
        // Disabled controls fade to 45% opacity.
        setAlpha(enabled ? 1.0f : 0.45f);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes to the inner ImageButton, so taps on the icon trigger it and taps on
        // the label do not.
        this.button.setOnClickListener(listener);
    }

    @Override
    public void setSelected(boolean selected) {
        // Returning early when nothing changed avoids building a new background drawable.
        if (isSelected() != selected) {
            super.setSelected(selected);
            this.button.setSelected(selected);
            updateAppearance();
        }
    }

    public final void setText(CharSequence value) {
        this.label.setText(value);
        this.button.setContentDescription(value);
    }
}
