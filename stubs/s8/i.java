// Stand-in for a Flutter plugin holding its platform-view registrar, written from its callers here.
package s8;

public class i {
    /** The registrar: application p and view factory q_3. */
    public k.v0_2 p;
}
