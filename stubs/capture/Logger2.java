// Stand-in for library log helpers; one class with logging.Logger2, written from its callers here.
package capture;

public class Logger2 extends logging.Logger2 {
}
