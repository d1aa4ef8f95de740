// Stand-in for the Kotlin runtime's sequence helpers; one class with sequences.JsonKeys, written from its callers here.
package sequences;

public class SequenceUtils extends Sequences {
}
