/*
 * Base fragment for the app's screens. onCreate unwraps the screen's AppContext from its arguments
 * and onCreateView inflates the subclass's layout. onViewCreated then finds the toolbar and either
 * hides it or makes it the host activity's action bar. addFragment builds the content screen for a
 * given AppContext, hands it the same context as its argument and places it in the child fragment
 * area, marking the map and bracket screens as bringing their own toolbar. Subclasses adjust this
 * through getLayoutResource, usesViewBinding, isSetArenaTitle, processMenuSelection and
 * finishTransition.
 */
package com.ixmerex.fan.app.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.fragment.BranchFragment;
import com.ixmerex.fan.app.fragment.EventsFragment;
import com.ixmerex.fan.app.fragment.PromotionFragment;
import com.ixmerex.fan.app.fragment.PromotionVideoFragment;
import com.ixmerex.fan.app.fragment.content.DetailGuideFragment;
import com.ixmerex.fan.app.fragment.content.DetailGuidesFragment;
import com.ixmerex.fan.app.fragment.content.NewsFragment;
import com.ixmerex.fan.app.fragment.content.OnDemandVideosFragment;
import com.ixmerex.fan.app.fragment.content.PlaceFragment;
import com.ixmerex.fan.app.fragment.content.PlacesFragment;
import com.ixmerex.fan.app.fragment.content.TeamsFragment;
import com.ixmerex.fan.app.fragment.event_detail.EventDetailFragment;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Promotion;
import com.google.common.base.Strings;

import org.parceler.Parcels;

import javax.inject.Inject;

/**
 * Base of the app's screens (fragments, despite the name). It takes the screen's AppContext from
 * the "appContext" argument, makes the toolbar of its layout the action bar, and hosts the screen
 * content that addFragment picks by the context's ViewType.
 */
public abstract class BaseActivity extends Fragment {
    /**
     * Set from outside by BaseActivity_MembersInjector and null until that injection has run; this
     * class never reads it itself.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Set by bindViewsForViewBinding, and null when the layout has no R.id.toolbar, in which case
     * the action bar is left unchanged.
     */
    protected Toolbar toolbar;
    /**
     * Stays null when the screen was created without arguments.
     */
    protected AppContext currentAppContext;
    private View.OnClickListener venueMenuIconClickListener;
    /**
     * Set when the content screen has a toolbar of its own (the map, the bracket), which takes this one's place.
     */
    private boolean contentHasToolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this screen add items to the host activity's options menu.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // The argument is a Parcels wrapper stored under the same key and in the same form
            // that addFragment uses when it passes a context on.
            currentAppContext = Parcels.unwrap(getArguments().getParcelable(MainActivity.APP_CONTEXT));
        }
    }

    /**
     * Inflates getLayoutResource(); screens with a view binding inflate their own.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself. A subclass
        // that keeps this method must override getLayoutResource, whose default is 0.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Screens with a view binding call bindViewsForViewBinding themselves, so this call covers
        // only the others.
        if (!usesViewBinding()) {
            bindViewsForViewBinding(view);
        }
        // contentHasToolbar is checked only here, so addFragment must have run before this point
        // for the toolbar to be hidden.
        if (toolbar != null && contentHasToolbar) {
            toolbar.setVisibility(View.GONE);
        } else if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The closing-animation hook runs for every screen as it is destroyed.
        finishTransition();
    }

    public int getLayoutResource() {
        // 0 means no layout; subclasses that rely on the inherited onCreateView return their own.
        return 0;
    }

    /**
     * True when the screen inflates its own view binding and hands its root to
     * bindViewsForViewBinding itself.
     */
    public boolean usesViewBinding() {
        return false;
    }

    /**
     * Finds the views this base works with (the toolbar) in the screen's root view.
     */
    public void bindViewsForViewBinding(View root) {
        toolbar = root.findViewById(R.id.toolbar);
    }

    protected boolean processMenuSelection(MenuItem item) {
        // Returns false by default, meaning the item was not handled.
        return false;
    }

    /**
     * Runs when the screen goes away, for its closing animation.
     */
    protected void finishTransition() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppContext getAppContext() {
        return currentAppContext;
    }

    public MainApplication getMainApplication() {
        // Null once the screen has been detached from its activity; otherwise the Application is
        // cast to MainApplication.
        return getActivity() == null ? null : (MainApplication) getActivity().getApplication();
    }

    public void setTitle(CharSequence title) {
        // getActivity is null after detach, so this may only be called while the screen is
        // attached.
        getActivity().setTitle(title);
    }

    /**
     * Whether the selected arena's name shows under the title.
     */
    public boolean isSetArenaTitle() {
        return true;
    }

    public void setArenaTitle(Arena arena) {
        // Like onViewCreated, this assumes the host is an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (isSetArenaTitle() && actionBar != null) {
            // A null arena clears the subtitle. Nothing changes when isSetArenaTitle returns false
            // or the activity has no action bar.
            actionBar.setSubtitle(arena == null ? null : arena.getName());
        }
    }

    /**
     * What the venue menu icon does; the content screen showing venues sets it.
     */
    public void setOnVenueMenuIconClickListener(View.OnClickListener listener) {
        venueMenuIconClickListener = listener;
    }

    public void showVenueList(View anchor, boolean fromSplash) {
        // With no listener set the call does nothing; otherwise the anchor is passed on as the
        // clicked view.
        if (venueMenuIconClickListener != null) {
            venueMenuIconClickListener.onClick(anchor);
        }
    }

    /**
     * Shows the content screen for the context's ViewType in this screen's content area.
     *
     * @throws IllegalArgumentException for a ViewType that has no content screen (a team and Cue
     *                                  open their own, see ViewType.launchActivity)
     */
    public void addFragment(AppContext appContext) {
        Fragment fragment;
        switch (appContext.getViewType()) {
            case HOME:
                fragment = new BranchFragment();
                break;
            case EVENTS:
                fragment = new EventsFragment();
                break;
            case GAME:
            case ACT:
                fragment = new EventDetailFragment();
                break;
            case PROMOTION:
                // The promotion is looked up by the context's id. One with a video URL gets the
                // video screen, while an unknown id or an empty URL gets the plain promotion
                // screen.
                Promotion promotion = App.dataService().fetchPromotion(appContext.getId());
                fragment = promotion != null && !Strings.isNullOrEmpty(promotion.getVideoUrl()) ? new PromotionVideoFragment() : new PromotionFragment();
                break;
            case TEAMS:
                fragment = new TeamsFragment();
                break;
            case NEWS:
                fragment = new NewsFragment();
                break;
            case ON_DEMAND_VIDEO:
                fragment = new OnDemandVideosFragment();
                break;
            case PLACES:
                fragment = new PlacesFragment();
                break;
            case PLACE:
                fragment = new PlaceFragment();
                break;
            case MAP:
                fragment = new MapHostFragment();
                // The map screen has its own toolbar, so this screen's toolbar is hidden in
                // onViewCreated.
                contentHasToolbar = true;
                break;
            case TOURNAMENT:
                fragment = new BracketFragment();
                contentHasToolbar = true;
                break;
            case DETAIL_GUIDES:
                fragment = new DetailGuidesFragment();
                break;
            case DETAIL_GUIDE:
                fragment = new DetailGuideFragment();
                break;
            default:
                throw new IllegalArgumentException("No content screen for " + appContext.getViewType());
        }
        Bundle args = new Bundle();
        // The content screen receives the same context under the same key, so a content screen
        // built on this class reads it back in its onCreate.
        args.putParcelable(MainActivity.APP_CONTEXT, Parcels.wrap(appContext));
        fragment.setArguments(args);
        // replace swaps out any content screen shown before, and the child fragment manager ties
        // the content to this screen's lifecycle; commit is carried out asynchronously, not
        // immediately.
        getChildFragmentManager().beginTransaction().replace(R.id.navigation_host_fragment_content_main, fragment).commit();
    }
}
