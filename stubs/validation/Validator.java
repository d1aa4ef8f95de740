// Stand-in for CameraX's processing Operation (turns an input into an output), written from its implementer here.
package validation;

public interface Validator {
    Object apply(Object input) throws Exception;
}
