// Stand-in for the Kotlin runtime's Result helpers; one class with results.Results.
package results;

public final class ResultChecks extends Results {
    private ResultChecks() {
    }
}
