/*
 * Turns the current row of a history cursor into a CompletedCredits object, reading each of the
 * four columns by name as a string.
 */
package com.elrivio.zenlight.earncredits.database;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.elrivio.zenlight.earncredits.model.CompletedCredits;

import java.util.UUID;

public class CompletedTaskCursorWrapper extends CursorWrapper {

    public CompletedTaskCursorWrapper(Cursor cursor) {
        super(cursor);
    }

    /**
     * The caller must first move the cursor onto a row. The uuid column must hold UUID text, or
     * UUID.fromString throws; the other three values are copied as text.
     */
    public CompletedCredits getCompletedCredits() {
        String uuidString = getString(getColumnIndex("uuid"));
        String description = getString(getColumnIndex("description"));
        String status = getString(getColumnIndex("status"));
        String total = getString(getColumnIndex("total"));


        CompletedCredits completedCredits = new CompletedCredits(UUID.fromString(uuidString));
        completedCredits.setmDescription(description);
        completedCredits.setmStatus(status);
        completedCredits.setmTotal(total);


        return completedCredits;
    }
}
