// Stand-in for Media3's ParsableByteArray; one class with parsing.ParsableBuffer.
package p3;

public class ParsableBytes extends parsing.ParsableBuffer {
}
