// Stand-in for Tink's ParametersParser: a type URL's bytes and the function that parses its parameters.
package app.media2;

import data.Bytes;

public final class ResultMapper {
    public final Bytes objectIdentifier;
    public final ProtoKeyManager function;

    public ResultMapper(Bytes objectIdentifier, ProtoKeyManager function) {
        this.objectIdentifier = objectIdentifier;
        this.function = function;
    }
}
