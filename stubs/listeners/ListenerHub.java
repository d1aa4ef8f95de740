// Stand-in for a hub of listeners; one class with hub.ListenerHub, written from its callers here.
package listeners;

public class ListenerHub extends hub.ListenerHub {
}
