// Stand-in for Google datatransport's critical section (work run under the store's guard), written from its callers here.
package app.component;

public interface Cancelable {
    Object execute();
}
