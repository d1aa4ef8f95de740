/*
 * Runtime exception whose constructors build the message from a plain string, a cause, an API
 * level, or a Parcel's current data position and data size appended to the text.
 */
package app.parcel;

import android.os.Parcel;

import io.flutter.view.g;

public class ParcelException extends RuntimeException {
   public ParcelException() {
   }

   public ParcelException(int apiLevel) {
      super(g.k(apiLevel, "Requires API level "));
   }

   public ParcelException(int first, int second) {
   }

   public ParcelException(String msg) {
      super(msg);
   }

   public ParcelException(String message, Parcel parcel) {
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
   }

   public ParcelException(String message, Throwable cause) {
      super(message, cause);
   }

   public ParcelException(Throwable cause) {
      super(cause);
   }
}
