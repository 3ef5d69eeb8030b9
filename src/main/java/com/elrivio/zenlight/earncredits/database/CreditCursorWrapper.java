/*
 * Builds a Credits object from the current row of an open-task cursor, reading the uuid,
 * description, status and total columns by name.
 */
package com.elrivio.zenlight.earncredits.database;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.elrivio.zenlight.earncredits.model.Credits;

import java.util.UUID;

public class CreditCursorWrapper extends CursorWrapper {

    public CreditCursorWrapper(Cursor cursor){
        super(cursor);
    }

    /**
     * Needs the cursor positioned on a row, and a uuid value that UUID.fromString can parse, or it
     * throws.
     */
    public Credits getCredits(){
        String uuidString = getString(getColumnIndex("uuid"));
        String description = getString(getColumnIndex("description"));
        String status = getString(getColumnIndex("status"));
        String total = getString(getColumnIndex("total"));


        Credits credits = new Credits(UUID.fromString(uuidString));
        credits.setmDescription(description);
        credits.setmStatus(status);
        credits.setmTotal(total);


        return credits;
    }
}
