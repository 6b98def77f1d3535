/*
 * Lists game statistics as rows showing the home value, opponent value and stat name. Each row's
 * background is a level drawable whose level comes from the stat's shade flag, giving alternating
 * row styling. The row count is the list size, or zero when the list is null.
 */
package com.ixmerex.fan.app.adapter;

import android.graphics.drawable.LevelListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.GameStat;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.model.realm.Game;

import java.util.ArrayList;

public class GameStatAdapter extends RecyclerView.Adapter<GameStatViewHolder> {
    private ArrayList<GameStat> gameStatList;
    private Game game;

    public GameStatAdapter(ArrayList<GameStat> list, Game game) {
        gameStatList = list;
        this.game = game;
    }

    @Override
    public GameStatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stat, parent, false);
        return new GameStatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameStatViewHolder holder, int position) {
        GameStat gameStat = gameStatList.get(position);
        SportEnum sportEnum = SportEnum.valueOf(game.getSport());
        holder.homeStat.setText(gameStat.getHomeStat());
        holder.awayStat.setText(gameStat.getOpponentStat());
        holder.statName.setText(gameStat.getStatName());
        // The cast requires the row background to be a LevelListDrawable; level 1 marks shaded
        // rows and 2 the rest, and a row with no background is left as is.
        LevelListDrawable background = (LevelListDrawable) holder.parent.getBackground();
        if (gameStat.isShade()) {
            if(background!=null)
                background.setLevel(1);
        }else{
            if(background!=null)
                background.setLevel(2);
        }


    }

    @Override
    public int getItemCount() {

        return gameStatList == null ? 0 : gameStatList.size();
    }

}
