// Stand-in for Tink's HmacParameters.Variant: how a tag is prefixed.
package app.crypto.mac;

public class HmacVariant {
    public final String name;

    protected HmacVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
