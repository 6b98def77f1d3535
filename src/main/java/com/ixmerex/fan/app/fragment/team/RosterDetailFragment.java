/*
 * Shows one player or one coach, looked up by id in the local store; if the store lacks them, it
 * fetches them from the backend and tries again. onCreateView gets the id and type from the
 * arguments and calls show. Only when show returns false does it queue a by-id call through
 * AwsCallManager. When that call succeeds, show runs again if the fragment is still added. show
 * fills the image, name, info line and optional summary, then sets the name as the title of the
 * parent RosterDetailHostFragment, so the fragment must be hosted there. A failed fetch leaves the
 * page empty.
 */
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
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Coach;
import com.ixmerex.fan.model.realm.Player;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallManager;

import org.parceler.Parcels;

/**
 * A player's page (photo, name, number and position, hometown and summary) or, for the "detail_type" COACH, a
 * coach's (photo, name and title). The person comes from the "detail_id" argument or the id of the "appContext"
 * argument, from the store or else from the backend; the host's title is the name.
 */
public class RosterDetailFragment extends Fragment {
    /**
     * Values of the "detail_type" argument; any value other than COACH, or no value, shows a
     * player.
     */
    public static final String PLAYER = "PLAYER";
    public static final String COACH = "COACH";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.roster_detail_fragment, container, false);
        // "detail_id" takes precedence; only when it is absent is the id read from the parceled
        // AppContext.
        String id = getArguments().containsKey("detail_id") ? getArguments().getString("detail_id")
                : ((AppContext) Parcels.unwrap(getArguments().getParcelable("appContext"))).getId();
        // COACH.equals tolerates a missing type, which then counts as a player.
        boolean coach = COACH.equals(getArguments().getString("detail_type"));
        // The backend is called only when the store has nothing for this id.
        if (!show(view, id, coach)) {
            AwsCallManager calls = new AwsCallManager(getActivity());
            calls.addCall(coach ? EndpointService.COACH_BY_ID_CALL_TYPE : EndpointService.PLAYER_BY_ID_CALL_TYPE, id);
            calls.doCalls(new AwsCallManager.CallManagerCallback() {
                @Override
                public void onSuccess() {
                    // The response may arrive after the fragment has left its host, and show needs
                    // the parent fragment.
                    if (isAdded()) {
                        // The result is ignored; if the store still has nothing, the page stays
                        // empty.
                        show(view, id, coach);
                    }
                }

                @Override
                public void onFailure(String message) {
                }

                @Override
                public void onUpdate(String message) {
                }
            });
        }
        return view;
    }

    /** Shows the stored player or coach; false when the store has none. */
    private boolean show(View view, String id, boolean coach) {
        Attachment image;
        // summary stays null for coaches, so their description view keeps its layout content.
        String name, info, summary = null;
        if (coach) {
            Coach c = App.dataService().fetchCoach(id);
            if (c == null) {
                return false;
            }
            image = c.getImage();
            name = c.getFirstName() + " " + c.getLastName();
            info = c.getTitle();
        } else {
            Player player = App.dataService().fetchPlayer(id);
            if (player == null) {
                return false;
            }
            image = player.getImage();
            name = player.getFirstName() + " " + player.getLastName();
            StringBuilder parts = new StringBuilder();
            // Null or empty parts are skipped; for example, number 12, no position and hometown
            // Austin give "#12 · Austin".
            for (String part : new String[]{player.getNumber() == null ? null : "#" + player.getNumber(), player.getPosition(), player.getHometown()}) {
                if (part != null && !part.isEmpty()) {
                    // The separator goes only between parts, never before the first one.
                    parts.append(parts.length() > 0 ? " · " : "").append(part);
                }
            }
            info = parts.toString();
            // The formatted summary is preferred; the plain description is used only when it is
            // null.
            summary = player.getFormattedSummary() != null ? player.getFormattedSummary() : player.getDescription();
        }
        ImageLoader.load(image, (ImageView) view.findViewById(R.id.roster_image), ImageLoadingStrategy.CENTER_INSIDE);
        ((TextView) view.findViewById(R.id.roster_name)).setText(name);
        ((TextView) view.findViewById(R.id.roster_info)).setText(info);
        // The summary is rendered as HTML in compact mode.
        if (summary != null) {
            ((TextView) view.findViewById(R.id.roster_description)).setText(Html.fromHtml(summary, Html.FROM_HTML_MODE_COMPACT));
        }
        ((RosterDetailHostFragment) getParentFragment()).setTitle(name);
        return true;
    }
}
