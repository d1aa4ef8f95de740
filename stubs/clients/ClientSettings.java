// Stand-in for Play services' ClientSettings, written from its callers here.
package clients;

/** The settings a client connects with; callers here only hand them on. */
public final class ClientSettings {
}
