/*
 * Wraps one SQLiteDatabase reference and adds no behaviour.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHandle {
    public final SQLiteDatabase db;

    public DatabaseHandle(SQLiteDatabase db) {
        this.db = db;
    }
}
