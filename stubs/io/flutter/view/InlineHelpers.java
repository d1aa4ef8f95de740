// Stand-in for the small string-template and hash helpers a shrinker inlines into data classes, written from their callers here.
package io.flutter.view;

public class InlineHelpers {
    /** prefix + value + suffix. */
    public static String concatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** One step of a data class hash: (hash + value) * factor. */
    public static int combineHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }
}
