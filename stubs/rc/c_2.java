// Stand-in for a small holder whose o field its owner sets, written from its callers here.
package rc;

public class c_2 {
    public Object o;
}
