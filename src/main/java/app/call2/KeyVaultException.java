/*
 * Checked exception carrying a StorageErrorCode, with a message such as "Call key vault: MISSING"
 * built from the code's name.
 */
package app.call2;

import strings.HashBuilder;

public final class KeyVaultException extends Exception {
   public final StorageErrorCode code;

   public KeyVaultException(StorageErrorCode code) {
      super(HashBuilder.concat("Call key vault: ", code.name()));
      this.code = code;
   }

   public final StorageErrorCode getCode() {
      return this.code;
   }
}
