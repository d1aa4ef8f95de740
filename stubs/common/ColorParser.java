// Stand-in for Media3's ColorParser, written from its callers here.
package common;

import android.graphics.Color;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ColorParser {
    private static final Pattern RGB = Pattern.compile("^rgb\\((\\d+),(\\d+),(\\d+)\\)$");
    private static final Pattern RGBA = Pattern.compile("^rgba\\((\\d+),(\\d+),(\\d+),([\\d.]+)\\)$");

    private ColorParser() {
    }

    /** A CSS color as ARGB: #rrggbb, #rrggbbaa, rgb(), rgba() (alpha 0-1 when floatAlpha, else 0-255) or a name. */
    public static int parseCssColor(String value, boolean floatAlpha) {
        String color = value.replace(" ", "").toLowerCase(Locale.ROOT);
        if (color.startsWith("#")) {
            long rgb = Long.parseLong(color.substring(1), 16);
            if (color.length() == 7) {
                return (int) (rgb | 0xFF000000L);
            }
            if (color.length() == 9) {
                return (int) (((rgb & 0xFF) << 24) | (rgb >>> 8));
            }
            throw new IllegalArgumentException("Invalid color: " + value);
        }
        Matcher m = RGBA.matcher(color);
        if (m.matches()) {
            int alpha = floatAlpha ? (int) (255 * Float.parseFloat(m.group(4))) : Integer.parseInt(m.group(4), 10);
            return Color.argb(alpha, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        m = RGB.matcher(color);
        if (m.matches()) {
            return Color.rgb(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        // Knows only Android's short list of color names; Media3's ColorParser maps the full set
        // of CSS color names.
        return Color.parseColor(color);
    }
}
