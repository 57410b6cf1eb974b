package org.renteto.vmpm.promo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.crosspromote.model.App;

/**
 * The local store of the promoted apps' info, one row per app.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "apps";
    private static final String[] COLUMNS = {"title", "short_description", "description", "rating", "age", "priority"};

    public AppDatabase(Context context) {
        super(context, "promo_apps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (package TEXT PRIMARY KEY, title TEXT, short_description TEXT,"
                + " description TEXT, rating REAL, age INTEGER, priority INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    // Fills the app from its row; false when the app is not stored.
    synchronized boolean read(App app) {
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "package = ?",
                new String[]{app.getPackageName()}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            app.setTitle(cursor.getString(0));
            app.setShortDescription(cursor.getString(1));
            app.setDescription(cursor.getString(2));
            app.setRating(cursor.getFloat(3));
            app.setAgeRestriction(cursor.getInt(4));
            app.setPriority(cursor.getInt(5));
            return true;
        } finally {
            cursor.close();
            close();
        }
    }

    synchronized void write(App app) {
        ContentValues values = new ContentValues();
        values.put("package", app.getPackageName());
        values.put("title", app.getTitle());
        values.put("short_description", app.getShortDescription());
        values.put("description", app.getDescription());
        values.put("rating", app.getRating());
        values.put("age", app.getAgeRestriction());
        values.put("priority", app.getPriority());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }
}
