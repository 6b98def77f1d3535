/*
 * Shows one row_score row per PeriodStat in the supplied list, inflated with the parent for layout
 * params but not attached.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.realm.PeriodStat;

import java.util.ArrayList;

public class GameScoreAdapter extends RecyclerView.Adapter<PeriodStatViewHolder>{
    private ArrayList<PeriodStat> gameScoreList = new ArrayList<>();
    /**
     * The given list replaces the initial empty one, so it must be non-null or getItemCount
     * throws.
     */
    public GameScoreAdapter(ArrayList<PeriodStat> list){
        gameScoreList = list;

    }

    @Override
    public PeriodStatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout

        View contactView = inflater.inflate(R.layout.row_score, parent, false);
        // Return a new holder instance

        return new PeriodStatViewHolder(contactView);

    }

    @Override
    public void onBindViewHolder(PeriodStatViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return gameScoreList.size();

    }

}
