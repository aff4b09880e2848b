/*
 * Keeps a SQLite table that maps an integer id to a user_id string and an optional name, one row
 * per id. saveUser writes a row inside a transaction and replaces any row with the same id.
 * getUserId reads user_id back and returns null when the id is unknown. At schema version 2,
 * onCreate builds the full table and onUpgrade adds the name column to tables created at version
 * 1.
 */
package app.classroom.monitor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AgoraUserDb extends SQLiteOpenHelper {
   public static final Companion Companion = new Companion();

   public AgoraUserDb(Context context) {
      // Version 2 makes a database still at version 1 run onUpgrade when it is opened.
      super(context, "db_main.db", null, 2);
   }

    public final String getUserId(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        Cursor c = db.query("t_agora_users", new String[]{"agora_id", "user_id"}, ("agora_id=?"), new String[]{String.valueOf(id)}, (String)null, (String)null, (String)null, (String)null);
        String ret = null;
        // An unknown id gives a count of 0, so ret stays null.
        if(c.getCount() > 0) {
            c.moveToFirst();
            ret = c.getString(c.getColumnIndex("user_id"));
        }
        c.close();
        db.endTransaction();
        return ret;
    }

    public final void saveUser(int id, String user_id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("agora_id", Integer.valueOf(id));
        cv.put("user_id", user_id);
        // Because a conflict replaces the whole row, saving with a null name leaves the name
        // column NULL even if the older row had one.
        if(name != null) {
            cv.put("name", name);
        }

        try {
            // 5 = replace the existing row on conflict
            db.insertWithOnConflict("t_agora_users", "agora_id", cv, 5);
            db.setTransactionSuccessful();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

   @Override
   public void onCreate(SQLiteDatabase db) {
      if (db != null) {
         db.execSQL("create table if not exists t_agora_users (agora_id integer primary key, user_id text, name text)");
      }

   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Apply each schema step from oldVersion up to newVersion.
      while(oldVersion <= newVersion) {
         // For 1→2 the alter runs once at oldVersion 1 and the loop stops at 2; an upgrade that
         // starts at 2 changes nothing.
         if (oldVersion == 1 && db != null) {
            db.execSQL("alter table t_agora_users add column name text");
         }

         if (oldVersion == newVersion) {
            break;
         }

         ++oldVersion;
      }

   }

   public static final class Companion {
      public Companion()
      {
      }
   }
}
