// Stand-in for WorkManager's work query (work by tag or by unique name), written from its callers here.
package h7;

/** kind 0 matches a tag, kind 1 a unique work name. */
public class k_2 {
    public final String name;
    public final int kind;

    public k_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
