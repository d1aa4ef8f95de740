// Stand-in for a library mutable value box, written from its callers here.
package e;

public class Box {
    public Object value;
}
