// Stand-in for Room's Migration, written from its callers here.
package e6;

public abstract class a_2 {
    /** Moves the schema of database one step. */
    public abstract void a(i6.c_2 database);
}
