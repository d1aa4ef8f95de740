// Stand-in for sqflite's database task, written from its callers here.
package md;

public final class e_2 {
    public final Runnable b;

    public e_2(Runnable b) {
        this.b = b;
    }
}
