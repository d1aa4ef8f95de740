// Stand-in for CameraX's ImageProcessingUtil (YUV to RGB conversion, done here in Java), written from its callers here.
package androidx.camera.core;

import android.graphics.PixelFormat;
import imaging.BackgroundUploadTask;
import imaging.CallAction2;
import imaging.ImageProxy;
import java.nio.ByteBuffer;

public final class ImageProcessingUtil {
    private ImageProcessingUtil() {
    }

    /**
     * Converts a YUV_420_888 image to RGBA_8888 in {@code rgbBuffer}, turned clockwise by
     * {@code rotationDegrees} (BT.601 video range); null when the buffer is too small. With
     * {@code onePixelShift} every sample is read one pixel to the right. The image is kept in
     * {@code rgbBuffer}, so {@code reader} is not written to.
     */
    public static BackgroundUploadTask convertYUVToRGB(ImageProxy yuv, CallAction2 reader, ByteBuffer rgbBuffer,
            int rotationDegrees, boolean onePixelShift) {
        int w = yuv.getWidth();
        int h = yuv.getHeight();
        boolean swap = rotationDegrees % 180 != 0;
        int outW = swap ? h : w;
        int outH = swap ? w : h;
        if (rgbBuffer.capacity() < outW * outH * 4) {
            return null;
        }
        ImageProxy.PlaneProxy[] planes = yuv.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int shift = onePixelShift ? 1 : 0;
        rgbBuffer.clear();
        for (int oy = 0; oy < outH; oy++) {
            for (int ox = 0; ox < outW; ox++) {
                int sx;
                int sy;
                switch (((rotationDegrees % 360) + 360) % 360) {
                    case 90: sx = oy; sy = h - 1 - ox; break;
                    case 180: sx = w - 1 - ox; sy = h - 1 - oy; break;
                    case 270: sx = w - 1 - oy; sy = ox; break;
                    default: sx = ox; sy = oy; break;
                }
                sx = Math.min(sx + shift, w - 1);
                int c = (y.get(sy * planes[0].getRowStride() + sx * planes[0].getPixelStride()) & 0xff) - 16;
                int d = (u.get((sy / 2) * planes[1].getRowStride() + (sx / 2) * planes[1].getPixelStride()) & 0xff) - 128;
                int e = (v.get((sy / 2) * planes[2].getRowStride() + (sx / 2) * planes[2].getPixelStride()) & 0xff) - 128;
                rgbBuffer.put(clamp((298 * c + 409 * e + 128) >> 8));
                rgbBuffer.put(clamp((298 * c - 100 * d - 208 * e + 128) >> 8));
                rgbBuffer.put(clamp((298 * c + 516 * d + 128) >> 8));
                rgbBuffer.put((byte) 0xff);
            }
        }
        rgbBuffer.flip();
        // CameraX's version hands back an image acquired from the reader. This one wraps rgbBuffer
        // itself, so the next conversion into the same buffer overwrites an image already
        // returned.
        return new RgbaImage(outW, outH, rgbBuffer);
    }

    private static byte clamp(int value) {
        return (byte) Math.max(0, Math.min(255, value));
    }

    /** An RGBA_8888 image held in one buffer with no row padding. */
    static final class RgbaImage implements BackgroundUploadTask, ImageProxy.PlaneProxy {
        private final int width;
        private final int height;
        private ByteBuffer buffer;

        RgbaImage(int width, int height, ByteBuffer buffer) {
            this.width = width;
            this.height = height;
            this.buffer = buffer;
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            if (buffer == null) {
                throw new IllegalStateException("Image is already closed");
            }
            return new PlaneProxy[] {this};
        }

        @Override
        public int getRowStride() {
            return width * 4;
        }

        @Override
        public int getPixelStride() {
            return 4;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }

        /** Drops the pixel buffer. */
        @Override
        public void close() {
            buffer = null;
        }
    }
}
