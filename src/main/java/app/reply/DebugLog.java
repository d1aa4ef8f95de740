/*
 * Debug helpers gated by the static debug flag: logError, logObject and logSerializable return at
 * once while debug is false and otherwise only convert their argument to a string. logCursor walks
 * every row regardless of the flag and builds one text block per row.
 */
package app.reply;

import android.database.Cursor;

import app.cache.EnumParsers;

import io.flutter.view.g;

import java.io.Serializable;

import text.ByteEncoding;

/** Debug helpers; the values are only converted, nothing is written anywhere. */
public final class DebugLog {
   public static final DebugLog INSTANCE = new DebugLog();
   public static boolean debug;

   public static final void logString(String message) {
   }

   /**
    * Both moveToPosition(-1) calls place the cursor before its first row, so the loop sees every
    * row and the caller gets the cursor back in that position.
    */
   public static final void logCursor(Cursor cursor) {
      logSerializable("The cursor row: " + cursor.getCount());
      cursor.moveToPosition(-1);

      while(cursor.moveToNext()) {
         StringBuilder builder = new StringBuilder();
         int idIndex = cursor.getColumnIndex("bucket_id");
         if (idIndex != -1) {
            String id = cursor.getString(idIndex);
            builder.append("\nid: ");
            builder.append(id);
            builder.append("\n");
         }

         String[] columnNames = cursor.getColumnNames();

         for(String columnName : columnNames) {
            int columnIndex = cursor.getColumnIndex(columnName);
            String value;
            try {
               value = cursor.getString(columnIndex);
            } catch (Exception e) {
               e.printStackTrace();
               // If getString throws, the stack trace is printed and the value is derived from the
               // length of the column's blob instead.
               value = g.l(cursor.getBlob(columnIndex).length, "blob(", ")");
            }

            // bucket_id is left out of the column list because it is already written as the id
            // line above.
            if (!ByteEncoding.textEquals(columnName, "bucket_id")) {
               EnumParsers.appendFourStrings(builder, "|--", columnName, " : ", value);
               builder.append("\n");
            }
         }

         logSerializable(builder);
      }

      cursor.moveToPosition(-1);
   }

   public static final void logError(Object obj) {
      if (!debug) {
         return;
      }

      if (obj instanceof Exception) {
         ((Exception)obj).getLocalizedMessage();
      } else if (obj != null) {
         obj.toString();
      }
   }

   public static final void logObject(Object obj) {
      if (!debug) {
         return;
      }

      if (obj != null) {
         obj.toString();
      }
   }

   public static final void logSerializable(Serializable obj) {
      if (!debug) {
         return;
      }

      obj.toString();
   }
}
