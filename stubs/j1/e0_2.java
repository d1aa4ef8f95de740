// Stand-in for a bundled library's small lambda chosen by kind, written from its callers here.
package j1;

public final class e0_2 {
    public final int kind;

    public e0_2(int kind) {
        this.kind = kind;
    }
}
