/*
 * Exception raised when a call installation belongs to a different account than the current one;
 * it records both ids and rejects null for either.
 */
package app.call2;

public final class AccountMismatchException extends IllegalStateException {
    public final String installationId;
    public final String currentAccountId;

    public AccountMismatchException(String installationId, String currentAccountId) {
        super("Call installation belongs to another account");
        // Calling getClass() on each id throws a NullPointerException for null, before either
        // field is assigned.
        installationId.getClass();
        currentAccountId.getClass();
        this.installationId = installationId;
        this.currentAccountId = currentAccountId;
    }
}
