// Stand-in for Google datatransport's event metadata row (name and value), written from its callers here.
package m9;

public final class d_2 {
    public final String a;
    public final String b;

    public d_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
