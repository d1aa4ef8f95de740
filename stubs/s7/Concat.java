// Stand-in for the Kotlin runtime's string template helper; one class with format.Strings, written from its callers here.
package s7;

public class Concat extends format.Strings {
    public static String of(Object... parts) {
        return concat(parts);
    }
}
