// Stand-in for the LitePal library (org.litepal): written from this project's callers.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

/**
 * Opens the app's LitePal database (one SQLite file). Tables are made from the model classes
 * when a model class is first used.
 */
public class Connector {

    /**
     * Fixed here, whereas LitePal takes the name and version from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final int DB_VERSION = 1;
    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            Context context = LitePal.getContext();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
