/*
 * Single-method callback, so a lambda can serve; the result arrives untyped.
 */
package app.core;

/** A pigeon result callback: takes a call's outcome boxed as a Kotlin Result (xe.g). */
public interface ShareSessionKey {
    void complete(Object result);
}
