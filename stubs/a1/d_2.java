// Stand-in for the Flutter embedding's key character combiner, written from its callers here.
package a1;

import android.view.KeyCharacterMap;

/** Joins dead-key accents with the next character; a(code point) gives the character to report. */
public class d_2 {
    public int combining;

    public Character a(int codePoint) {
        char character = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plain = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            combining = combining != 0 ? KeyCharacterMap.getDeadChar(combining, plain) : plain;
        } else if (combining != 0) {
            int combined = KeyCharacterMap.getDeadChar(combining, codePoint);
            if (combined > 0) {
                character = (char) combined;
            }
            combining = 0;
        }
        return character;
    }
}
