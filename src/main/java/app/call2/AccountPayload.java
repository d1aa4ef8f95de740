/*
 * Keeps the caller's array, not a copy, so wiping it affects every holder.
 */
package app.call2;

/** Secret bytes returned by an account operation; they are wiped once the result is applied. */
public class AccountPayload {
    public final byte[] data;

    public AccountPayload(byte[] data) {
        this.data = data;
    }
}
