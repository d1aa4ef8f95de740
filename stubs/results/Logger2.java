// Stand-in for the Kotlin runtime's result check; one class with logging.Logger2, written from its callers here.
package results;

public class Logger2 extends logging.Logger2 {
}
