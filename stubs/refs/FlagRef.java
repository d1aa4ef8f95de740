// Stand-in for the Kotlin runtime's Ref.BooleanRef; one class with refs.Ref.
package refs;

public class FlagRef extends Ref {
}
