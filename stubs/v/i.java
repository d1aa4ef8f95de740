// Stand-in for a camera-pipe state holder, written from its callers here.
package v;

public class i {
    public Object a;
}
