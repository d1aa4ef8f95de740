// Stand-in for Tink's ParametersSerializer: a parameters class and the function that serializes it.
package app.media2;

public final class ParametersSerializer {
    public final Class parametersClass;
    public final SegmentHandler function;

    public ParametersSerializer(Class parametersClass, SegmentHandler function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
