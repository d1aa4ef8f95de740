// Stand-in for a shrinker-inlined string-template helper, written from its callers here.
package io.flutter.view;

public class StringConcat {
    /** prefix followed by the value. */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
