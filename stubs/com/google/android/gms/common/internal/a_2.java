// Stand-in for Play services' API client, written from its callers here.
package com.google.android.gms.common.internal;

public interface a_2 {
    /** The minimum Play services version the client needs. */
    int g();
}
