/*
 * A dialog that collects a description, notes and a credit value for a new task. OK with any field
 * empty shows a toast and opens a fresh copy of the dialog with empty fields, since the button has
 * already closed this one. Otherwise it stores a Credits object in CreditLab and refreshes
 * ListFragment's shared adapter through newUI. The EditTexts are static and reassigned by each
 * onCreateDialog, so the listener reads the fields of the dialog created last.
 */
package com.elrivio.zenlight.earncredits.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elrivio.zenlight.earncredits.R;
import com.elrivio.zenlight.earncredits.model.CreditLab;
import com.elrivio.zenlight.earncredits.model.Credits;

public class NewItemDialogFragment extends DialogFragment {

    public static final String PREF_ITEM_DATA = "itemData";
    /**
     * Set on OK to valTotal minus 5. For example, task 10 and total 20 give valTotal 30 and val
     * 25.
     */
    public static int val;
    /**
     * Sum of the new task's value and the current total shown in ListFragment.
     */
    public static int valTotal;

    public static  EditText description;
    public static  EditText total;
    public static  EditText notes;



    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_item,null);

         description = v.findViewById(R.id.description_edit_text);
         notes = v.findViewById(R.id.notes_edit_text);
         total = v.findViewById(R.id.credits_edit_text);



        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setTitle("New Task");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Only truly empty text counts as missing; a field holding spaces passes this
                // check.
                if (description.getText().toString().equals("") || notes.getText().toString().equals("")
                        || total.getText().toString().equals("")){
                    // Reopen the dialog until every field is filled in
                    Toast.makeText(getContext(),"Please fill out all options",Toast.LENGTH_LONG).show();
                    FragmentManager fragmentManager = getFragmentManager();
                    NewItemDialogFragment newItemDialogFragment = new NewItemDialogFragment();
                    newItemDialogFragment.show(fragmentManager,PREF_ITEM_DATA);
                }
                else{

                        // Both the entered value and ListFragment's static total view must hold
                        // integers, or parseInt throws before the task is saved.
                        int taskValue = Integer.parseInt(total.getText().toString());
                        int currentTotal = Integer.parseInt(ListFragment.creditTextview.getText().toString());

                        valTotal = taskValue + currentTotal;
                        val = valTotal - 5;


                        Credits credits = new Credits();
                        // This instance is only used to call newUI, which works through the static
                        // adapter in ListFragment.
                        ListFragment listFragment = new ListFragment();
                        credits.setmDescription(description.getText().toString());
                        credits.setmStatus(notes.getText().toString());
                        // The value is stored as the entered text; ListFragment.addCredit parses
                        // it when the task is completed.
                        credits.setmTotal(total.getText().toString());

                        Toast.makeText(getContext(),"Work hard and stay focused! ",Toast.LENGTH_LONG).show();

                        // The task is added to CreditLab before newUI reloads the list, so the new
                        // row appears.
                        CreditLab.get(getActivity()).addCredit(credits);

                        listFragment.newUI();

                }

            }
        });

        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {



                    }
                });


        // Created and shown here, then returned to the DialogFragment.
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
