/*
 * Trims two stores when run: first the shared DeviceRegistry map, while holding that registry's
 * monitor, then the hash-services table of the platform's HashServicesProvider. The database step
 * needs a platform, a registered HashServicesProvider and an open database. A missing platform or
 * component ends the run quietly, and a null database ends it with an error log.
 */
package app.discovery;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.ExplorerRegistry;
import app.platform.HashServicesProvider;
import app.log.WhisperLog;
import app.provider.AndroidHashServicesProvider;
import platform.PlatformManager;
import platform.Component;

import java.util.Iterator;
import java.util.Map;

public final class CachePurgeTask implements Runnable {

    public final DeviceRegistry cache;

    public CachePurgeTask(final DeviceRegistry l) {
        cache = l;
    }

    @Override
    public final void run() {
        // once the registry holds more than 300 entries, drop the ones that are no longer valid
        synchronized (cache) {
            if (cache.entries.size() > 300) {
                final Iterator iterator = cache.entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    // Null values are kept, so only entries whose isValid returns false go. They
                    // are removed through the iterator, which lets the map shrink during the loop
                    // without a ConcurrentModificationException.
                    final RegistryEntry value = (RegistryEntry) ((Map.Entry) iterator.next()).getValue();
                    if (value != null && !value.isValid()) {
                        iterator.remove();
                    }
                }
            }
        }

        final PlatformManager manager = ExplorerRegistry.getPlatform();
        if (manager == null) {
            return;
        }
        final Component service = manager.hasComponent(HashServicesProvider.class) ? manager.getComponent(HashServicesProvider.class) : null;
        if (service == null) {
            return;
        }
        // The registered component must be the Android implementation, because its database field
        // is read directly.
        final AndroidHashServicesProvider sp = (AndroidHashServicesProvider) service;
        SQLiteDatabase db = sp.database;

        if (db == null) {
            WhisperLog.logError("AndroidHashServicesProvider", "Need to start the hash services provider first", null);
            return;
        }
        // The count and any onUpgrade call share one transaction. endTransaction in the finally
        // block commits only if setTransactionSuccessful was reached, so an exception rolls back.
        db.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = sp.database.query("hashservices",
                    new String[]{"hash"},
                    null, null, null, null, null);
            WhisperLog.logDebug("AndroidHashServicesProvider", "count of database=" + cursor.getCount(), null);
            // A table of 2001 rows triggers onUpgrade with versions 1 and 1, while a table of
            // exactly 2000 does not.
            if (cursor.getCount() > 2000) {
                sp.onUpgrade(sp.database, 1, 1);
            }
            sp.database.setTransactionSuccessful();
        } catch (Exception e) {
            WhisperLog.logError("AndroidHashServicesProvider", "Fail to commit transaction to count and purge database",
                    e);
        } finally {
            sp.database.endTransaction();
            // The cursor is still null when the query itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
