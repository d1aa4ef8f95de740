// Stand-in for AndroidX DataStore's Preferences.Key, written from its callers here.
package preferences;

/** A preference's key; keys are equal when their names are. */
public class Entry {
    public final String name;

    public Entry(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Entry && ((Entry) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
