/*
 * Converts camera and media data, and gives simple implementations of many codec, clock, parser
 * and extractor interfaces in one class. Static helpers sort a stream size into an ImageData tier
 * and pack it with a format and color space as ColorSpaces, repack Y/U/V planes into an NV21 byte
 * array, and marshal converted items into Parcel bytes. The mode field is fixed at construction
 * and is read only by apply: mode 2 turns a postview ImagePacket into a rotated Bitmap, and any
 * other mode returns its input. Most interface methods do nothing, return fixed values, or throw.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Size;

import androidx.camera.core.ImageProcessingUtil;

import adapter.CodecAdapter;

import clock.Clock;

import collect.ShareSessionKey;

import app.crypto.mac.KeyProtoHandler;

import decoding.Decoder;
import decoding.DecoderInput;

import digest.DigestUpdater;

import extractor.DurationSeekMap;
import extractor.MediaInput;
import extractor.SeekMap;
import extractor.TrackOutput;
import extractor.TrackProvider;

import geometry.SizeUtil;

import imaging.BackgroundUploadTask;
import imaging.CallAction2;
import imaging.CaptureError;
import imaging.ImagePlane;
import imaging.ImageProxy;

import media.Action;

import pool.ListFactory;

import processing.ImagePacket;

import subtitle.Parser;
import subtitle.ParserFactory;

import surface.CallCleanup;
import imaging.ColorSpaces;
import imaging.ImageColorSpace;
import imaging.ImageData;
import imaging.ImageFormat;
import surface.SizeDefinition;

import text.FormatChecker;
import text.LanguageAware;

import time.ElapsedClock;

import timing.TimeOffset;

import util.ChunkIterator;
import util.KeyCleanup;

import validation.Validator;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class FallbackConverter implements TimeSource, CodecAdapter, Clock, FormatChecker, LanguageAware, ParserFactory, ChunkIterator, ElapsedClock, ListFactory, Validator, TrackProvider, Decoder, DigestUpdater {
    /**
     * Shared instance whose mode 28 makes apply a pass-through.
     */
    public static final FallbackConverter DEFAULT = new FallbackConverter(28);
    public final int mode;

    /**
     * The context is not used, and mode 23 makes apply a pass-through.
     */
    public FallbackConverter(Context context) {
        this.mode = 23;
    }

    public FallbackConverter(int mode) {
        this.mode = mode;
    }

    /**
     * The getClass calls throw NullPointerException for a null quality or color space; the format
     * is not checked.
     */
    public static ColorSpaces buildConfig(ImageFormat imageFormat, ImageData imageQuality, ImageColorSpace colorSpace) {
        imageQuality.getClass();
        colorSpace.getClass();
        return new ColorSpaces(imageFormat, imageQuality, colorSpace);
    }

    public static ColorSpaces buildWithDefault(ImageFormat imageFormat, ImageData imageQuality) {
        return buildConfig(imageFormat, imageQuality, ColorSpaces.DEFAULT_COLOR_SPACE);
    }

    /**
     * Converts each item, in order, to a Bundle with a mode-23 io.flutter.view.b_2. It stores that
     * list under "c" and longValue under "d" in one Bundle, and returns the Bundle marshalled
     * through a Parcel. An empty items gives an empty list.
     */
    public static byte[] toParcelBytes(ShareSessionKey items, long longValue) {
        io.flutter.view.b_2 converter = new io.flutter.view.b_2(23);
        ArrayList arrayList = new ArrayList(items.size());
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            arrayList.add((Bundle) converter.apply_2(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", longValue);
        // The pooled Parcel is recycled only after marshall has copied its contents into the
        // returned array.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Builds NV21: the whole Y plane, then rows of V/U pairs sampled at each plane's pixel stride.
     * For example, an unpadded 4x2 frame gives 8 Y bytes plus one chroma row of two pairs, 12
     * bytes in all. All three buffers are rewound first, so their positions on entry do not
     * matter.
     */
    public static byte[] planesToNv21(long width, long height, List planes) {
        int w = (int) width;
        int h = (int) height;
        if (planes.size() >= 3) {
            ImagePlane yPlane = (ImagePlane) planes.get(0);
            ImagePlane uPlane = (ImagePlane) planes.get(1);
            ImagePlane vPlane = (ImagePlane) planes.get(2);
            ByteBuffer yBuffer = yPlane.getBuffer();
            ByteBuffer uBuffer = uPlane.getBuffer();
            ByteBuffer vBuffer = vPlane.getBuffer();
            yBuffer.rewind();
            uBuffer.rewind();
            vBuffer.rewind();
            // Write offset into the output; starts after the Y plane.
            int offset = yBuffer.remaining();
            // Chroma needs w*h/2 bytes: one V/U pair for each 2x2 block of pixels.
            byte[] nv21 = new byte[(w * h / 2) + offset];
            int yRowStride = yPlane.getRowStride();
            // With no row padding, Y is copied in one call and offset stays at the Y size.
            if (yRowStride == w) {
                yBuffer.get(nv21, 0, offset);
            } else {
                byte[] row = new byte[w];
                offset = 0;
                // For padded rows, w bytes are copied per row and the padding is skipped, which
                // leaves offset at w*h.
                for (int r = 0; r < h; r++) {
                    yBuffer.get(row, 0, w);
                    System.arraycopy(row, 0, nv21, offset, w);
                    offset += w;
                    // No seek follows the last row, so the buffer need not hold padding after it.
                    if (r < h - 1) {
                        yBuffer.position((yBuffer.position() - w) + yRowStride);
                    }
                }
            }
            int uRowStride = uPlane.getRowStride();
            int vRowStride = vPlane.getRowStride();
            int uPixelStride = uPlane.getPixelStride();
            int vPixelStride = vPlane.getPixelStride();
            byte[] uRow = new byte[uRowStride];
            byte[] vRow = new byte[vRowStride];
            for (int r = 0; r < h / 2; r++) {
                // The last chroma row may end short of a full stride, so reads are capped at what
                // remains.
                int uLength = Math.min(uBuffer.remaining(), uRowStride);
                int vLength = Math.min(vBuffer.remaining(), vRowStride);
                uBuffer.get(uRow, 0, uLength);
                vBuffer.get(vRow, 0, vLength);
                // NV21 interleaves V before U.
                for (int col = 0; col < w / 2; col++) {
                    // V goes to offset and U to offset + 1, then offset moves on by two. With a
                    // pixel stride of 2, row bytes 0, 2, 4 and so on are used.
                    int next = offset + 1;
                    nv21[offset] = vRow[col * vPixelStride];
                    offset += 2;
                    nv21[next] = uRow[col * uPixelStride];
                }
            }
            ByteBuffer wrapped = ByteBuffer.wrap(nv21);
            byte[] result = new byte[wrapped.remaining()];
            wrapped.get(result, 0, result.length);
            return result;
        }
        // With fewer than three planes, the message goes to KeyProtoHandler.throwIllegalArgument,
        // and null is returned only if that call returns.
        KeyProtoHandler.throwIllegalArgument("The plane list must contain at least 3 planes (Y, U, V).");
        return null;
    }

    /**
     * Picks an ImageData tier by pixel count or by exact size, then packs it through buildConfig;
     * a size that fits no tier stays NOT_SUPPORT. Example outside modes 1 and 2 and the
     * feature-combination use case: with VGA 640x480, preview 1280x720 and record 3840x2160, a
     * 1920x1080 stream (2,073,600 pixels) is above VGA and preview (921,600), so it becomes
     * RECORD.
     */
    public static ColorSpaces selectResolution(int format, Size size, SizeDefinition sizeProvider, int sizeMode, CallCleanup useCase, ImageColorSpace streamLayoutSupport) {
        LinkedHashMap maximumSizes = sizeProvider.maximumSizes;
        size.getClass();
        useCase.getClass();
        streamLayoutSupport.getClass();
        // A format missing from ColorSpaces.FORMATS is treated as PRIV.
        ImageFormat imageFormat = (ImageFormat) ColorSpaces.FORMATS.get(format);
        if (imageFormat == null) {
            imageFormat = ImageFormat.PRIV;
        }
        ImageFormat imageFormat2 = imageFormat;
        ImageData imageQuality = ImageData.NOT_SUPPORT;
        Size zeroSize = SizeUtil.ZERO_SIZE;
        int pixelCount = size.getWidth() * size.getHeight();
        // Mode 1 checks only the 720p and 1440p limits; anything larger stays NOT_SUPPORT.
        if (sizeMode == 1) {
            if (pixelCount <= SizeUtil.area((Size) sizeProvider.s720pSizes.get(format))) {
                imageQuality = ImageData.S720P_16_9;
            } else {
                if (pixelCount <= SizeUtil.area((Size) sizeProvider.s1440pSizes.get(format))) {
                    imageQuality = ImageData.S1440P_4_3;
                }
            }
        } else if (useCase == CallCleanup.FEATURE_COMBINATION_TABLE) {
            Size maximumSize = (Size) maximumSizes.get(format);
            Iterator it = ColorSpaces.SIZES.iterator();
            while (it.hasNext()) {
                ImageData imageData = (ImageData) it.next();
                if (size.equals(imageData.size)) {
                    imageQuality = imageData;
                    break;
                }
            }
            if (imageQuality == ImageData.NOT_SUPPORT && size.equals(maximumSize)) {
                imageQuality = ImageData.MAXIMUM;
            }
        } else if (pixelCount <= SizeUtil.area(sizeProvider.vgaSize)) {
            imageQuality = ImageData.VGA;
        } else if (pixelCount <= sizeProvider.previewSize.getWidth() * sizeProvider.previewSize.getHeight()) {
            imageQuality = ImageData.PREVIEW;
        } else if (pixelCount <= sizeProvider.recordSize.getWidth() * sizeProvider.recordSize.getHeight()) {
            imageQuality = ImageData.RECORD;
        } else {
            Size maximumSize = (Size) maximumSizes.get(format);
            Size ultraMaximumSize = (Size) sizeProvider.ultraMaximumSizes.get(format);
            // A format with no maximum size takes any size as MAXIMUM. Mode 2 skips MAXIMUM, so a
            // size within the ultra-maximum limit becomes ULTRA_MAXIMUM.
            if ((maximumSize == null || pixelCount <= maximumSize.getWidth() * maximumSize.getHeight()) && sizeMode != 2) {
                imageQuality = ImageData.MAXIMUM;
            } else if (ultraMaximumSize != null && pixelCount <= ultraMaximumSize.getWidth() * ultraMaximumSize.getHeight()) {
                imageQuality = ImageData.ULTRA_MAXIMUM;
            }
        }
        return buildConfig(imageFormat2, imageQuality, streamLayoutSupport);
    }

    @Override
    public final TrackOutput getTrack(int id, int type) {
        throw new UnsupportedOperationException();
    }

    /**
     * loaderLock is held throughout, so only one caller runs computeOffset. valueLock guards only
     * the initialized check and the final write, so its other holders are not blocked during the
     * computation. Once initialized is true, later calls return at once.
     */
    @Override
    public final void syncTimeBase() {
        synchronized (TimeOffset.loaderLock) {
            Object valueLock = TimeOffset.valueLock;
            synchronized (valueLock) {
                if (TimeOffset.initialized) {
                    return;
                }
            }
            long offset = TimeOffset.computeOffset();
            synchronized (valueLock) {
                SystemClock.elapsedRealtime();
                TimeOffset.offset = offset;
                TimeOffset.initialized = true;
            }
        }
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        switch (this.mode) {
            case 2:
                ImagePacket packet = (ImagePacket) obj;
                Object data = packet.data;
                int format = packet.format;
                int rotationDegrees = packet.rotationDegrees;
                CallAction2 rgbReader = null;
                try {
                    if (format == 35) {
                        ImageProxy imageProxy = (ImageProxy) data;
                        // At 90 or 270 degrees width and height swap, so a 640x480 image rotated
                        // by 90 becomes 480x640.
                        boolean rotated = rotationDegrees % 180 != 0;
                        int outputWidth = rotated ? imageProxy.getHeight() : imageProxy.getWidth();
                        int outputHeight = rotated ? imageProxy.getWidth() : imageProxy.getHeight();
                        rgbReader = new CallAction2(com.bumptech.glide.d_2.i(outputWidth, outputHeight, 1, 2));
                        // The direct buffer holds 4 bytes per pixel of the unrotated size.
                        BackgroundUploadTask rgbImage = ImageProcessingUtil.convertYUVToRGB(imageProxy, rgbReader, ByteBuffer.allocateDirect(imageProxy.getWidth() * imageProxy.getHeight() * 4), rotationDegrees, false);
                        imageProxy.close();
                        if (rgbImage == null) {
                            throw new CaptureError(0, "Can't covert YUV to RGB", null);
                        }
                        Bitmap bitmap = KeyCleanup.toBitmap(rgbImage);
                        rgbImage.close();
                        return bitmap;
                    }
                    // JPEG data is decoded and its image closed, then the bitmap is redrawn
                    // rotated with filtering.
                    if (format == 256 || format == 4101) {
                        ImageProxy jpegImage = (ImageProxy) data;
                        Bitmap decoded = KeyCleanup.toBitmap(jpegImage);
                        jpegImage.close();
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotationDegrees);
                        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    }
                    throw new IllegalArgumentException("Invalid postview image format : " + format);
                } catch (UnsupportedOperationException e) {
                    String str = format == 35 ? "YUV" : "JPEG";
                    throw new CaptureError(0, "Can't convert " + str + " to bitmap", e);
                } finally {
                    if (rgbReader != null) {
                        rgbReader.close();
                    }
                }
            default:
                return obj;
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final Object create() {
        return new ArrayList();
    }

    @Override
    public final Object getCues(DecoderInput input) {
        return null;
    }

    /**
     * Every action gets the same score.
     */
    @Override
    public final int getFormatScore(Action action) {
        return 1;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * No format is supported, which matches createParser throwing on every call.
     */
    @Override
    public final boolean supportsFormat(Action action) {
        return false;
    }

    @Override
    public final void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest) {
    }

    /**
     * Time since boot, including deep sleep, truncated from nanoseconds to microseconds.
     */
    @Override
    public final long elapsedRealtimeMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }

    @Override
    public final long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setLanguage(String language) {
    }

    @Override
    public final void setSeekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    /**
     * System.nanoTime has an arbitrary origin, so this value compares only with other nowMicros
     * results.
     */
    @Override
    public final long nowMicros() {
        return System.nanoTime() / 1000;
    }

    @Override
    public final long getDurationUs(MediaInput input) {
        return -1L;
    }

    /**
     * Acts as an empty sequence: there is no next element, and both timestamp reads throw
     * NoSuchElementException.
     */
    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final Parser createParser(Action action) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final long readFirstTimestamp() {
        throw new NoSuchElementException();
    }

    @Override
    public final long readLastTimestamp() {
        throw new NoSuchElementException();
    }

    /**
     * Each call builds a new map from Long.MIN_VALUE + 1.
     */
    @Override
    public final SeekMap getSeekMap() {
        return new DurationSeekMap(-9223372036854775807L);
    }

    @Override
    public final void seekTo(long position) {
    }

    @Override
    public final void release() {
        throw new UnsupportedOperationException();
    }
}
