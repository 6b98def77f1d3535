package com.ixmerex.fan.app.fragment.team;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.team.RosterDetailHostFragment;
import com.ixmerex.fan.app.service.ImageLoader;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Player;

import org.parceler.Parcels;

/**
 * A player's page: photo, name, number and position, hometown and summary. The player comes from
 * the "detail_id" argument or the id of the "appContext" argument; the host's title is the name.
 */
public class RosterDetailFragment extends Fragment {
    public static final String PLAYER = "PLAYER";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.roster_detail_fragment, container, false);
        String id = getArguments().containsKey("detail_id") ? getArguments().getString("detail_id")
                : ((AppContext) Parcels.unwrap(getArguments().getParcelable("appContext"))).getId();
        Player player = App.dataService().fetchPlayer(id);
        if (player != null) {
            String name = player.getFirstName() + " " + player.getLastName();
            ImageLoader.load(player.getImage(), (ImageView) view.findViewById(R.id.roster_image), ImageLoadingStrategy.CENTER_INSIDE);
            ((TextView) view.findViewById(R.id.roster_name)).setText(name);
            StringBuilder info = new StringBuilder();
            for (String part : new String[]{player.getNumber() == null ? null : "#" + player.getNumber(), player.getPosition(), player.getHometown()}) {
                if (part != null && !part.isEmpty()) {
                    info.append(info.length() > 0 ? " · " : "").append(part);
                }
            }
            ((TextView) view.findViewById(R.id.roster_info)).setText(info);
            String summary = player.getFormattedSummary() != null ? player.getFormattedSummary() : player.getDescription();
            if (summary != null) {
                ((TextView) view.findViewById(R.id.roster_description)).setText(Html.fromHtml(summary, Html.FROM_HTML_MODE_COMPACT));
            }
            ((RosterDetailHostFragment) getParentFragment()).setTitle(name);
        }
        return view;
    }
}
