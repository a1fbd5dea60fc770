/*
 * Stand-in for ActiveAndroid's Model: a row of the table named by the class's @Table, with an Id
 * integer key and a column for each @Column field (String, double, long or boolean).
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
  private Long id;

  public final Long getId() {
    return id;
  }

  /** Inserts a new row, or updates this model's own row once it has one. */
  public final void save() {
    ContentValues values = new ContentValues();
    try {
      for (Field field : columns(getClass())) {
        String name = field.getAnnotation(Column.class).name();
        Object value = field.get(this);
        if (value instanceof Boolean) {
          values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double) {
          values.put(name, (Double) value);
        } else if (value instanceof Long) {
          values.put(name, (Long) value);
        } else {
          values.put(name, (String) value);
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    String table = table(getClass());
    if (id == null) {
      id = ActiveAndroid.database.insertOrThrow(table, null, values);
    } else {
      ActiveAndroid.database.update(table, values, "Id = ?", new String[] {id.toString()});
    }
  }

  public final void delete() {
    ActiveAndroid.database.delete(table(getClass()), "Id = ?", new String[] {id.toString()});
  }

  /** The row with this id, or null when there is none. */
  public static <T extends Model> T load(Class<T> type, long id) {
    List<T> rows = query(type, " WHERE Id = ?", new Object[] {id});
    return rows.isEmpty() ? null : rows.get(0);
  }

  /**
   * Runs SELECT * on the type's table with the given clauses; used by Select. A Boolean argument
   * is bound as 1 or 0.
   */
  public static <T extends Model> List<T> query(Class<T> type, String clauses, Object[] args) {
    String[] bound = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      bound[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
    }
    List<T> rows = new ArrayList<>();
    try (Cursor cursor = ActiveAndroid.database.rawQuery(
        "SELECT * FROM " + table(type) + clauses, bound)) {
      while (cursor.moveToNext()) {
        T row = type.getDeclaredConstructor().newInstance();
        ((Model) row).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Field field : columns(type)) {
          int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
          Class<?> kind = field.getType();
          if (kind == boolean.class) {
            field.setBoolean(row, cursor.getInt(index) != 0);
          } else if (kind == double.class) {
            field.setDouble(row, cursor.getDouble(index));
          } else if (kind == long.class) {
            field.setLong(row, cursor.getLong(index));
          } else {
            field.set(row, cursor.getString(index));
          }
        }
        rows.add(row);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return rows;
  }

  private static List<Field> columns(Class<?> type) {
    List<Field> fields = new ArrayList<>();
    // Only public fields are seen here, and only String, double, long and boolean are mapped.
    // ActiveAndroid also reads non-public fields and maps more types, such as int, float and Date.
    for (Field field : type.getFields()) {
      if (field.isAnnotationPresent(Column.class)) {
        fields.add(field);
      }
    }
    return fields;
  }

  /** The type's table name, creating the table in the open database on first use. */
  private static String table(Class<?> type) {
    String name = type.getAnnotation(Table.class).name();
    synchronized (ActiveAndroid.class) {
      // Here each table is created on its first use after each initialize. ActiveAndroid creates
      // every model's table when it opens the database.
      if (ActiveAndroid.tables.add(type)) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name
            + "\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
          Column column = field.getAnnotation(Column.class);
          Class<?> kind = field.getType();
          sql.append(", \"").append(column.name()).append("\" ").append(
              kind == String.class ? "TEXT" : kind == double.class ? "REAL" : "INTEGER");
          if (column.unique()) {
            sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
          }
        }
        ActiveAndroid.database.execSQL(sql.append(")").toString());
      }
    }
    return name;
  }
}
