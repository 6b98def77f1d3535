/*
 * Gives typed access to the views of the search layout so callers never look them up by id
 * themselves. Both inflate methods end in bind, which resolves each required child once, in a
 * fixed order, and throws at the first one absent. The final fields are set only by the private
 * constructor, so one instance always refers to a single inflated tree.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * View binding of layout fragment_search, the search screen: entry, search button, instructions, progress, results and the no-results message.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the toolbar's own binding, built from the toolbar view by ToolbarBinding.bind, rather
   * than the plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EditText searchEntry;

  @NonNull
  public final Button doSearch;

  @NonNull
  public final TextView searchInstructions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searchNoResultsOrError;

  @NonNull
  public final RecyclerView searchResults;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull EditText searchEntry, @NonNull Button doSearch, @NonNull TextView searchInstructions, @NonNull ProgressBar progressBar, @NonNull TextView searchNoResultsOrError, @NonNull RecyclerView searchResults) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchEntry = searchEntry;
    this.doSearch = doSearch;
    this.searchInstructions = searchInstructions;
    this.progressBar = progressBar;
    this.searchNoResultsOrError = searchNoResultsOrError;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards, while the parent
    // still lets the inflater build matching layout params. When attachToParent is true, parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the missing
    // view. Example: if the toolbar is found but search_entry is not, id equals R.id.search_entry
    // and the later five views are never searched.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.search_entry;
      EditText searchEntry = ViewBindings.findChildViewById(rootView, id);
      if (searchEntry == null) {
        break missingId;
      }

      id = R.id.do_search;
      Button doSearch = ViewBindings.findChildViewById(rootView, id);
      if (doSearch == null) {
        break missingId;
      }

      id = R.id.search_instructions;
      TextView searchInstructions = ViewBindings.findChildViewById(rootView, id);
      if (searchInstructions == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_no_results_or_error;
      TextView searchNoResultsOrError = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultsOrError == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, binding_toolbar, searchEntry, doSearch, searchInstructions, progressBar, searchNoResultsOrError, searchResults);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
