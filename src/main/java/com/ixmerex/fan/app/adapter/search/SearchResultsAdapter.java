/*
 * Lists search hits from the given list and sends a tapped hit to a screen chosen by its type
 * string. Teams and roster people are opened through the NavigationActivity with an id bundle.
 * Every other type goes to the deep-link handler, built from the hit's type, id and title. The
 * adapter's context must be a NavigationActivity, since open casts it.
 */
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
import com.ixmerex.fan.app.activity.team.RosterDetailHostFragment;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.fragment.team.RosterDetailFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DeepLinkUtil;
import com.ixmerex.fan.model.realm.Tags;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import java.util.List;

/**
 * Search hits: title and type. A hit opens its screen as the app opens that kind elsewhere: a team its page, a
 * player or coach the roster detail, any other kind (a game's "EVENT", an act, a promotion, a place, a guide, an
 * arena) as a deep link to it does.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept as given; the adapter never changes it.
     */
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
        // Re-set on every bind so a recycled row opens the hit it shows now.
        holder.itemView.setOnClickListener(v -> open(v, tag));
    }

    private void open(View view, Tags tag) {
        NavigationActivity activity = (NavigationActivity) context;
        Bundle args = new Bundle();
        // String.valueOf turns a null type into "null", so the switch never meets a null string
        // and such a hit falls to the default branch.
        switch (String.valueOf(tag.getType())) {
            case "TEAM":
                args.putString(TeamHostFragment.TEAM_ID, tag.getId());
                // The team page gets the hit's id under TeamHostFragment.TEAM_ID.
                activity.navigateToNewScreen(null, TeamHostFragment.class, args);
                break;
            case RosterDetailFragment.PLAYER:
            case RosterDetailFragment.COACH:
                // Player and coach share one screen, and the type string is passed along so that
                // screen can tell them apart.
                args.putString("detail_id", tag.getId());
                args.putString("detail_type", tag.getType());
                activity.navigateToNewScreen(null, RosterDetailHostFragment.class, args);
                break;
            default:
                // Any type not matched above, including an unknown one, is opened as a deep link.
                DeepLinkUtil.handleDeepLink(activity, view, new Relationship(tag.getType(), tag.getId(), tag.getTitle()));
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
