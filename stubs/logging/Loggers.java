// Stand-in for the default logger holder, written from its callers here.
package logging;

public final class Loggers {
    public static final Logger DEFAULT = new Logger();

    private Loggers() {
    }
}
