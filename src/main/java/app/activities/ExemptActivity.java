package app.activities;

/**
 * Marks an activity that does not count as the app being in front for calls (the call screens
 * themselves): call lifecycle tracking ignores it.
 */
public interface ExemptActivity {
}
