/*
 * Opens or creates the SQLite file completedcreditBase.db, which holds the history of finished
 * tasks and purchases. It keeps one credits table whose uuid, description, status and total
 * columns have no declared type, and CompletedTaskCursorWrapper reads them back as text.
 */
package com.elrivio.zenlight.earncredits.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CompletedTaskBaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "completedcreditBase.db";

    public CompletedTaskBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table credits(" +
                "_id integer primary key autoincrement," +
                "uuid," +
                "description," +
                "status," +
                "total" +
                ")"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With VERSION fixed at 1, this only runs once VERSION is raised above the stored version;
        // it then drops the credits table and the history rows in it.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS "
                    + "credits");
        }
    }

}
