// Stand-in for kotlinx-coroutines' internal symbols, written from its callers here.
package gg;

/** A named marker value; n marks a state with no value yet. */
public final class d_2 {
    public static final d_2 n = new d_2("NO_VALUE");

    public final String symbol;

    private d_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
