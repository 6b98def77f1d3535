/*
 * Runs a free-text search and shows one of four states: instructions, a progress bar, a results
 * list, or a no-results/error message. A query goes out only when the entry holds at least three
 * characters, from either the search button or the keyboard's search or Enter action. doSearch
 * hides the keyboard, calls EndpointService with this fragment as the SearchCallback, and shows
 * only the progress bar. onSuccess or onFailure then hides the progress bar and picks the final
 * state. The binding is set in onCreateView, but endpointService is only assigned in
 * onViewCreated, and doSearch depends on it.
 */
package com.ixmerex.fan.app.fragment.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.adapter.search.SearchResultsAdapter;
import com.ixmerex.fan.app.databinding.FragmentSearchBinding;
import com.ixmerex.fan.app.navigation.OnBackPressedFragment;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.SearchCallback;
import com.ixmerex.fan.service.aws.SearchResponse;
import com.fullstory.FS;
import com.google.common.base.Strings;

public class SearchFragment extends Fragment implements SearchCallback, OnBackPressedFragment {

    /**
     * Holds the views inflated in onCreateView; every callback and listener below reaches its
     * views through it.
     */
    private FragmentSearchBinding binding;
    private EndpointService endpointService;
    private SearchResultsAdapter searchResultsAdapter;

    private void doSearch() {
        String searchEntry = binding.searchEntry.getText().toString();

        // Text shorter than three characters is ignored without any message: "ab" does nothing,
        // while "abc" hides the keyboard and sends the request.
        if (!Strings.isNullOrEmpty(searchEntry) && searchEntry.length() >= 3) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchEntry.getWindowToken(), 0);

            // The result arrives later through onSuccess or onFailure on this fragment.
            endpointService.doSearch(searchEntry, this);

            // The other three states are hidden so only the spinner shows until a callback
            // replaces it.
            binding.searchNoResultsOrError.setVisibility(View.GONE);
            binding.searchResults.setVisibility(View.GONE);
            binding.searchInstructions.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void setupOnClickListeners() {
        binding.doSearch.setOnClickListener(view -> doSearch());
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses the keyboard tied to the search field and returns false, doing nothing else
        // with the back press.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEntry.getWindowToken(), 0);
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container; the click listener is attached here, but the
        // request it triggers also needs endpointService from onViewCreated.
        binding = FragmentSearchBinding.inflate(inflater);

        setupOnClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onFailure(String errorMsg) {
        // The errorMsg text is not shown; any failure displays the same generic retry message.
        binding.progressBar.setVisibility(View.GONE);
        binding.searchInstructions.setVisibility(View.GONE);
        binding.searchResults.setVisibility(View.GONE);
        binding.searchNoResultsOrError.setVisibility(View.VISIBLE);
        binding.searchNoResultsOrError.setText(R.string.errorTryAgain);
    }

    @Override
    public void onSuccess(SearchResponse searchResponse) {
        binding.progressBar.setVisibility(View.GONE);
        binding.searchInstructions.setVisibility(View.GONE);

        // A null list and an empty list are both shown as the no-results message rather than as an
        // empty list.
        if (searchResponse.getSearchResults() == null || searchResponse.getSearchResults().size() == 0) {
            binding.searchNoResultsOrError.setVisibility(View.VISIBLE);
            binding.searchNoResultsOrError.setText(R.string.searchNoResults);
        } else {
            binding.searchNoResultsOrError.setVisibility(View.GONE);

            // A new adapter is built for each successful search, replacing the previous results
            // wholesale.
            searchResultsAdapter = new SearchResultsAdapter(getActivity(), searchResponse.getSearchResults());
            binding.searchResults.setAdapter(searchResultsAdapter);
            binding.searchResults.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, after the view exists; doSearch calls into it.
        endpointService = new EndpointService(getActivity());

        binding.searchResults.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Toolbar setup is skipped entirely when the included toolbar view is absent from the
        // layout.
        if (binding.toolbar.mytoolbar != null) {
            binding.toolbar.mytoolbar.init();
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();

            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }

            Drawable drawable = FS.Resources_getDrawable(getActivity(), R.drawable.arrow_back);
            // The back arrow is tinted with the colour DynamicColorUtil picks as best contrasting
            // with the toolbar colour, so it stays visible against it.
            drawable.setTint(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.app_toolbar)));
            binding.toolbar.mytoolbar.setNavigationIcon(drawable);
            binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.search_toolbar_title_margin));
            // The toolbar's up arrow routes through the activity's back handling instead of
            // closing the fragment directly.
            binding.toolbar.mytoolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
            binding.toolbar.mytoolbar.setTitle(getString(R.string.search));
        }

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.status_bar));

        binding.searchEntry.setOnEditorActionListener((v, actionId, keyEvent) -> {
            // This reacts to the search IME action (including the custom label id) or an Enter
            // key event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == KeyEvent.KEYCODE_ENTER
                    || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // do the search here
                doSearch();
                // Returning true consumes the action even when doSearch ignored a too-short entry.
                return true;
            }
            return false;
        });

        binding.searchEntry.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The action label is registered with KEYCODE_ENTER as its id, which is why the listener
        // above also compares actionId against KEYCODE_ENTER.
        binding.searchEntry.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_ENTER);

        binding.searchEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button colour changes: with two characters it takes the disabled
                // colour, yet the button stays clickable and doSearch does its own length check.
                if (charSequence.length() < 3) {
                    binding.doSearch.setBackgroundColor(getResources().getColor(R.color.app_search_button_disabled, null));
                } else {
                    binding.doSearch.setBackgroundColor(getResources().getColor(R.color.app_search_button, null));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
