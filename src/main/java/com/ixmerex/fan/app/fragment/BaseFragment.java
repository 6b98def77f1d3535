/*
 * Base of the content pages. It reads the page's AppContext from the arguments, inflates a
 * subclass-chosen layout, and after view creation runs a fixed sequence: bind base views, set up
 * click listeners, then setupPage. Subclasses customise the sequence through hooks such as
 * getLayoutResource, usesViewBinding, setupOnClickListeners, onPageSetup and setTitleToNull. The
 * toolbar found during binding feeds getToolbarSize.
 */
package com.ixmerex.fan.app.fragment;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.AppContext;

import org.parceler.Parcels;

/**
 * Base of the content screens a host screen shows (ContentActivity, the event detail tabs). Once
 * the view exists it binds the base views, wires the click listeners and sets up the page.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set only by bindBaseViews. It stays null when the page has no view with id toolbar or has
     * not bound yet.
     */
    private Toolbar toolbar;
    /**
     * Null when the fragment has no arguments.
     */
    private AppContext appContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument is a Parceler-wrapped parcelable, and Parcels.unwrap rebuilds the
            // AppContext from it.
            appContext = Parcels.unwrap(getArguments().getParcelable("appContext"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Forwards to a two-argument hook that leaves out the container, so subclasses override
        // that hook instead.
        return onCreateView(inflater, savedInstanceState);
    }

    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflates whatever getLayoutResource returns, so a subclass must override either that
        // method or this hook.
        return inflater.inflate(getLayoutResource(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page that returns true from usesViewBinding skips this step and must call
        // bindBaseViews itself, or the toolbar stays null.
        if (!usesViewBinding()) {
            bindBaseViews(view);
        }
        // Listeners are set before setupPage, so they exist before onPageSetup runs.
        setupOnClickListeners();
        setupPage(this);
    }

    protected int getLayoutResource() {
        return 0;
    }

    /**
     * True when the screen inflates its own view binding and calls bindBaseViews itself.
     */
    protected boolean usesViewBinding() {
        return false;
    }

    /**
     * Finds the views this base works with (the page's toolbar) in the page's root view.
     */
    public void bindBaseViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
    }

    protected void setupOnClickListeners() {
    }

    /**
     * A top-level page gets its title (none when setTitleToNull(), else the AppContext's); then
     * onPageSetup runs.
     */
    protected void setupPage(BaseFragment fragment) {
        if (fragment instanceof TopLevelFragment) {
            // Only TopLevelFragment pages reach appContext here, and only when setTitleToNull is
            // false, so those pages need the appContext argument.
            setTitle(setTitleToNull() ? null : appContext.getTitle());
        }
        onPageSetup();
    }

    protected void onPageSetup() {
    }

    /**
     * Defaults to true, so a top-level page clears the activity title unless it overrides this.
     */
    protected boolean setTitleToNull() {
        return true;
    }

    protected void setTitle(CharSequence title) {
        getActivity().setTitle(title);
    }

    /**
     * The page's AppContext, from its "appContext" argument.
     */
    public AppContext getAppContext() {
        return appContext;
    }

    protected ActionBar getSupportActionBar() {
        // The cast requires the host activity to be an AppCompatActivity.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * The screen hosting this page.
     */
    protected Fragment getHostFragment() {
        return getParentFragment();
    }

    protected Application getApplication() {
        return getActivity().getApplication();
    }

    protected int getToolbarSize() {
        // Returns 0 when no toolbar was bound, and also before layout, when getHeight is still 0.
        return toolbar == null ? 0 : toolbar.getHeight();
    }

    protected int getToolbarColor() {
        return ContextCompat.getColor(getActivity(), R.color.colorPrimary);
    }
}
