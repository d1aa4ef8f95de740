/*
 * Derives, from a power-of-two character set, the numbers a codec needs: bits per character, the
 * value mask, the block shape and the partial block lengths that may occur, plus a 128-entry
 * reverse table. The constructor rejects sizes that are not powers of two and characters that are
 * non-ASCII or repeated. decodeChar rejects any character missing from the reverse table.
 */
package app.codec;

import java.util.Arrays;

/**
 * The characters of a power-of-two codec: each stands for bitsPerChar bits, and blockSize
 * characters carry bytesPerBlock whole bytes.
 */
public final class Alphabet {
    public final String name;
    public final char[] encodeTable;
    public final int bitsPerChar;
    public final int mask;
    public final int blockSize;
    public final int bytesPerBlock;
    /** Which lengths modulo blockSize a final, unpadded block may have. */
    public final boolean[] validLengths;
    public final byte[] decodeTable = new byte[128];

    public Alphabet(String name, char[] chars) {
        this.name = name;
        this.encodeTable = chars;
        if (chars.length < 2 || Integer.bitCount(chars.length) != 1) {
            throw new IllegalArgumentException("Alphabet size must be a power of two: " + chars.length);
        }
        bitsPerChar = Integer.numberOfTrailingZeros(chars.length);
        mask = chars.length - 1;
        // Example: 64 characters give bitsPerChar 6, common 2, blockSize 4 and bytesPerBlock 3. 32
        // characters give 5, 1, 8 and 5. 16 characters give 4, 4, 2 and 1.
        int common = Math.min(8, Integer.lowestOneBit(bitsPerChar));
        blockSize = 8 / common;
        bytesPerBlock = bitsPerChar / common;
        // -1 marks characters outside the alphabet; the loop below also uses it to spot repeats.
        Arrays.fill(decodeTable, (byte) -1);
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= 128 || decodeTable[c] != -1) {
                throw new IllegalArgumentException("Bad or repeated alphabet character: " + c);
            }
            decodeTable[c] = (byte) i;
        }
        validLengths = new boolean[blockSize];
        // A block ending after b whole bytes needs ceil(8b / bitsPerChar) characters.
        for (int bytes = 0; bytes < bytesPerBlock; bytes++) {
            // Example for 6-bit characters: 0, 1 and 2 bytes need 0, 2 and 3 characters, so
            // lengths 0, 2 and 3 are valid and 1 is not.
            validLengths[(bytes * 8 + bitsPerChar - 1) / bitsPerChar % blockSize] = true;
        }
    }

    /** The value of one character. */
    public int decodeChar(char c) throws DecodingException {
        if (c >= 128 || decodeTable[c] == -1) {
            throw new DecodingException("Unrecognized character: " + c);
        }
        // The values fit in a byte, since at most 128 distinct ASCII characters can be accepted.
        return decodeTable[c];
    }

    public char encodeChar(int value) {
        // value must be below the alphabet size; encodeRemainder masks it with mask first.
        return encodeTable[value];
    }

    @Override
    public String toString() {
        return name;
    }
}
