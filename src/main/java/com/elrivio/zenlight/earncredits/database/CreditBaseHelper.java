/*
 * Opens or creates the SQLite file creditBase.db for open tasks. It is separate from the history
 * file, so both can use a table named credits with the same four typeless columns that
 * CreditCursorWrapper reads back as strings.
 */
package com.elrivio.zenlight.earncredits.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CreditBaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "creditBase.db";

    public CreditBaseHelper(Context context){
        super(context,DATABASE_NAME,null,VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db){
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
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Runs only after VERSION rises above 1; it drops the credits table, discarding every
        // stored open task.
        if (oldVersion != newVersion){
            db.execSQL("DROP TABLE IF EXISTS "
            + "credits");
        }
    }

}
