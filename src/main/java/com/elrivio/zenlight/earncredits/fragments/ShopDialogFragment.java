/*
 * A dialog that spends credits on a reward, collecting an occasion, a date and a cost. An empty
 * field shows a toast and reopens a fresh dialog. Otherwise the cost is subtracted from
 * ListFragment.mytotal. A negative result only shows a warning. Any other result writes the new
 * balance into ListFragment.creditTextview and records a minus entry in CompletedLab. The balance
 * reaches preferences only when ListFragment pauses and saves that view.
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
import com.elrivio.zenlight.earncredits.model.CompletedCredits;
import com.elrivio.zenlight.earncredits.model.CompletedLab;

public class ShopDialogFragment extends DialogFragment {

    public static final String PREF_SHOP_DATA = "shopData";


    /**
     * Static fields, reassigned each time onCreateDialog builds a new view.
     */
    public static EditText occasion;
    public static EditText date;
    public static EditText cost;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_shop, null);

        occasion = v.findViewById(R.id.occasion_edit_text);

        date = v.findViewById(R.id.date_edit_text);

        cost = v.findViewById(R.id.cost_edit_text);


        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setTitle("Spend Reward Credits");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (occasion.getText().toString().equals("") || date.getText().toString().equals("")
                        || cost.getText().toString().equals("")) {

                    Toast.makeText(getContext(), "Please fill out all options", Toast.LENGTH_LONG).show();
                    FragmentManager fragmentManager = getFragmentManager();
                    ShopDialogFragment shopDialogFragment = new ShopDialogFragment();
                    shopDialogFragment.show(fragmentManager, PREF_SHOP_DATA);

                } else {

                    // Cost and total must both parse as integers, or parseInt throws.
                    int costC = Integer.parseInt(cost.getText().toString());
                    // Uses the snapshot refreshed by the shop button, not the live text of the
                    // total view.
                    int totalC = Integer.parseInt(ListFragment.mytotal);
                    // For example, a total of 20 and a cost of 8 give 12, which is accepted; a
                    // cost of 25 gives -5, which is refused. Spending exactly the whole total
                    // leaves 0 and is allowed.
                    int newC = totalC - costC;

                    if (newC <0){
                        Toast.makeText(getContext(),"Not Enough Credits!",Toast.LENGTH_LONG).show();
                    }
                    else{

                        // Shows the new balance; ListFragment.onPause later saves this text as the
                        // stored total.
                        ListFragment.creditTextview.setText(String.valueOf(newC));

                        CompletedCredits completedCredits = new CompletedCredits();
                        completedCredits.setmDescription(occasion.getText().toString());
                        // In history entries the status field holds the date the user entered.
                        completedCredits.setmStatus(date.getText().toString());
                        // The cost is stored through the minus string resource, matching the plus
                        // entries of completed tasks.
                        completedCredits.setmTotal(getString(R.string.minus,cost.getText().toString()));

                        Toast.makeText(getContext(), "record saved ", Toast.LENGTH_LONG).show();

                        CompletedLab.get(getActivity()).addCredit(completedCredits);
                    }

                }


            }
        });

        // The no button closes the dialog without changing the balance or the history.
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;

    }
}
