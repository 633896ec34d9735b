/*
 * Owns the hashservices table on the given database: the constructor creates the table if it is
 * missing, and rows are removed by hash.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

/** The "hashservices" table: a services hash and the serialised services it stands for. */
public final class HashServicesProvider {
    public static final String[] COLUMNS = {"hash", "services"};
    public final SQLiteDatabase database;

    public HashServicesProvider(SQLiteDatabase database) {
        this.database = database;
        // hash is the primary key, so each hash has at most one row. COLUMNS lists the columns in
        // table order.
        database.execSQL("CREATE TABLE IF NOT EXISTS hashservices (hash TEXT PRIMARY KEY, services BLOB)");
    }

    public DatabaseHandle getDatabase() {
        // Returns a new wrapper on each call, always over the same database.
        return new DatabaseHandle(database);
    }

    public void removeHash(String hash) {
        database.delete("hashservices", "hash=?", new String[]{hash});
    }
}
