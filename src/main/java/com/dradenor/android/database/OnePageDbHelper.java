/*
 * Creates and upgrades the app's SQLite database from the table definitions returned by
 * DatabaseHelper.completeTableList(). One helper instance is shared across the process. onCreate
 * runs each table's create statement, and onUpgrade runs each table's drop statement and then
 * calls onCreate, so a version change rebuilds the tables instead of migrating them.
 */
package com.dradenor.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Objects;

@Instrumented
public class OnePageDbHelper extends SQLiteOpenHelper {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * helper.
     */
    private static volatile OnePageDbHelper INSTANCE = null;

    /**
     * SQLiteOpenHelper compares this with the version stored in the database file; raising it
     * sends existing databases through onUpgrade.
     */
    private static final int DATABASE_VERSION = 338;
    private static final String DATABASE_NAME = "dradenor.db";

    private OnePageDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static String getDataBaseName() {
        return DATABASE_NAME;
    }

    public static OnePageDbHelper getInstance(Context context) {
        if (null == INSTANCE) {
            synchronized (OnePageDbHelper.class) {
                if (null == INSTANCE) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // does not hold on to a short-lived context.
                    INSTANCE = new OnePageDbHelper(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (BaseTable table : DatabaseHelper.completeTableList()) {
            String sql = table.createStatement();
            if (!Objects.nonNull(db)) {
                db.execSQL(sql);
            } else {
                SQLiteInstrumentation.execSQL(db, sql);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (BaseTable table : DatabaseHelper.completeTableList()) {
            String sql = table.dropStatement();
            if (!Objects.nonNull(db)) {
                db.execSQL(sql);
            } else {
                SQLiteInstrumentation.execSQL(db, sql);
            }
        }
        onCreate(db);
    }
}
