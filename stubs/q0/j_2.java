// Stand-in for a CameraX future state cleared by a task, written from its callers here.
package q0;

/** State with two references that a task clears. */
public class j_2 {
    public Object n;
    public Object o;
}
