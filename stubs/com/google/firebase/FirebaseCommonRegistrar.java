// Stand-in for Firebase's FirebaseCommonRegistrar (its library-version value cleaning), written from its callers here.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** value with spaces and slashes made underscores, as user-agent values need. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
