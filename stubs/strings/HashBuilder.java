// Stand-in for outlined string concatenation; one class with support.HashBuilder, written from its callers here.
package strings;

public class HashBuilder extends support.HashBuilder {
}
