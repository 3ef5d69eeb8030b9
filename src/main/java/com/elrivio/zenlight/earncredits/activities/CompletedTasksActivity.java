/*
 * Hosts the task history screen by giving SingleFragmentActivity a new CompletedCreditFragment to
 * display.
 */
package com.elrivio.zenlight.earncredits.activities;

import android.support.v4.app.Fragment;

import com.elrivio.zenlight.earncredits.fragments.CompletedCreditFragment;

public class CompletedTasksActivity extends SingleFragmentActivity {


    @Override
    protected Fragment createFragment() {
        return new CompletedCreditFragment();
    }


}
