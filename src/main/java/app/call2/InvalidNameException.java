/*
 * Holds a name and, while being constructed, requires it to be a lowercase identifier.
 */
package app.call2;

import app.crypto.mac.KeyProtoHandler;

import java.util.regex.Pattern;

public final class InvalidNameException extends IllegalStateException {
    public final String name;

    public InvalidNameException(String name) {
        this.name = name;

        // 1 to 48 characters: a lowercase letter, then lowercase letters, digits or underscores.
        // For example, "call_2" passes and "2call" fails.
        Pattern pattern = Pattern.compile("^[a-z][a-z0-9_]{0,47}$");
        pattern.getClass();

        if (!pattern.matcher(name).matches()) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            // Reached only if the helper returns; throw null then raises a NullPointerException.
            throw null;
        }
    }
}
