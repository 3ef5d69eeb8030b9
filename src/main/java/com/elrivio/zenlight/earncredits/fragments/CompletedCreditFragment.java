/*
 * Shows the history records as a scrolling list of rows with three text fields each. When the view
 * is created it asks the shared CompletedLab once for its records and hands that list to the
 * adapter. The adapter makes one holder per visible row, and each holder copies a record's
 * description, status and total into its row. The list is read only at view creation, so records
 * added while this fragment is on screen show up only after the view is built again.
 */
package com.elrivio.zenlight.earncredits.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivio.zenlight.earncredits.R;
import com.elrivio.zenlight.earncredits.model.CompletedCredits;
import com.elrivio.zenlight.earncredits.model.CompletedLab;

import java.util.List;

/**
 * History of finished tasks and purchases, in the order they were stored.
 */
public class CompletedCreditFragment extends Fragment {

    /**
     * Set up in onCreateView and used only there.
     */
    private RecyclerView mCompletedRecyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_completed_list,container,false);

        mCompletedRecyclerView = v.findViewById(R.id.completed_recyclerview);
        // A RecyclerView lays out no rows until it has a layout manager, so this comes before the
        // adapter is set.
        mCompletedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The lab is reached through the hosting activity's context, so this must run while the
        // fragment is attached.
        List<CompletedCredits> completed = CompletedLab.get(getActivity()).getCompletedTasks();
        mCompletedRecyclerView.setAdapter(new CompletedAdapter(completed));

        return v;
    }



    public class CompletedAdapter extends RecyclerView.Adapter<CompletedHolder>{

        private List<CompletedCredits> mCompletedList;


        public CompletedAdapter(List<CompletedCredits> completedList){
            // The adapter keeps the list it is given rather than a copy of its own, and it has no
            // call to swap in a new one.
            mCompletedList = completedList;
        }

        @Override
        public CompletedHolder onCreateViewHolder(ViewGroup parent,int viewType){

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater
                    .inflate(R.layout.item_completed_row,parent,false);

            return new CompletedHolder(view);
        }

        @Override
        public void onBindViewHolder(CompletedHolder holder,int position){
            // Positions run from zero to getItemCount minus one, so this index always falls inside
            // the list.
            holder.bindItem(mCompletedList.get(position));
        }

        @Override
        public int getItemCount(){

            return mCompletedList.size();

        }

    }


    public class CompletedHolder extends RecyclerView.ViewHolder {

        public TextView description;
        public TextView status;
        public TextView total;


        public CompletedHolder(View view) {
            super(view);

            description = view.findViewById(R.id.description_text);
            status = view.findViewById(R.id.status_text);
            total = view.findViewById(R.id.total_text);
        }

        public void bindItem(CompletedCredits completedCredits){
            description.setText(completedCredits.getmDescription());
            status.setText(completedCredits.getmStatus());
            // Totals are stored as text with their sign, for example "+10" for a finished task and
            // "-4" for a purchase, so they are shown as they are.
            total.setText(completedCredits.getmTotal());
        }
    }
}
