/*
 * Converts between bytes and text over a 64-character alphabet with '=' as the padding character,
 * packing every three bytes into four 6-bit symbols. decode fills a caller-supplied array and
 * returns how many bytes it wrote. encode appends to a StringBuilder and passes any one- or
 * two-byte tail to encodeRemainder.
 */
package app.codec;

import java.io.IOException;

import checks.Preconditions;

public final class Base64Codec extends BaseCodec {
   public Base64Codec(String name, String alphabetChars) {
      super(new Alphabet(name, alphabetChars.toCharArray()), Character.valueOf('='));
      // This check runs after the super call because Java requires that call to come first; any
      // alphabet that is not exactly 64 characters long is rejected.
      Preconditions.checkArgument(alphabetChars.toCharArray().length == 64);
   }

   @Override
   public final int decode(byte[] target, CharSequence chars) throws DecodingException {
      CharSequence trimmed = trimPadding(chars);
      // Only lengths whose remainder modulo blockSize is marked valid are decoded. target is never
      // bounds-checked, so the caller must size it.
      if (this.alphabet.validLengths[trimmed.length() % this.alphabet.blockSize]) {
         int outIndex = 0;
         int inIndex = 0;

         while(inIndex < trimmed.length()) {
            int chunk = this.alphabet.decodeChar(trimmed.charAt(inIndex)) << 18;
            // The first two characters of each four-character group are read unconditionally, so
            // every group, the last one included, must have at least two. Their 12 bits already
            // give one full byte.
            chunk |= this.alphabet.decodeChar(trimmed.charAt(inIndex + 1)) << 12;
            target[outIndex++] = (byte)(chunk >>> 16);
            if (inIndex + 2 < trimmed.length()) {
               chunk |= this.alphabet.decodeChar(trimmed.charAt(inIndex + 2)) << 6;
               target[outIndex++] = (byte)(255 & chunk >>> 8);
               if (inIndex + 3 < trimmed.length()) {
                  chunk |= this.alphabet.decodeChar(trimmed.charAt(inIndex + 3));
                  target[outIndex++] = (byte)(255 & chunk);
               }
            }

            inIndex += 4;
         }

         return outIndex;
      } else {
         StringBuilder error = new StringBuilder("Invalid input length ");
         error.append(trimmed.length());
         throw new DecodingException(error.toString());
      }
   }

   @Override
   public final void encode(StringBuilder target, byte[] bytes, int length) throws IOException {
      int size = bytes.length;
      int index = 0;
      Preconditions.checkPositionIndexes(0, length, size);

      int nextRemaining;
      for(int remaining = length; remaining >= 3; remaining = nextRemaining) {
         int first = 255 & bytes[index];
         int secondIndex = index + 1;
         // Three bytes form a 24-bit chunk that is split into four 6-bit table indices; for
         // example, 0x4D 0x61 0x6E gives 0x4D616E and the indices 19, 22, 5 and 46.
         int chunk = first << 16 | (255 & bytes[secondIndex]) << 8;
         int thirdIndex = secondIndex + 1;
         chunk |= 255 & bytes[thirdIndex];
         char[] firstTable = this.alphabet.encodeTable;
         char[] table = this.alphabet.encodeTable;
         target.append(firstTable[chunk >>> 18]);
         target.append(table[63 & chunk >>> 12]);
         target.append(table[63 & chunk >>> 6]);
         target.append(table[chunk & 63]);
         index = thirdIndex + 1;
         nextRemaining = remaining - 3;
      }

      if (index < length) {
         encodeRemainder(target, bytes, index, length - index);
      }
   }
}
