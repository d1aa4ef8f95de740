/*
 * An immutable caller-identity record whose toString hides every field, so printing it never shows
 * the label, payload, token or origin.
 */
package app.call2;

public final class CallerPresentation {
   public final String label;
   public final byte[] payload;
   public final String token;
   public final CallerDisplayFlags presentation;
   public final String origin;

   public CallerPresentation(CallerDisplayFlags presentation, int mask) {
      // Uses a fixed label and a null payload, token and origin. When bit 8 of mask is set, the
      // given flags are replaced by all-false ones, so mask 8 ignores presentation.
      this("Nimbus", null, null, (mask & 8) != 0 ? new CallerDisplayFlags(false, false, false, false) : presentation, null);
   }

   @Override
   public final String toString() {
      return "CallV2CallerPresentation(<private>)";
   }

   public CallerPresentation(String label, byte[] payload, String token, CallerDisplayFlags presentation, String origin) {
      // A null presentation fails here with a NullPointerException.
      presentation.getClass();
      this.label = label;
      this.payload = payload;
      this.token = token;
      this.presentation = presentation;
      this.origin = origin;
   }
}
