// Stand-in for a provider object handed to a lifecycle task, written from its callers here.
package a0;

/** Opaque provider that a task keeps as its target. */
public class g {
}
