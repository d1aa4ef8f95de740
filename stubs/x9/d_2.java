// Stand-in for Play services' ApiException (a failure with its status), written from its callers here.
package x9;

public class d_2 extends Exception {
    public final Status n;

    public d_2(Status status) {
        super(status.n + ": " + status.message);
        this.n = status;
    }

    /** Play services' Status: a status code and its message. */
    public static final class Status {
        public final int n;
        public final String message;

        public Status(int statusCode, String message) {
            this.n = statusCode;
            this.message = message;
        }
    }
}
