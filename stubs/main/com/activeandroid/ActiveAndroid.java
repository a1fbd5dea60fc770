/*
 * Stand-in for the ActiveAndroid library, which no package registry serves: a small working
 * replacement on android.database.sqlite, with only the members that this app calls.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
  /**
   * The name is fixed in this stub. ActiveAndroid reads it from the manifest's meta-data.
   */
  static final String DATABASE_NAME = "setback.db";
  static SQLiteDatabase database;
  /** Model classes whose table exists in the open database. */
  static final Set<Class<?>> tables = new HashSet<>();

  private ActiveAndroid() {}

  /** Opens the app's database; a second call for the same database keeps the open one. */
  public static synchronized void initialize(Context context) {
    String path = context.getDatabasePath(DATABASE_NAME).getPath();
    if (database == null || !database.isOpen() || !database.getPath().equals(path)) {
      if (database != null) {
        database.close();
      }
      database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
      tables.clear();
    }
  }

  public static void beginTransaction() {
    database.beginTransaction();
  }

  public static void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  public static void endTransaction() {
    database.endTransaction();
  }
}
