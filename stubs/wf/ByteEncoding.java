// Stand-in for the Kotlin runtime's string extension functions; one class with text.ByteEncoding.
package wf;

public class ByteEncoding extends text.ByteEncoding {
}
