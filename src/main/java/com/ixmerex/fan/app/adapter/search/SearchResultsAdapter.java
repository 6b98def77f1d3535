package com.ixmerex.fan.app.adapter.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Tags;

import java.util.List;

/**
 * Search hits: title and type. A game, act or team hit opens its screen.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {
    private final Context context;
    private final List<Tags> results;

    public SearchResultsAdapter(Context context, List<Tags> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Tags tag = results.get(position);
        holder.title.setText(tag.getTitle());
        holder.type.setText(tag.getType());
        holder.itemView.setOnClickListener(v -> open(tag));
    }

    private void open(Tags tag) {
        NavigationActivity activity = (NavigationActivity) context;
        switch (String.valueOf(tag.getType())) {
            case "GAME":
                activity.navigateToNewScreen(new AppContext(ViewType.GAME, tag.getId(), Game.class.getName()), EventDetailActivity.class);
                break;
            case "ACT":
                activity.navigateToNewScreen(new AppContext(ViewType.ACT, tag.getId(), Act.class.getName()), EventDetailActivity.class);
                break;
            case "TEAM":
                Bundle args = new Bundle();
                args.putString(TeamHostFragment.TEAM_ID, tag.getId());
                activity.navigateToNewScreen(null, TeamHostFragment.class, args);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView type;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.search_result_title);
            type = itemView.findViewById(R.id.search_result_type);
        }
    }
}
