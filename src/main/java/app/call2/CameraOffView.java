/*
 * Builds a full-screen video surface for the activity and acts as a WebRTC VideoSink for it. The
 * constructor stacks a SurfaceViewRenderer and a "Camera off" label in a FrameLayout and adds it
 * over the activity's content. Each frame passed to onFrame goes to the renderer unless cameraOff
 * is set. Because it adds views, the constructor must run on the main thread.
 */
package app.call2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cloudwebrtc.webrtc.utils.EglUtils;

import io.polymorph.polymorph.direct.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public final class CameraOffView implements VideoSink {
    public final SurfaceViewRenderer renderer;
    public final FrameLayout layout;
    public final TextView cameraOffLabel;
    /**
     * Checked on every frame; the AtomicBoolean lets another thread turn frames off without
     * locking.
     */
    public final AtomicBoolean cameraOff = new AtomicBoolean(false);
    /** Once set, visibility updates are ignored. */
    public final AtomicBoolean released = new AtomicBoolean(false);
    public VideoTrack track;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CameraOffView(Activity activity) {
        FrameLayout frameLayout = new FrameLayout(activity);
        // 0xFF000000 as a signed int, opaque black, so the area shows black wherever the renderer
        // draws nothing.
        frameLayout.setBackgroundColor(-16777216);
        this.layout = frameLayout;
        SurfaceViewRenderer surfaceViewRenderer = new SurfaceViewRenderer(activity);
        this.renderer = surfaceViewRenderer;
        TextView textView = new TextView(activity);
        textView.setText("Camera off");
        textView.setTextColor(-1);
        textView.setGravity(17);
        textView.setTextSize(16.0f);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_videocam_off, 0, 0);
        // Six density-independent pixels converted to pixels, so a density of 2.0 gives 12 px
        // between the icon and the text.
        textView.setCompoundDrawablePadding((int) (6 * activity.getResources().getDisplayMetrics().density));
        this.cameraOffLabel = textView;
        // The renderer shares the root EGL context from EglUtils and gets no renderer event
        // listener.
        surfaceViewRenderer.init(EglUtils.getRootEglBaseContext(), null);
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        frameLayout.addView(surfaceViewRenderer, new FrameLayout.LayoutParams(-1, -1));
        // Added after the renderer, so the label draws on top; both fill the layout because -1 is
        // MATCH_PARENT.
        frameLayout.addView(textView, new FrameLayout.LayoutParams(-1, -1));
        activity.addContentView(frameLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public final void onFrame(VideoFrame videoFrame) {
        // Throws NullPointerException on a null frame before any state is read.
        videoFrame.getClass();
        if (this.cameraOff.get()) {
            return;
        }
        this.renderer.onFrame(videoFrame);
    }
}
