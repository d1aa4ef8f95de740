/*
 * Read and write access to one token string.
 */
package app.call2;

public interface TokenHolder {
    String getToken();

    void setToken(String token);
}
