/*
 * Checked exception thrown by HmacKeys.computeHmac when the keystore holds no secret key under the
 * requested alias.
 */
package app.transfer;

public final class MissingKeyException extends Exception {
}
