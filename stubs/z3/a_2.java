// Stand-in for Media3's KeysExpiredException, written from its callers here.
package z3;

public class a_2 extends Exception {
}
