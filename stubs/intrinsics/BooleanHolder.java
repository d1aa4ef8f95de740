// Stand-in for the Kotlin runtime's Ref.BooleanRef; one class with pf.BooleanHolder.
package intrinsics;

public class BooleanHolder extends pf.BooleanHolder {
}
