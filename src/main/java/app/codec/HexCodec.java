/*
 * Converts between bytes and two characters per byte over a 16-character alphabet, with no padding
 * character. Encoding uses a 512-entry lookup built once in the constructor, while decoding asks
 * the alphabet for each nibble.
 */
package app.codec;

import java.io.IOException;

import checks.Preconditions;

public final class HexCodec extends BaseCodec {
   /**
    * Entry i holds the character for the high nibble of byte i, and entry i | 256 holds the
    * character for its low nibble. For 0xAB, entry 171 is table[10] and entry 427 is table[11].
    */
   public final char[] hexChars = new char[512];

   public HexCodec(Alphabet alphabet) {
      super(alphabet, (Character)null);
      char[] table = alphabet.encodeTable;
      Preconditions.checkArgument(table.length == 16);

      for(int i = 0; i < 256; ++i) {
         char[] chars = this.hexChars;
         chars[i] = table[i >>> 4];
         chars[i | 256] = table[i & 15];
      }
   }

   @Override
   public final int decode(byte[] target, CharSequence chars) throws DecodingException {
      // Odd lengths are rejected. An even length n writes n / 2 bytes, and empty input returns 0
      // without touching target.
      if (chars.length() % 2 == 1) {
         StringBuilder error = new StringBuilder("Invalid input length ");
         error.append(chars.length());
         throw new DecodingException(error.toString());
      } else {
         int inIndex = 0;

         int outIndex;
         int value;
         for(outIndex = 0; inIndex < chars.length(); ++outIndex) {
            value = this.alphabet.decodeChar(chars.charAt(inIndex)) << 4 | this.alphabet.decodeChar(chars.charAt(inIndex + 1));
            inIndex += 2;
            target[outIndex] = (byte)value;
         }

         return outIndex;
      }
   }

   @Override
   public final void encode(StringBuilder target, byte[] bytes, int length) throws IOException {
      int size = bytes.length;
      Preconditions.checkPositionIndexes(0, length, size);

      for(int i = 0; i < length; ++i) {
         int value = bytes[i] & 255;
         char[] chars = this.hexChars;
         target.append(chars[value]);
         target.append(chars[value | 256]);
      }
   }
}
