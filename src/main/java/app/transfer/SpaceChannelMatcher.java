/*
 * Tells whether a trimmed string starts with one of the space prefixes or, when allowControl is
 * set, with "space-control:".
 */
package app.transfer;

import java.util.Iterator;
import java.util.List;

import collections.Lists;
import text.ByteEncoding;
import text.StringsKt;

public final class SpaceChannelMatcher {
    public static final List spacePrefixes = Lists.listOf(
            new String[]{"space:", "space-channel:", "spaceaud:"});

    /**
     * "  space:abc" is true either way, while "space-control:x" is true only with allowControl. A
     * null text throws from getClass.
     */
    public static boolean isSpaceRelated(String text, boolean allowControl) {
        text.getClass();
        String trimmed = StringsKt.trim(text).toString();
        List prefixes = spacePrefixes;
        if (prefixes == null || !prefixes.isEmpty()) {
            Iterator iterator = prefixes.iterator();
            while (iterator.hasNext()) {
                if (ByteEncoding.startsWith(trimmed, (String) iterator.next(), false)) {
                    return true;
                }
            }
        }
        return allowControl && ByteEncoding.startsWith(trimmed, "space-control:", false);
    }
}
