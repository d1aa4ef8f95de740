// Stand-in for the Kotlin runtime's Ref.BooleanRef; one class with refs.Ref, written from its callers here.
package pf;

public class Ref extends refs.Ref {
}
