// Stand-in for the Flutter embedding's message reply receiver, written from its callers here.
package protocol;

public interface Listener {
    void onMessage(Object message);
}
