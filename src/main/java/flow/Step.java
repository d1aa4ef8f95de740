/*
 * Functional interface whose run may throw any exception.
 */
package flow;

/** One named step of a multi-step job (an account wipe runs several); a throw marks the step failed. */
public interface Step {
    void run() throws Exception;
}
