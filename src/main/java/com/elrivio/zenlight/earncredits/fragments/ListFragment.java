/*
 * Shows the open tasks from CreditLab in a RecyclerView, with a running credit total kept as text
 * in a TextView. That total is loaded from default SharedPreferences when the view is built and
 * saved back on pause. Static fields expose the adapter, the total view and a snapshot of the
 * total, so NewItemDialogFragment and ShopDialogFragment can read and change them. Completing a
 * row deletes the task by its description, adds its value to the total and records a plus entry in
 * CompletedLab. A long press deletes the task without adding credit.
 */
package com.elrivio.zenlight.earncredits.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivio.zenlight.earncredits.R;
import com.elrivio.zenlight.earncredits.activities.CompletedTasksActivity;
import com.elrivio.zenlight.earncredits.model.CompletedCredits;
import com.elrivio.zenlight.earncredits.model.CompletedLab;
import com.elrivio.zenlight.earncredits.model.CreditLab;
import com.elrivio.zenlight.earncredits.model.Credits;

import java.util.List;

public class ListFragment extends Fragment{

    /**
     * Preference key under which the running total is stored as a string.
     */
    private static final String PREF_TOTAL_CREDIT = "creditData";
    public static final String PREF_ITEM_DATA = "itemData";
    public static final String PREF_SHOP_DATA = "shopData";
    private RecyclerView mListRecyclerView;
    /**
     * Static so other fragments can refresh the list; each updateUI call replaces it with a new
     * adapter.
     */
    public static CreditAdapter mAdapter;
    /**
     * Static handle to the total view of the most recently created layout; ShopDialogFragment
     * writes the new balance into it and NewItemDialogFragment parses it.
     */
    public static TextView creditTextview;
    /**
     * Set by addCredit to the value of the task that was just completed.
     */
    public int totalEdit;
    /**
     * Overwritten by every bindItem call, so it holds whichever row was bound last; onPause passes
     * it to updateCredit.
     */
    private Credits mCredits;
    /**
     * Text snapshot of the total, taken when the view is built and again when the shop button is
     * tapped; ShopDialogFragment parses this rather than the view.
     */
    public static String mytotal ;


    /**
     * Attaches a fresh adapter over CreditLab's current list. It needs mListRecyclerView, so it
     * may only run after onCreateView has assigned it.
     */
    public void updateUI(){

        CreditLab creditLab = CreditLab.get(getActivity());
        List<Credits> creditses = creditLab.getCredits();
        mAdapter = new CreditAdapter(creditses);
        mListRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Keeps the existing static adapter, swaps in the current list and redraws every row; it needs
     * updateUI to have created mAdapter first.
     */
    public void newUI(){
        CreditLab creditLab = CreditLab.get(getActivity());
        List<Credits> creditses = creditLab.getCredits();
        mAdapter.setItems(creditses);
        mAdapter.notifyDataSetChanged();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.activity_menu,container,false);

        creditTextview = v.findViewById(R.id.total_credit_text_view);
        // On first run the preference is missing, so the total starts at "0", which parses as an
        // integer later.
        creditTextview.setText(getCreditSetting());
        // Gives the shop dialog a value to parse even before the shop button refreshes it.
        mytotal = creditTextview.getText().toString();


        mListRecyclerView = v.findViewById(R.id.list_recyclerview);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListRecyclerView.setItemAnimator(new DefaultItemAnimator());

        Button addItem = v.findViewById(R.id.add_item);


        // Called after the layout manager is set so the rows can be laid out; onResume rebuilds
        // the list again.
        updateUI();

        addItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                FragmentManager fragmentManager = getFragmentManager();
                NewItemDialogFragment newItemDialogFragment = new NewItemDialogFragment();
                newItemDialogFragment.show(fragmentManager, PREF_ITEM_DATA);

            }
        });


        ImageButton shopItem = v.findViewById(R.id.shop_button);
        shopItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                // Completing tasks changes the view after onCreateView, so the snapshot is
                // refreshed here. For example, a total of "10" plus a completed 5-credit task
                // shows "15", and the shop then checks the cost against 15.
                mytotal = creditTextview.getText().toString();

                FragmentManager fragmentManager = getFragmentManager();
                ShopDialogFragment shopDialogFragment = new ShopDialogFragment();
                shopDialogFragment.show(fragmentManager,ShopDialogFragment.PREF_SHOP_DATA);

            }
        });

        final Button historyButton = v.findViewById(R.id.history);
        historyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Opens the history screen of completed tasks and purchases.
                Intent history = new Intent(getActivity(),CompletedTasksActivity.class);
                startActivity(history);
            }
        });


        return v;
    }



    /**
     * Adapter over a list reference; setItems only swaps the reference, so the caller must notify
     * afterwards, as newUI does.
     */
    public class CreditAdapter extends RecyclerView.Adapter<CreditHolder>{

        private List<Credits> mCreditsList;


        public CreditAdapter(List<Credits> creditsList){
            mCreditsList = creditsList;
        }

        @Override
        public CreditHolder onCreateViewHolder(ViewGroup parent,int viewType){

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater
                    .inflate(R.layout.item_list_row,parent,false);

            return new CreditHolder(view);
        }

        @Override
        public void onBindViewHolder(CreditHolder holder,int position){
            Credits credits = mCreditsList.get(position);

            // The description is set here and again inside bindItem, which also fills status and
            // total and updates mCredits.
            holder.description.setText(credits.getmDescription());

            holder.bindItem(credits);
        }



        @Override
        public int getItemCount(){

            return mCreditsList.size();

        }

        public void setItems(List<Credits> credits){
            mCreditsList = credits;
        }

    }


    /**
     * Row view for one task. A plain click does nothing, a long press offers deletion and the
     * finish button offers completion.
     */
    public class CreditHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView description;
        public TextView total;
        public TextView status;


        public CreditHolder(View view) {
            super(view);


            view.setOnLongClickListener(this);
            view.setOnClickListener(this);

            description = view.findViewById(R.id.description_text);

            status = view.findViewById(R.id.status_text);
            total = view.findViewById(R.id.total_text);

            ImageButton completedTask = view.findViewById(R.id.finish_button);

            completedTask.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick (View view){


                     new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                             .setTitle(R.string.complete_task)
                             .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     // The task is removed by its description text, then addCredit
                                     // reads this row's total view to credit it.
                                     CreditLab.get(getActivity()).deleteCredit(description.getText().toString());
                                     addCredit();
                                     // Notifies the old adapter, which updateUI then replaces with
                                     // a new one built from the shortened list.
                                     mAdapter.notifyItemRemoved(getAdapterPosition());
                                     updateUI();

                                     // Record the finished task in the history list
                                     CompletedCredits completedCredits = new CompletedCredits();
                                     completedCredits.setmDescription(description.getText().toString());
                                     completedCredits.setmStatus(status.getText().toString());
                                     // The history entry's total is the row's total text passed
                                     // through the plus string resource.
                                     completedCredits.setmTotal(getString(R.string.plus,total.getText().toString()));

                                     CompletedLab.get(getActivity()).addCredit(completedCredits);


                                     Toast.makeText(getContext(), "Good job, stay motivated!", Toast.LENGTH_SHORT).show();


                                 }
                             })
                             .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {


                                 }
                             })
                             .show();
                 }
            });


        }

        /**
         * Copies the task's fields into the row views and records it in the fragment-wide
         * mCredits.
         */
        public void bindItem(Credits credits){
            mCredits = credits;
            description.setText(mCredits.getmDescription());
            status.setText(mCredits.getmStatus());
            total.setText(mCredits.getmTotal());
        }



        /**
         * Adds this row's value to the running total. For example, row "5" and total "12" give
         * "17". Both texts must parse as integers or parseInt throws. The sum is only saved to
         * preferences in onPause.
         */
        public void addCredit(){

            totalEdit = Integer.parseInt(total.getText().toString());

            int val = Integer.parseInt(creditTextview.getText().toString());

            creditTextview.setText(String.valueOf(totalEdit+val));
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Returning true consumes the long press, so no plain click follows it.
         */
        @Override
        public boolean onLongClick(View v) {


            new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setTitle(R.string.delete_item)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Deletion through this dialog leaves the running total unchanged,
                            // unlike the finish button.
                            CreditLab.get(getActivity()).deleteCredit(description.getText().toString());
                            mAdapter.notifyItemRemoved(getAdapterPosition());
                            updateUI();

                            Toast.makeText(getContext(), " Deleted", Toast.LENGTH_SHORT).show();




                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();

            return true;
        }
    }


    /**
     * Stores the total text under PREF_TOTAL_CREDIT; apply writes it in the background.
     */
    private void  setCreditSetting(String credit) {
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putString(PREF_TOTAL_CREDIT, credit)
                .apply();

    }
    /**
     * Falls back to "0" when nothing has been saved yet.
     */
    private String getCreditSetting( ) {
        return PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(PREF_TOTAL_CREDIT, "0");



    }




    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on return from other screens so it matches CreditLab's current data.
        updateUI();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Persists whatever the total view shows, including changes made by the shop dialog or by
        // completed tasks.
        setCreditSetting(creditTextview.getText().toString());




        // updateCredit is only called when the list has rows, using the last bound item held in
        // mCredits.
        int counter = mAdapter.getItemCount();
        if(counter > 0) {


            CreditLab creditLab = CreditLab.get(getActivity());
           creditLab.updateCredit(mCredits);
        }
    }


}
