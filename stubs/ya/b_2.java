// Stand-in for Guava's CharMatcher.is(char), written from its callers here.
package ya;

public final class b_2 extends c_2 {
    public final char c;

    public b_2(char c) {
        this.c = c;
    }

    @Override
    public boolean matches(char other) {
        return other == c;
    }
}
