// Stand-in for WebRTC's VideoFileRenderer, written from its callers here.
package org.webrtc;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/** Writes each frame's I420 planes, one after another, to its output stream. */
public class VideoFileRenderer {
    public final OutputStream output;
    public int framesWritten;

    public VideoFileRenderer(OutputStream output) {
        this.output = output;
    }

    /** The render thread's step for one frame: its planes are written, then buffer and frame are released. */
    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        try {
            // Planes go out raw with no header; WebRTC's renderer writes a Y4M file with a FRAME
            // line before each frame.
            for (ByteBuffer plane : new ByteBuffer[]{buffer.getDataY(), buffer.getDataU(), buffer.getDataV()}) {
                ByteBuffer copy = plane.duplicate();
                byte[] bytes = new byte[copy.remaining()];
                copy.get(bytes);
                renderer.output.write(bytes);
            }
            renderer.framesWritten++;
        } catch (IOException e) {
            throw new IllegalStateException("Error writing video frame", e);
        } finally {
            buffer.release();
            frame.release();
        }
    }
}
