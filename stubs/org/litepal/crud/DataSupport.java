// Stand-in for the LitePal library (org.litepal): written from this project's callers.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class of the database models: each model class is a table named after the class, with
 * an "id" key column and one column per field. Conditions are SQL with ? placeholders and their
 * values are bound as parameters.
 */
public class DataSupport {

    /** Row id after a save, 0 before. */
    long baseObjId;

    /** Inserts this object as a new row; false when the insert fails. */
    public boolean save() {
        // Always inserts here; LitePal's save updates the row instead when the object was already
        // saved.
        SQLiteDatabase db = Connector.getDatabase();
        return ModelTable.of(db, getClass()).insert(db, this);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows of modelClass matching the conditions (all rows when none); returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = Connector.getDatabase();
        ModelTable table = ModelTable.of(db, modelClass);
        if (conditions == null || conditions.length == 0) {
            return db.delete(table.name, "1", null);
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return db.delete(table.name, conditions[0], args);
    }

    /** Saves all models in one transaction on a background thread. */
    public static <T extends DataSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        final SaveExecutor executor = new SaveExecutor();
        final List<T> models = new ArrayList<>(collection);
        new Thread(() -> {
            boolean ok = true;
            try {
                SQLiteDatabase db = Connector.getDatabase();
                // Tables are looked up before the transaction holds the connection: a reader on
                // another thread may hold the table lock while it waits for that connection.
                Map<Class<?>, ModelTable> tables = new HashMap<>();
                for (T model : models) {
                    tables.put(model.getClass(), ModelTable.of(db, model.getClass()));
                }
                db.beginTransaction();
                try {
                    for (T model : models) {
                        if (!tables.get(model.getClass()).insert(db, model)) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) {
                        db.setTransactionSuccessful();
                    }
                } finally {
                    db.endTransaction();
                }
            } catch (RuntimeException e) {
                ok = false;
            }
            executor.finish(ok);
        }).start();
        return executor;
    }
}
