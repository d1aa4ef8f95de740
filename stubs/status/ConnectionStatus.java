// Stand-in for a fixed set of six tiers used as map keys, written from its callers here.
package status;

/** One of six tiers, from primary to senary. */
public final class ConnectionStatus {
    public static final ConnectionStatus primary = new ConnectionStatus("primary", 0);
    public static final ConnectionStatus secondary = new ConnectionStatus("secondary", 1);
    public static final ConnectionStatus tertiary = new ConnectionStatus("tertiary", 2);
    public static final ConnectionStatus quaternary = new ConnectionStatus("quaternary", 3);
    public static final ConnectionStatus quinary = new ConnectionStatus("quinary", 4);
    public static final ConnectionStatus senary = new ConnectionStatus("senary", 5);

    public final String name;
    public final int ordinal;

    private ConnectionStatus(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
