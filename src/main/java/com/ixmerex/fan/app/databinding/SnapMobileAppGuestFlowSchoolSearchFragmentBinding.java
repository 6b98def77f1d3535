/*
 * Gives typed access to the views of an inflated snap_mobile_app_guest_flow_school_search_fragment
 * tree: the search input, results list, progress indicator and empty-result views. inflate
 * delegates to bind, which resolves each id once in field order; the instance is built only after
 * all seven are found, so callers may use every field without null checks.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout snap_mobile_app_guest_flow_school_search_fragment: the school search entry, its results and the empty-result start over button.
 */
public final class SnapMobileAppGuestFlowSchoolSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView guestEmptySearchResults;

  @NonNull
  public final ImageView guestSearchButton;

  @NonNull
  public final EditText guestSearchEntry;

  @NonNull
  public final RecyclerView guestSearchResults;

  /**
   * Held here whatever its visibility; nothing in this class shows or hides it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button schoolSearchEmptyStartOver;

  private SnapMobileAppGuestFlowSchoolSearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView guestEmptySearchResults, @NonNull ImageView guestSearchButton, @NonNull EditText guestSearchEntry, @NonNull RecyclerView guestSearchResults, @NonNull ProgressBar progressBar, @NonNull Button schoolSearchEmptyStartOver) {
    this.rootView = rootView;
    this.back = back;
    this.guestEmptySearchResults = guestEmptySearchResults;
    this.guestSearchButton = guestSearchButton;
    this.guestSearchEntry = guestSearchEntry;
    this.guestSearchResults = guestSearchResults;
    this.progressBar = progressBar;
    this.schoolSearchEmptyStartOver = schoolSearchEmptyStartOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppGuestFlowSchoolSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppGuestFlowSchoolSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the value handed to bind is the layout root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.snap_mobile_app_guest_flow_school_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppGuestFlowSchoolSearchFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Lookups run in field order and stop at the first null, leaving its id in id; e.g. if only
    // progress_bar is missing, back through guest_search_results are found first and the message
    // names progress_bar.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guest_empty_search_results;
      TextView guestEmptySearchResults = ViewBindings.findChildViewById(rootView, id);
      if (guestEmptySearchResults == null) {
        break missingId;
      }

      id = R.id.guest_search_button;
      ImageView guestSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (guestSearchButton == null) {
        break missingId;
      }

      id = R.id.guest_search_entry;
      EditText guestSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (guestSearchEntry == null) {
        break missingId;
      }

      id = R.id.guest_search_results;
      // Typed lookup: a view with this id that is not a RecyclerView throws ClassCastException on
      // assignment instead of taking the null path.
      RecyclerView guestSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (guestSearchResults == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.school_search_empty_start_over;
      Button schoolSearchEmptyStartOver = ViewBindings.findChildViewById(rootView, id);
      if (schoolSearchEmptyStartOver == null) {
        break missingId;
      }

      return new SnapMobileAppGuestFlowSchoolSearchFragmentBinding((LinearLayout) rootView, back, guestEmptySearchResults, guestSearchButton, guestSearchEntry, guestSearchResults, progressBar, schoolSearchEmptyStartOver);
    }
    // Converts the numeric id to its resource name, such as package:id/progress_bar, so the
    // exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
