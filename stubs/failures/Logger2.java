// Stand-in for the Kotlin runtime's result checks; one class with logging.Logger2, written from its callers here.
package failures;

public class Logger2 extends logging.Logger2 {
}
