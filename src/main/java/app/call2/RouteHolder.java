/*
 * ready starts true and is a plain, unsynchronized field.
 */
package app.call2;

/** A listener attached to a signalling session; ready until it is detached. */
public class RouteHolder {
    public boolean ready = true;
}
