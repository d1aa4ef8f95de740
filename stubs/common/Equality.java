// Stand-in for the Kotlin runtime's intrinsics (equality checks); one class with intrinsics.Equality, written from its callers here.
package common;

public class Equality extends intrinsics.Equality {
}
