/*
 * Keeps the token in a volatile field so a value set on one thread is seen by readers on others.
 */
package app.call2;

public final class StringValueHolder implements TokenHolder {
    public volatile String value;

    @Override
    public String getToken() {
        return value;
    }

    @Override
    public void setToken(String value) {
        this.value = value;
    }
}
