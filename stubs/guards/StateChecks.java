// Stand-in for the Kotlin runtime's check helpers; one class with checks.Checks, written from its callers here.
package guards;

public class StateChecks extends checks.Checks {
}
