// Stand-in for Play services' OAuth Scope, written from its callers here.
package com.google.android.gms.common.api;

/** One OAuth scope; {@link #o} is its URI string. */
public final class Scope {
    public final String o;

    public Scope(String scopeUri) {
        this.o = scopeUri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && o.equals(((Scope) other).o);
    }

    @Override
    public int hashCode() {
        return o.hashCode();
    }

    @Override
    public String toString() {
        return o;
    }
}
