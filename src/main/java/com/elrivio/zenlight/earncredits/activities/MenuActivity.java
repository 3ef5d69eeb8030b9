/*
 * The main screen: SingleFragmentActivity shows a new ListFragment, the task list with its running
 * credit total.
 */
package com.elrivio.zenlight.earncredits.activities;

import android.support.v4.app.Fragment;

import com.elrivio.zenlight.earncredits.fragments.ListFragment;

public class MenuActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ListFragment();
    }

}
