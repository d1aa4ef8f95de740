/*
 * Final CodedException subtype that hands its type, message and code straight to the superclass.
 */
package app.credentials;

import errors.CodedException;

public final class LabeledText extends CodedException {
    public LabeledText(String type, CharSequence message, int code) {
        super(type, message, code);
    }
}
