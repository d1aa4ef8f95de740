package app.transfer;

/** The voice-note input route that leaves the recorder on the default input. */
public final class DefaultRoute {
    public static final DefaultRoute INSTANCE = new DefaultRoute();

    private DefaultRoute() {
    }

    @Override
    public String toString() {
        return "None";
    }
}
