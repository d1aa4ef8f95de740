// Stand-in for Tink's KeyParser: a type URL's bytes and the function that parses its keys.
package app.media2;

import data.Bytes;

public final class KeyParser {
    public final Bytes objectIdentifier;
    public final KeyParsingFunction function;

    public KeyParser(Bytes objectIdentifier, KeyParsingFunction function) {
        this.objectIdentifier = objectIdentifier;
        this.function = function;
    }
}
