package com.elrivio.zenlight.earncredits.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrivio.zenlight.earncredits.database.CreditBaseHelper;
import com.elrivio.zenlight.earncredits.database.CreditCursorWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared access to the credits table through CreditBaseHelper. Reads return every row, unordered,
 * in a new list that is empty for an empty table, and always close the cursor. deleteCredit
 * matches on description, not uuid, so it removes every row with that text. Updates match on uuid
 * and insert nothing when no row matches.
 */
public class CreditLab {
    //Create a variable defined to an CreditLab class
    private static CreditLab sCreditLab;
    //Context
    private Context mContext;
    //Create a database variable
    private SQLiteDatabase mDatabase;

    //Get the shared instance
    public static CreditLab get(Context context) {
        // Only the first caller's context builds the instance; contexts passed later are ignored.
        if(sCreditLab == null){
            sCreditLab = new CreditLab(context);
        }
        return sCreditLab;
    }

    //Create a Constructor CreditLab with parameters Context
    private CreditLab(Context context){
        //Set Database values
        mContext = context.getApplicationContext();
        // The application context is kept so this long-lived instance does not hold on to an
        // activity.
        mDatabase = new CreditBaseHelper(mContext).getWritableDatabase();
    }

    //List Getter
    public List<Credits> getCredits(){
        //Assign A new List
        List<Credits> credits = new ArrayList<>();
        //Assign a variable Cursor with value queryCredits
        CreditCursorWrapper cursor = queryCredits(null, null);

        //Start Try
        try{
            //Move the cursor to the first
            cursor.moveToFirst();
            //While loop while the end is not reached
            while(!cursor.isAfterLast()){
                //Add the credits of Cursor
                credits.add(cursor.getCredits());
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
    public void addCredit(Credits c){
        //Assign a value c and pass to method
        ContentValues values = getContentValues(c);
        //Insert into the database
        mDatabase.insert("credits", null, values);
    }

    //Delete Credit Method
    public void deleteCredit(String description){
        //Pass Description Value
        String[] args = {description};
        //Delete rows whose description matches the given value
        mDatabase.delete("credits", "description = ?", args);
    }

    //Update Method
    public void updateCredit(Credits credits){
        //Assign value credits getId to a U_ID String which changed to a string
        String U_ID = credits.getmId().toString();
        //Assign values to method
        ContentValues values = getContentValues(credits);
        //Update the database
        mDatabase.update("credits", values, "uuid = ?", new String[]{U_ID});
    }

    //getContentValues Method
    private static ContentValues getContentValues(Credits credits){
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
    private CreditCursorWrapper queryCredits(String whereClause, String[] whereArgs){
        //Create a Cursor with the variable Cursor
        //Query table values
        Cursor cursor = mDatabase.query("credits",null, whereClause, whereArgs, null, null,null);
        //Return cursor wrapper values
        return new CreditCursorWrapper(cursor);
    }
}
