package app.call2;

/** The resumable state of one call leg: its session token, read and written under lock. */
public class LegState {
    public final Object lock = new Object();
    public String sessionToken;
}
