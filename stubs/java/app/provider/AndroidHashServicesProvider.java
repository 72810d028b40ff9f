// Replacement for the WhisperLink Android hash-services store (AndroidHashServicesProvider): a SQLite table of service-list hashes.
package app.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.platform.HashServicesProvider;

/**
 * The "hashservices" table keeps one row per known hash of a device's service list. The database
 * field is set once the database is opened (by anyone calling getWritableDatabase or
 * getReadableDatabase) and cleared when it is closed.
 */
public class AndroidHashServicesProvider extends SQLiteOpenHelper implements HashServicesProvider {
    public static final String DATABASE_NAME = "hashservices.db";
    public static final String TABLE = "hashservices";
    public static final int DATABASE_VERSION = 1;

    public volatile SQLiteDatabase database;

    public AndroidHashServicesProvider(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (hash TEXT PRIMARY KEY, services TEXT, updated INTEGER)");
    }

    /** Throws the stored rows away and makes the table again (also used to purge it). */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        database = db;
    }

    @Override
    public synchronized void close() {
        database = null;
        super.close();
    }
}
