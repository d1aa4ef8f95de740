/*
 * Draws the launch icon centred in the view. The constructor loads and mutates the drawable and
 * throws if it is missing, so onDraw can set bounds on it each frame.
 */
package app.transfer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.crypto.mac.KeyProtoHandler;
import io.polymorph.polymorph.MainActivity;
import io.polymorph.polymorph.direct.R;

public final class LaunchIconView extends View {
    public final Drawable iconDrawable;

    public LaunchIconView(MainActivity activity) {
        super(activity);
        Drawable drawable = activity.getDrawable(R.drawable.launch_icon);
        if (drawable != null) {
            Drawable drawableMutate = drawable.mutate();
            this.iconDrawable = drawableMutate;
            return;
        }

        KeyProtoHandler.throwIllegalArgument("Required value was null.");
        throw null;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The width is capped at 160 dp or 80% of the view width, whichever is smaller. The height
        // keeps a 132:160 ratio. For example, at density 2 on a 1080 by 1920 view the width is
        // min(864, 320) = 320 and the height is 264, drawn at x = 380, y = 828.
        float dimension = getResources().getDisplayMetrics().density * 160.0f;
        float fMin = Math.min(getWidth() * 0.8f, dimension);
        float f = (fMin * 132) / 160.0f;
        int width = (int) ((getWidth() - fMin) / 2.0f);
        int height = (int) ((getHeight() - f) / 2.0f);
        Drawable drawable = this.iconDrawable;
        drawable.setBounds(width, height, width + ((int) fMin), height + ((int) f));
        drawable.draw(canvas);
    }
}
