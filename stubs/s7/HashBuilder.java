// Stand-in for small outlined helpers; one class with support.HashBuilder, written from their callers here.
package s7;

public class HashBuilder extends support.HashBuilder {
}
