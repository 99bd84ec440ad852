/*
 * Deletes and updates rows of msg_table by message id through a DatabaseHelper, and logs any
 * DataException instead of throwing.
 */
package app.androidx;

import android.content.ContentValues;

import java.text.SimpleDateFormat;

public final class MessageDao {
   private SimpleDateFormat dateFormat;
   private DatabaseHelper db;

   public MessageDao(DatabaseHelper db) {
      this.dateFormat = new SimpleDateFormat("yyyy/MM/dd - HH:mm:ss");
      this.db = db;
   }

   public void deleteMessage(long messageId) {
      try {
         this.db.delete("msg_table", "message_id=?", new String[]{String.valueOf(messageId)});
      } catch (DataException e) {
         Logger2.logException(e);
      }
   }

   /**
    * A receive_time of 0 is below any current clock value, so the expiry delete removes such a row
    * the next time it runs.
    */
   public void resetReceiveTime(long messageId) {
      ContentValues values = new ContentValues();
      values.put("receive_time", Integer.valueOf(0));

      try {
         this.db.update("msg_table", values, "message_id=?", new String[]{String.valueOf(messageId)});
      } catch (DataException e) {
         Logger2.logException(e);
      }

   }

   /**
    * Compares receive_time against the current time in milliseconds, passed as a string argument,
    * and deletes every row whose value is smaller.
    */
   private void deleteExpiredMessages() {
      try {
         this.db.delete("msg_table", "receive_time<?", new String[]{System.currentTimeMillis() + ""});
      } catch (DataException e) {
         Logger2.logException(e);
      }

   }
}
