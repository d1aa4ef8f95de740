// Stand-in for the Kotlin runtime's intrinsic equality check; one class with pf.Equality, written from its callers here.
package compare;

public class Equality extends pf.Equality {
}
