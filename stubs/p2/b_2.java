// Stand-in for the failure report of AndroidX credentials' second create controller, written from its callers here.
package p2;

public class b_2 extends k0.j_2 {

    public b_2(c_2 controller, int kind) {
        super(controller, kind);
    }
}
