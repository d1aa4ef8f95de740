// Stand-in for CameraX's AsyncFunction (a future made from a value), written from its callers here.
package q0;

public interface a_2 {
    db.v_2 apply(Object input) throws Exception;
}
