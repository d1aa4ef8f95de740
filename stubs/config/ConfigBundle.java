// Stand-in for a configuration bundle carrying a connection status, written from its callers here.
package config;

public class ConfigBundle {
    public Object status;
}
