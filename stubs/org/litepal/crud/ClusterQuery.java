// Stand-in for the LitePal library (org.litepal): written from this project's callers.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.List;

/**
 * A query built by DataSupport.where(...): the first string is the WHERE clause with ?
 * placeholders, the rest are bound to them.
 */
public class ClusterQuery {

    private final String selection;
    private final String[] args;
    private String orderBy;
    private String limit;

    ClusterQuery(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            selection = null;
            args = null;
        } else {
            selection = conditions[0];
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        ModelTable table = ModelTable.of(db, modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table.name, null, selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                result.add(modelClass.cast(table.read(cursor)));
            }
        }
        return result;
    }
}
