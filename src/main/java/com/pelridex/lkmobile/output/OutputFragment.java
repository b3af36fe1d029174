/*
 * Shows a list of OutputCard results in a vertical RecyclerView through AdapterCards. The list
 * arrives under the "output_data" key, first through the arguments bundle and, after recreation,
 * through the saved instance state, which onCreateView prefers when present. onSaveInstanceState
 * writes the same key back, so the cards are kept when the fragment is rebuilt.
 */
package com.pelridex.lkmobile.output;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.lkmobile.R;
import com.pelridex.lkmobile.output.cards.OutputCard;

import java.util.ArrayList;

/**
 * UI fragment to display the output as a list of cards.
 */
public class OutputFragment extends Fragment {

    private RecyclerView cards;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<OutputCard> output;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // The list is read here, so output is set as soon as the arguments are attached, before
        // onCreateView uses it.
        if(args.containsKey("output_data")){
            output = (ArrayList<OutputCard>)args.get("output_data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_output,container,false);

        // Saved state takes priority over the arguments because onSaveInstanceState wrote it from
        // the current list.
        if (savedInstanceState != null && savedInstanceState.containsKey("output_data")){
            output = (ArrayList<OutputCard>)savedInstanceState.getSerializable("output_data");

        }

        // The adapter keeps this same list object.
        AdapterCards mAdapter = new AdapterCards(output);
        cards = (RecyclerView) view.findViewById(R.id.cards);
        cards.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cards.setLayoutManager(mLayoutManager);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored as Serializable, so every card in the list must be serializable for the save to
        // succeed.
        outState.putSerializable("output_data", output);
        super.onSaveInstanceState(outState);
    }

}
