// Stand-in for Media3's Util.toUpperInvariant as the bandwidth meter uses it, written from its callers here.
package text;

import java.util.Locale;

public final class CountryCodes {
    /** The country code in upper case, whatever the default locale. */
    public static String normalize(String countryCode) {
        return countryCode == null ? null : countryCode.toUpperCase(Locale.US);
    }
}
