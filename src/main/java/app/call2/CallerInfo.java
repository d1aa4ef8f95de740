/*
 * Immutable description of a caller for the call screen. It is built either field by field or from
 * a resolved CallerPresentation.
 */
package app.call2;

/** What the call screen shows of a caller: display label, display flags, origin and address. */
public class CallerInfo {
    public final String label;
    public final CallerDisplayFlags presentation;
    public final String origin;
    public final String address;

    public CallerInfo(String label, CallerDisplayFlags presentation, String origin, String address) {
        this.label = label;
        this.presentation = presentation;
        this.origin = origin;
        this.address = address;
    }

    /** The caller as resolved from contact settings; the token stands in as the address. */
    public CallerInfo(CallerPresentation resolved) {
        // Label, flags and origin carry over unchanged; only the token is renamed into address.
        this(resolved.label, resolved.presentation, resolved.origin, resolved.token);
    }
}
