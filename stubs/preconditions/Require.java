// Stand-in for the Kotlin runtime's require helpers; one class with errors.Requirements, written from its callers here.
package preconditions;

public class Require extends errors.Requirements {
}
