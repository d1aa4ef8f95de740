// Stand-in for the Kotlin compiler's string-template concatenation helper, written from its callers here.
package joins;

public class StringConcat {

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
