// Stand-in for WorkManager's constraint listener of a controller's flow, written from its callers here.
package d7;

/** Sends each new tracked state into the producer scope as met (c7.a_2) or not met (c7.b_2). */
public class b_2 {
    public final c_2 controller;
    public final ag.x_2 scope;

    public b_2(c_2 controller, ag.x_2 scope) {
        this.controller = controller;
        this.scope = scope;
    }

    /** Takes a new state of the tracker. */
    public void a(Object state) {
        scope.l(controller.e(state) ? new c7.b_2(controller.d()) : c7.a_2.a);
    }
}
