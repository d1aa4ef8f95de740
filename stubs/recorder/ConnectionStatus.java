// Stand-in for a connection status, written from its callers here.
package recorder;

public class ConnectionStatus {
}
