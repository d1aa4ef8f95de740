/*
 * Holds what codecs over an Alphabet share. Subclasses implement block-level decode and encode,
 * and the final methods size buffers for them, turn decoding errors into IllegalArgumentException,
 * strip padding and write the last short block. A null paddingChar means encoding adds no padding
 * and trimPadding returns the text unchanged.
 */
package app.codec;

import java.io.IOException;

/** Encodes bytes as text of an alphabet, with optional padding, and decodes it back. */
public abstract class BaseCodec {
    public final Alphabet alphabet;
    public final Character paddingChar;

    public BaseCodec(Alphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /** Decodes chars into target and returns the number of bytes written. */
    public abstract int decode(byte[] target, CharSequence chars) throws DecodingException;

    /** Appends the encoding of the first length bytes. */
    public abstract void encode(StringBuilder target, byte[] bytes, int length) throws IOException;

    public final String encode(byte[] bytes) {
        // The capacity is the number of blocks, rounded up, times characters per block. Example
        // with a 64-character alphabet: 10 bytes give (10 + 2) / 3 = 4 blocks, or 16 characters.
        StringBuilder out = new StringBuilder((bytes.length + alphabet.bytesPerBlock - 1) / alphabet.bytesPerBlock * alphabet.blockSize);
        try {
            encode(out, bytes, bytes.length);
        } catch (IOException impossible) {
            // Appending to a StringBuilder raises no IOException, so this only turns the declared
            // exception into an error.
            throw new AssertionError(impossible);
        }
        return out.toString();
    }

    /** Decodes text; invalid text throws IllegalArgumentException. */
    public final byte[] decode(CharSequence chars) {
        // Sizes the buffer for the most bytes the characters could carry, rounded up; the long
        // arithmetic keeps the product from overflowing int. Example: 8 characters of 6 bits give
        // (48 + 7) / 8 = 6 bytes.
        byte[] buffer = new byte[(int) (((long) alphabet.bitsPerChar * chars.length() + 7L) / 8L)];
        int length;
        try {
            length = decode(buffer, chars);
        } catch (DecodingException e) {
            throw new IllegalArgumentException(e);
        }
        if (length == buffer.length) {
            return buffer;
        }
        // When decode writes fewer bytes, as with padding or a partial block, the result is copied
        // into an array of exactly that length.
        byte[] result = new byte[length];
        System.arraycopy(buffer, 0, result, 0, length);
        return result;
    }

    /** chars without its trailing padding characters. */
    public final CharSequence trimPadding(CharSequence chars) {
        if (paddingChar == null) {
            return chars;
        }
        int end = chars.length();
        // Strips every trailing pad, not just one block's worth, so an all-padding input becomes
        // empty.
        while (end > 0 && chars.charAt(end - 1) == paddingChar) {
            end--;
        }
        return chars.subSequence(0, end);
    }

    /** Appends a final partial block of fewer than bytesPerBlock bytes, padded when padding is set. */
    public final void encodeRemainder(StringBuilder target, byte[] bytes, int offset, int length) {
        // Packs the bytes big-endian into one long. length is below bytesPerBlock, which is at
        // most 7, so up to 48 bits plus the later shift fit.
        long bits = 0L;
        for (int i = 0; i < length; i++) {
            bits = (bits << 8) | (bytes[offset + i] & 0xFF);
        }
        int totalBits = length * 8;
        // Example with 6-bit characters and the single byte 0xFF: 8 bits need 2 characters, the
        // shift by 4 gives 0xFF0, and the values are 63 and 48. With padding, two pad characters
        // then fill the 4-character block.
        int chars = (totalBits + alphabet.bitsPerChar - 1) / alphabet.bitsPerChar;
        // Pads the bits on the right up to a whole number of characters.
        bits <<= chars * alphabet.bitsPerChar - totalBits;
        // Emits characters from the highest bits down.
        for (int i = chars - 1; i >= 0; i--) {
            target.append(alphabet.encodeChar((int) (bits >>> (i * alphabet.bitsPerChar)) & alphabet.mask));
        }
        if (paddingChar != null) {
            for (int i = chars; i < alphabet.blockSize; i++) {
                target.append(paddingChar.charValue());
            }
        }
    }
}
