package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for LitePal (org.litepal), not served on Maven Central: initialize keeps the context,
 * and the models' rows live in one SQLite file, "litepal.db", in the app's database directory.
 */
public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /** The database, opened on first use. Used by DataSupport. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
