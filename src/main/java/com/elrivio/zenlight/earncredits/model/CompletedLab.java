package com.elrivio.zenlight.earncredits.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrivio.zenlight.earncredits.database.CompletedTaskBaseHelper;
import com.elrivio.zenlight.earncredits.database.CompletedTaskCursorWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared access to the credits table. Reads return every row, unordered, in a new list that is
 * empty when the table is empty, and the cursor is closed even if reading throws. Updates match on
 * uuid and change nothing when no row matches.
 */
public class CompletedLab {
    //Create a variable defined to an CompletdLab class
    private static CompletedLab sCompletedLab;
    //Context
    private Context mContext;
    //Create a database variable
    private SQLiteDatabase mDatabase;

    //Get the shared instance
    public static CompletedLab get(Context context) {
        // Only the first caller's context builds the instance; contexts passed later are ignored.
        if(sCompletedLab == null){
            sCompletedLab = new CompletedLab(context);
        }
        return sCompletedLab;
    }

    //Create a Constructor CompletedLabe with parameters Context
    private CompletedLab(Context context){
        //Set Database values
        mContext = context.getApplicationContext();
        // The application context is kept so this long-lived instance does not hold on to an
        // activity.
        mDatabase = new CompletedTaskBaseHelper(mContext).getWritableDatabase();
    }

    //List Getter
    public List<CompletedCredits> getCompletedTasks(){
        //Assign A new List
        List<CompletedCredits> credits = new ArrayList<>();
        //Assign a variable Cursor with value queryCredits
        CompletedTaskCursorWrapper cursor = queryCredits(null, null);

        //Start Try
        try{
            //Move the cursor to the first
            cursor.moveToFirst();
            //While loop while the end is not reached
            while(!cursor.isAfterLast()){
                //Add the credits of Cursor
                credits.add(cursor.getCompletedCredits());
                //Cursor Move next
                cursor.moveToNext();
            }
        }finally {
            //Close the Cursor
            cursor.close();
        }
        //Return the Credits
        return credits;
    }

    //Add Credit Method
    public void addCredit(CompletedCredits c){
        //Assign a value c and pass to method
        ContentValues values = getContentValues(c);
        //Insert into the database
        mDatabase.insert("credits", null, values);
    }

    //Delete All Method
    public void deleteAll(){
        // A null where clause removes every row in the table.
        mDatabase.delete("credits", null, null);
    }

    //Update Method
    public void updateCredit(CompletedCredits credits){
        //Assign value credits getId to a U_ID String which changed to a string
        String U_ID = credits.getmId().toString();
        //Assign values to method
        ContentValues values = getContentValues(credits);
        //Update the database
        mDatabase.update("credits", values, "uuid = ?", new String[]{U_ID});
    }

    //getContentValues Method
    private static ContentValues getContentValues(CompletedCredits credits){
        //Create a New Content Values
        ContentValues values = new ContentValues();
        //Put each value accordingly
        values.put("uuid", credits.getmId().toString());
        // Null fields are stored as NULL; getmId must not be null, since its toString is called
        // first.
        values.put("description", credits.getmDescription());
        values.put("status", credits.getmStatus());
        values.put("total", credits.getmTotal());

        //Return
        return values;
    }

    //Query Credits
    private CompletedTaskCursorWrapper queryCredits(String whereClause, String[] whereArgs){
        //Create a Cursor with the variable Cursor
        //Query table values
        Cursor cursor = mDatabase.query("credits",null, whereClause, whereArgs, null, null,null);
        //Return cursor wrapper values
        return new CompletedTaskCursorWrapper(cursor);
    }
}
