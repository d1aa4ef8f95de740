/*
 * Collects unrelated static camera and platform helpers, plus three abstract methods that
 * subclasses implement. Most helpers stand alone. loadQuirkSettings reads two resource arrays
 * through readQuirkArray and turns their names into classes with loadQuirkClasses.
 * instantiateModule reports reflective failures through throwInstantiationError. The geometry
 * helpers turn normalized points into metering rectangles and decode image bytes with downsampling
 * and rotation. The two channel setup methods each register three named Pigeon message channels on
 * the given messenger.
 */
package app.support.permission;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Rational;
import android.view.View;

import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CameraHelpers implements p1.j_2, n.a_2 {

    /**
     * A leading int acts as a presence flag: zero yields null without reading further, and any
     * other value lets the creator read the object from the bytes that follow, so the writer must
     * have written the flag first.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /**
     * Returns true only when the StillCaptureFlashStopRepeatingQuirk lookup yields a non-null
     * quirk and, across all entries, some entry has a non-null e whose a equals 2 and some entry
     * requests AE mode 2 or 3. The two conditions may come from different entries: one entry with
     * e.a of 2 and AE mode 1, plus another with AE mode 3, gives true. An empty list gives false.
     */
    public static final boolean shouldStopRepeatingForFlash(ArrayList arrayList) {
        boolean isFlashAeMode;
        if (((StillCaptureFlashStopRepeatingQuirk) s.b_2.a().b(StillCaptureFlashStopRepeatingQuirk.class)) != null) {
            boolean hasFlashCapture = false;
            boolean hasFlashAeMode = false;
            for (Object obj : arrayList) {
                y.f1_2 camera2CaptureInfo = (y.f1_2) obj;
                y.j1_2 autoFlashState = camera2CaptureInfo.e;
                if (autoFlashState != null && autoFlashState.a == 2) {
                    hasFlashCapture = true;
                }
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                key.getClass();
                // A request without an AE mode entry yields null, which counts as neither flash
                // mode.
                Integer num = (Integer) camera2CaptureInfo.b.get(key);
                // AE mode 2 is ON_AUTO_FLASH, 3 is ON_ALWAYS_FLASH
                if ((num == null || num.intValue() != 2) && (num == null || num.intValue() != 3)) {
                    isFlashAeMode = false;
                } else {
                    isFlashAeMode = true;
                }
                if (isFlashAeMode) {
                    hasFlashAeMode = true;
                }
            }
            if (hasFlashCapture && hasFlashAeMode) {
                return true;
            }
        }
        return false;
    }

    public abstract View getPreviewView(int i);

    public abstract boolean hasPreview();

    public abstract Object handleActivityResult(Intent intent, int i);

    /**
     * The containsKey check and the get run in one block synchronized on the registry, so the
     * value read comes from the same locked pass as the check. An unknown name throws
     * GeneralSecurityException, and a found entry is wrapped in a new eb.c_2 together with the
     * argument 2.
     */
    public static eb.c_2 lookupByName(String name) throws GeneralSecurityException {
        nb.m_2 registry = nb.m_2.b;
        eb.j_2 entry;
        synchronized (registry) {
            if (!registry.a.containsKey(name)) {
                throw new GeneralSecurityException("Name " + name + " does not exist");
            }
            entry = (eb.j_2) registry.a.get(name);
        }
        return new eb.c_2(entry, 2);
    }

    public static final Class getJavaClass(pf.e_2 kClass) {
        Class cls = kClass.a();
        // Calling getClass on the result turns a null class into an immediate NullPointerException
        // instead of returning null.
        cls.getClass();
        return cls;
    }

    // Maps primitive classes to their boxed counterparts
    public static final Class getJavaObjectType(pf.e_2 kClass) {
        kClass.getClass();
        // The argument must be a pf.d_2; any other pf.e_2 fails here with ClassCastException.
        Class cls = ((pf.d_2) kClass).a();
        if (cls.isPrimitive()) {
            switch (cls.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        // Reference and array classes come back unchanged, so String.class stays String.class
        // while int.class becomes Integer.class.
        return cls;
    }

    /**
     * Always throws, wrapping the reflective exception as the cause; callers follow it with throw
     * null only so the compiler treats the branch as ended.
     */
    public static void throwInstantiationError(Class cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }

    public static long[] concatLongArrays(long[]... a) {
        // Lengths are summed as a long so that a total above Integer.MAX_VALUE is not wrapped
        // before the check below.
        long resultLength = 0;
        for (long[] arr : a) {
            resultLength += arr.length;
        }
        int result = (int) resultLength;
        int offset = 0;
        // The int cast equals the long sum only when no bits were lost, and that comparison is
        // what is passed along with the message.
        u1.d_2.j(resultLength == result, "the total number of elements (%s) in the arrays must fit in an int", resultLength);
        long[] longs = new long[result];

        // Arrays are copied in argument order: lengths 2 and 3 give a length-5 result, with the
        // second array starting at offset 2. With no arguments the result is an empty array.
        for (long[] longArray : a) {
            System.arraycopy(longArray, 0, longs, offset, longArray.length);
            offset += longArray.length;
        }

        return longs;
    }

    /**
     * Decodes only the first expectedSize bytes. A maxSize of -1 skips downsampling, and together
     * with null options it decodes at full size.
     */
    public static Bitmap decodeSampledBitmap(byte[] imageData, int expectedSize, BitmapFactory.Options options, int maxSize) throws IOException {
        if (maxSize != -1) {
            if (options == null) {
                options = new BitmapFactory.Options();
            }
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageData, 0, expectedSize, options);
            int maxDim = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size doubles while the halved largest side still exceeds maxSize: a
            // 4000x3000 image with maxSize 1000 goes 4000, 2000, 1000 and stops at 4, giving about
            // 1000x750.
            while (maxDim > maxSize) {
                options.inSampleSize *= 2;
                maxDim /= 2;
            }
        }

        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageData, 0, expectedSize, options);
        // Resetting inSampleSize to 1 stops a caller's reused options object from carrying this
        // sampling into its next decode.
        if (options != null) {
            options.inSampleSize = 1;
        }

        if (decodedBitmap == null) {
            throw m3.n0_2.a(new IllegalStateException(), "Could not decode image data");
        } else {
            b3.h_2 exifReader;
            // The EXIF reader sees the whole byte array, not just the first expectedSize bytes,
            // and try-with-resources closes the stream.
            try (InputStream reader = new ByteArrayInputStream(imageData)) {
                exifReader = new b3.h_2(reader);
            }

            int rotationDegrees = exifReader.n();
            // A zero rotation returns the decoded bitmap itself; any other value produces a new
            // bitmap rotated by that many degrees, with width and height swapped for 90 or 270.
            if (rotationDegrees == 0) {
                return decodedBitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            return Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, false);
        }
    }

    /**
     * Converts normalized points into at most maxRegions metering rectangles inside rect, each
     * with maximum weight. An empty list or a maxRegions of 0 returns ye.r_2.n at once.
     */
    public static List computeMeteringRegions(List list, int maxRegions, Rect rect, Rational rational, int lensFacing, t.a_2 focusParams) {
        PointF pointF;
        list.getClass();
        rect.getClass();
        if (list.isEmpty() || maxRegions == 0) {
            return ye.r_2.n;
        }
        ArrayList arrayList = new ArrayList();
        Rational rectRatio = new Rational(rect.width(), rect.height());
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            f0.m1_2 meteringPoint = (f0.m1_2) it.next();
            // The limit is checked before each point, and dropped points do not count toward it.
            if (arrayList.size() >= maxRegions) {
                break;
            }
            float x = meteringPoint.a;
            // Points with x or y outside 0..1 are dropped without error.
            if (x >= 0.0f && x <= 1.0f) {
                float y = meteringPoint.b;
                if (y >= 0.0f && y <= 1.0f) {
                    // When focusParams.n is 1 and lensFacing is 1, x is mirrored, so 0.2 becomes
                    // 0.8; every other case keeps the point as given.
                    switch (focusParams.n) {
                        case 1:
                            float pointY = meteringPoint.b;
                            float pointX = meteringPoint.a;
                            if (lensFacing == 1) {
                                pointF = new PointF(1.0f - pointX, pointY);
                                break;
                            } else {
                                pointF = new PointF(pointX, pointY);
                                break;
                            }
                        default:
                            pointF = new PointF(meteringPoint.a, meteringPoint.b);
                            break;
                    }
                    PointF pointF2 = pointF;
                    // When rational differs from the rect's ratio, the axis that rational makes
                    // relatively shorter is remapped as (v + (s - 1) / 2) / s, where s is the
                    // larger ratio over the smaller. For rational 16/9 and a 4:3 rect, s is about
                    // 1.333, so a y of 0 becomes 0.125 and a y of 1 becomes 0.875, the middle band
                    // of the rect.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(rational, rectRatio)) {
                        if (rational.compareTo(rectRatio) > 0) {
                            pointF2 = new PointF(pointF2.x, pointF2.y);
                            float scale = (float) (rational.doubleValue() / rectRatio.doubleValue());
                            pointF2.y = (1.0f / scale) * (pointF2.y + ((float) ((scale - 1.0d) / 2.0d)));
                        } else {
                            pointF2 = new PointF(pointF2.x, pointF2.y);
                            float scale = (float) (rectRatio.doubleValue() / rational.doubleValue());
                            pointF2.x = (1.0f / scale) * (pointF2.x + ((float) ((scale - 1.0d) / 2.0d)));
                        }
                    }
                    // Field c scales the rect's size: a point at 0.5, 0.5 with c of 0.1 in a
                    // 4000x3000 rect at the origin gives center 2000, 1500 and the rectangle 1800,
                    // 1350 to 2200, 1650.
                    float size = meteringPoint.c;
                    int centerX = (int) (rect.left + (pointF2.x * rect.width()));
                    int centerY = (int) (rect.top + (pointF2.y * rect.height()));
                    int regionWidth = (int) (rect.width() * size);
                    int regionHeight = (int) (size * rect.height());
                    Rect rect2 = new Rect(centerX - (regionWidth / 2), centerY - (regionHeight / 2), centerX + (regionWidth / 2), centerY + (regionHeight / 2));
                    rect2.left = n3.g.e(rect2.left, rect.left, rect.right);
                    rect2.right = n3.g.e(rect2.right, rect.left, rect.right);
                    rect2.top = n3.g.e(rect2.top, rect.top, rect.bottom);
                    rect2.bottom = n3.g.e(rect2.bottom, rect.top, rect.bottom);
                    arrayList.add(new MeteringRectangle(rect2, MeteringRectangle.METERING_WEIGHT_MAX));
                }
            }
        }
        return arrayList;
    }

    /**
     * A missing key, a value that getInt cannot read as an int, a value of -1 and a resource id
     * that does not resolve all give an empty array, so callers need not handle failure.
     */
    public static String[] readQuirkArray(Context context, Bundle bundle, String key) {
        if (!bundle.containsKey(key)) {
            return new String[0];
        }
        int resourceId = bundle.getInt(key, -1);
        if (resourceId == -1) {
            f0.d_2.G("QuirkSettingsLoader");
            return new String[0];
        }
        try {
            return context.getResources().getStringArray(resourceId);
        } catch (Resources.NotFoundException unused) {
            f0.d_2.G("QuirkSettingsLoader");
            return new String[0];
        }
    }

    /**
     * Loads the named class and calls its no-argument constructor. An unknown name throws
     * IllegalArgumentException, and each reflective failure is rethrown as RuntimeException
     * through throwInstantiationError.
     */
    public static void instantiateModule(String className) {
        Object obj;
        Class<?> cls;
        try {
            cls = Class.forName(className);
            obj = cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            obj = cls.getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
        } catch (InstantiationException e) {
            throwInstantiationError(cls, e);
            // Unreachable, since throwInstantiationError always throws; it only ends the branch
            // for the compiler.
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(cls, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(cls, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(cls, e);
            throw null;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
    }

    /**
     * Values already of type ya.o or ya.n_2 are returned as they are, so wrapping twice adds no
     * second layer. Otherwise a Serializable value goes into ya.n_2 and anything else into ya.o.
     */
    public static ya.m_2 wrapSerializable(ya.m_2 wrappable) {
        if (wrappable instanceof ya.o) {
            return wrappable;
        }
        if (wrappable instanceof ya.n_2) {
            return wrappable;
        }
        if (wrappable instanceof Serializable) {
            return new ya.n_2(wrappable);
        }
        return new ya.o(wrappable);
    }

    /**
     * Registers three channels named for CameraCharacteristics queries. All three share one codec,
     * taken from the api or, when there is no api, a new unnamed.g(1). In channel order, each
     * receives an oe.n0_2 built from the api with index 0, 1 or 2; a null api passes null to each
     * channel instead.
     */
    public static void setUpCharacteristicsChannel(je.f_2 binaryMessenger, oe.f_2 cameraInfoApi) {
        binaryMessenger.getClass();
        je.n_2 messageCodec = cameraInfoApi != null ? cameraInfoApi.a.a() : new unnamed.g(1);
        ie.a_2 messageChannel = new ie.a_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.infoSupportedHardwareLevel", messageCodec, 2);
        if (cameraInfoApi != null) {
            messageChannel.Y(new oe.n0_2(cameraInfoApi, 0));
        } else {
            messageChannel.Y(null);
        }
        ie.a_2 messageChannel2 = new ie.a_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.sensorOrientation", messageCodec, 2);
        if (cameraInfoApi != null) {
            messageChannel2.Y(new oe.n0_2(cameraInfoApi, 1));
        } else {
            messageChannel2.Y(null);
        }
        ie.a_2 messageChannel3 = new ie.a_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.controlAvailableVideoStabilizationModes", messageCodec, 2);
        if (cameraInfoApi != null) {
            messageChannel3.Y(new oe.n0_2(cameraInfoApi, 2));
            return;
        }
        messageChannel3.Y(null);
    }

    /**
     * Follows the same scheme for three SystemServicesManager channels, using oe.f1_2 with indexes
     * 0, 1 and 2 in the order the channels are created.
     */
    public static void setUpSystemServicesChannel(je.f_2 binaryMessenger, oe.p_2 systemServicesApi) {
        binaryMessenger.getClass();
        je.n_2 messageCodec = systemServicesApi != null ? systemServicesApi.a.a() : new unnamed.g(1);
        ie.a_2 messageChannel = new ie.a_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.pigeon_defaultConstructor", messageCodec, 2);
        if (systemServicesApi != null) {
            messageChannel.Y(new oe.f1_2(systemServicesApi, 0));
        } else {
            messageChannel.Y(null);
        }
        ie.a_2 messageChannel2 = new ie.a_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.requestCameraPermissions", messageCodec, 2);
        if (systemServicesApi != null) {
            messageChannel2.Y(new oe.f1_2(systemServicesApi, 1));
        } else {
            messageChannel2.Y(null);
        }
        ie.a_2 messageChannel3 = new ie.a_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath", messageCodec, 2);
        if (systemServicesApi != null) {
            messageChannel3.Y(new oe.f1_2(systemServicesApi, 2));
            return;
        }
        messageChannel3.Y(null);
    }

    /**
     * Builds a request for fileSpec.c resolved against baseUrl, using fileSpec.a and fileSpec.b as
     * position and length.
     */
    public static r3.l_2 buildImageRequest(y3.m_2 imageSourceInfo, String baseUrl, y3.j_2 fileSpec, int flags) {
        Map map = Collections.EMPTY_MAP;
        Uri uri = p3.a_2.M(baseUrl, fileSpec.c);
        long position = fileSpec.a;
        long length = fileSpec.b;
        String cacheKey = imageSourceInfo.a();
        // When imageSourceInfo.a() gives no key, the key becomes the same relative path resolved
        // against the first entry of imageSourceInfo.o, so that list must be non-empty here or
        // get(0) throws.
        if (cacheKey == null) {
            cacheKey = p3.a_2.M(((y3.b_2) imageSourceInfo.o.get(0)).a, fileSpec.c).toString();
        }
        String key = cacheKey;
        u1.d_2.o(uri, "The uri must be set.");
        return new r3.l_2(uri, 1, null, za.k1_2.t, position, length, key, flags);
    }

    /**
     * Reads the default-enabled flag, which is true when absent, and the forced-on and forced-off
     * name arrays from the bundle, then turns each array into a set of quirk classes; entries that
     * cannot be resolved simply drop out.
     */
    public static l0.x1 loadQuirkSettings(Context context, Bundle bundle) {
        boolean defaultQuirkEnabled = bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true);
        String[] forceEnabled = readQuirkArray(context, bundle, "androidx.camera.core.quirks.FORCE_ENABLED");
        String[] forceDisabled = readQuirkArray(context, bundle, "androidx.camera.core.quirks.FORCE_DISABLED");
        f0.d_2.G("QuirkSettingsLoader");
        f0.d_2.G("QuirkSettingsLoader");
        Arrays.toString(forceEnabled);
        f0.d_2.G("QuirkSettingsLoader");
        Arrays.toString(forceDisabled);
        f0.d_2.G("QuirkSettingsLoader");
        return new l0.x1(defaultQuirkEnabled, new HashSet(loadQuirkClasses(forceEnabled)), new HashSet(loadQuirkClasses(forceDisabled)));
    }

    /**
     * Keeps only names that load and are assignable to l0.w1_2. Unknown names and other classes
     * are skipped, duplicates collapse in the set, and an empty array gives an empty set.
     */
    public static HashSet loadQuirkClasses(String[] classNames) {
        HashSet hashSet = new HashSet();
        for (String className : classNames) {
            Class<?> cls = null;
            try {
                Class<l0.w1_2> quirkType = l0.w1_2.class;
                Class<?> candidate = Class.forName(className);
                if (quirkType.isAssignableFrom(candidate)) {
                    cls = candidate;
                } else {
                    f0.d_2.G("QuirkSettingsLoader");
                }
            } catch (ClassNotFoundException unused) {
                f0.d_2.G("QuirkSettingsLoader");
            }
            if (cls != null) {
                hashSet.add(cls);
            }
        }
        return hashSet;
    }
}
