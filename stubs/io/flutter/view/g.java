// Stand-in for shared helpers the app's bundled code calls (hash steps, string building), written from its callers here.
package io.flutter.view;

import concurrent.ResultPromise;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

/** Steps of generated hashCode and toString bodies, and other small shared helpers. */
public final class g {
    private g() {
    }

    /** One hash step for an int field: (acc + value) * mult. */
    public static int h(int value, int acc, int mult) {
        return (acc + value) * mult;
    }

    /** One hash step for an object field: (acc + its hash) * mult; null hashes to 0. */
    public static int i(int acc, int mult, Object value) {
        return (acc + Objects.hashCode(value)) * mult;
    }

    /** One hash step for a boolean field: (acc + Boolean.hashCode(value)) * mult. */
    public static int j(int acc, int mult, boolean value) {
        return (acc + Boolean.hashCode(value)) * mult;
    }

    public static String k(int value, String prefix) {
        return prefix + value;
    }

    public static String l(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String m(String first, String second, String third) {
        return first + second + third;
    }

    public static String n(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String o(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder p(String first, int x, String second, int y, String third) {
        return new StringBuilder(first).append(x).append(second).append(y).append(third);
    }

    /** Puts two int values into map under their keys. */
    public static void v(int first, Map map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }

    /** Fails promise as an operation cancelled for the given reason. */
    public static void x(String message, ResultPromise promise) {
        promise.fail(new CancellationException(message));
    }

    /** The text of a state value, for messages. */
    public static String B(int state) {
        return String.valueOf(state);
    }

    /**
     * Whether an algorithm of the given FIPS compatibility may run: 1 means not FIPS-approved, 2
     * means it needs BoringCrypto. Neither FIPS-only mode nor BoringCrypto is present here.
     */
    public static boolean b(int compatibility) {
        // Both flags are fixed to false here, so every call returns true, unlike Tink, which reads
        // FIPS-only mode and BoringCrypto availability at run time.
        boolean fipsOnly = false;
        boolean boringCrypto = false;
        return compatibility == 2 ? !fipsOnly || boringCrypto : !fipsOnly;
    }

    /** Adds {@code first} to {@code group}, then a new surface config of format, size and space. */
    public static void y(imaging.ImagePairList group, imaging.ColorSpaces first, imaging.ImageFormat format,
            imaging.ImageData size, imaging.ImageColorSpace space) {
        group.add(first);
        group.add(surfaces.SurfaceConfigs.create(format, size, space));
    }

    /** Adds {@code group} to {@code list} and returns the next, empty group. */
    public static imaging.ImagePairList r(java.util.List list, imaging.ImagePairList group) {
        list.add(group);
        return new imaging.ImagePairList();
    }
}
