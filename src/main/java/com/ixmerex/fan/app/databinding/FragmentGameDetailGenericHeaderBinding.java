/*
 * Wraps the inflated generic game header: an included header-image layout, a sport icon, a team
 * name and a results text. bind finds each view under the given root and builds a nested
 * HeaderImageBinding for the included part, so that binding's views are reached through the header
 * field. Construction fails as soon as a required view is missing, so all fields are non-null once
 * built.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_game_detail_generic_header, the header of a game without a
 * scoreboard: image, sport icon, team name and results.
 */
public final class FragmentGameDetailGenericHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: it is built from the included layout's root during bind,
   * and its own fields are reached through it.
   */
  @NonNull
  public final HeaderImageBinding header;

  @NonNull
  public final TextView results;

  @NonNull
  public final ImageView sportIcon;

  @NonNull
  public final TextView teamName;

  private FragmentGameDetailGenericHeaderBinding(@NonNull LinearLayout rootView, @NonNull HeaderImageBinding header, @NonNull TextView results, @NonNull ImageView sportIcon, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.header = header;
    this.results = results;
    this.sportIcon = sportIcon;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailGenericHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailGenericHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_detail_generic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailGenericHeaderBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.header;
      // Found as a plain View because it is the root of the included layout. If
      // HeaderImageBinding.bind finds a view missing inside it, that call fails with its own
      // exception before any later lookup here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderImageBinding binding_header = HeaderImageBinding.bind(header);

      id = R.id.results;
      TextView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      // The snake_case resource ids sport_icon and team_name map to the camelCase fields sportIcon
      // and teamName.
      id = R.id.sport_icon;
      ImageView sportIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportIcon == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // Reached only after the nested header binding and all three views were obtained; the
      // LinearLayout cast requires the layout root to be one.
      return new FragmentGameDetailGenericHeaderBinding((LinearLayout) rootView, binding_header, results, sportIcon, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
