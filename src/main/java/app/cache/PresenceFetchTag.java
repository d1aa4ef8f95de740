/*
 * The private constructor and lack of members leave only the class object itself to be used.
 */
package app.cache;

/** Names a presence fetch's completer: its tag is this class until the fetch is launched. */
public final class PresenceFetchTag {
    private PresenceFetchTag() {
    }
}
