// Stand-in for the result type of a camera future callback, written from its callers here.
package f0;

public interface Message {
}
