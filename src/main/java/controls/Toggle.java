/*
 * Single-method interface for anything that can be switched on or off.
 */
package controls;

/** Something switched on or off by the activity's posted result actions. */
public interface Toggle {
    void setEnabled(boolean enabled);
}
