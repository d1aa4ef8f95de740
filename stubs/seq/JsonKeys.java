// Stand-in for the Kotlin runtime's sequence helpers over JSON keys; one class with sequences.JsonKeys.
package seq;

public class JsonKeys extends sequences.JsonKeys {
}
