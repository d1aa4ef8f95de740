// Stand-in for Media3 / Guava precondition checks; one class with checks.Preconditions, written from its callers here.
package u1;

public class Preconditions extends checks.Preconditions {
}
