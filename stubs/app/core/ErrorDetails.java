// Stand-in for the camera plugin's pigeon FlutterError: an error with code, message and details for the Dart side.
package app.core;

public class ErrorDetails extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public ErrorDetails(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
