// Stand-in for AndroidX DataStore's public face (its data flow), written from its callers here.
package t2;

/** The stored data, then each change. */
public class f_2 {
    public final bg.g data;

    public f_2(bg.g data) {
        this.data = data;
    }
}
