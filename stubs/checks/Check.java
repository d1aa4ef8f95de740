// Stand-in for the Kotlin runtime's check helpers; one class with checks.Checks, written from its callers here.
package checks;

public class Check extends Checks {
}
