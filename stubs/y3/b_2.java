// Stand-in for Media3 DASH's BaseUrl, written from its callers here.
package y3;

/** A base URL with its service location and priorities. */
public class b_2 {
    public final String a;
    public final String b;
    public final int c;
    public final int d;

    public b_2(String url, String serviceLocation, int priority, int weight) {
        this.a = url;
        this.b = serviceLocation;
        this.c = priority;
        this.d = weight;
    }
}
