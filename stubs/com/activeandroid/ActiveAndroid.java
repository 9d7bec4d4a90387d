/*
 * Working replacement for the ActiveAndroid ORM (com.activeandroid), which is not served: one
 * SQLite table per Model class (its @Column fields are text), with only the calls the app makes.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    public static synchronized void initialize(Context context) {
        // A second call here closes and replaces the helper and forgets which tables were made,
        // whereas ActiveAndroid ignores a repeated initialize.
        if (helper != null) {
            helper.close();
        }
        // The database name and version are fixed and both callbacks are empty, whereas
        // ActiveAndroid reads the name and version from manifest metadata, creates every table and
        // runs migration scripts.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "activeandroid.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        created.clear();
    }

    /**
     * The database with the model's table created on first use.
     */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : type.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    sql.append(", ").append(column.name()).append(" TEXT");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /**
     * Every row of the model's table, oldest first; columns are text-valued fields.
     */
    public static <T extends Model> List<T> rows(Class<T> type) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getDatabase(type).query(tableName(type), null, null, null, null, null, "Id")) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                T row = type.getDeclaredConstructor().newInstance();
                row.load(values.getAsLong("Id"), values);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }
}
