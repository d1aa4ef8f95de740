// Stand-in for the Kotlin runtime's intrinsics (equality checks); one class with intrinsics.Equality, written from its callers here.
package checks;

public class Equality extends intrinsics.Equality {
}
