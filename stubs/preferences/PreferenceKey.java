// Stand-in for AndroidX DataStore's Preferences.Key; one class with preferences.Entry.
package preferences;

public class PreferenceKey extends Entry {
    public PreferenceKey(String name) {
        super(name);
    }
}
