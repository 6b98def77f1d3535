/*
 * Hosts a stack of child screens inside one container view. Each screen is pushed onto the child
 * fragment manager's back stack under its class name, and screens are popped on back presses or
 * resets. The add methods can attach arguments before the push, and every push hides the progress
 * bar. onBackPressed, the resets and the push transaction all lock on this fragment, so those
 * stack changes do not interleave. The top screen is always taken to be the last entry of
 * getFragments().
 */
package com.ixmerex.fan.app.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.NavigationFragmentBinding;
import com.ixmerex.fan.app.fragment.messaging.streamio.StreamIoFragment;
import com.ixmerex.fan.model.AppContext;

import java.util.List;

import org.parceler.Parcels;
import logging.Logger;

public class NavigationFragment extends Fragment {

    /**
     * Set in onCreateView. The add methods dereference it, so calling them before the view exists
     * throws.
     */
    private NavigationFragmentBinding binding;

    public void addFragment(Fragment fragment) {
        synchronized (this) {
            // commitAllowingStateLoss lets the push go through even after the host state is saved,
            // at the cost of the transaction possibly being lost on restore.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Stores the context under the "appContext" key and merges it into existing arguments rather
     * than replacing them. A null context leaves the arguments untouched.
     */
    public void addFragment(Fragment fragment, @Nullable AppContext appContext) {

        if (appContext != null) {
            if (fragment.getArguments() == null) {
                Bundle b = new Bundle();
                b.putParcelable("appContext", Parcels.wrap(appContext));
                fragment.setArguments(b);
            } else {
                fragment.getArguments().putParcelable("appContext", Parcels.wrap(appContext));
            }
        }

        addFragment(fragment);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * A non-null bundle replaces any arguments the fragment already had, unlike the AppContext
     * overload, which merges.
     */
    public void addFragment(Fragment fragment, @Nullable Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        addFragment(fragment);
    }

    public int getBackStackCount() { return getChildFragmentManager().getBackStackEntryCount(); }

    /**
     * Returns null when index is at or past the list size, for example index 2 with two fragments.
     */
    public @Nullable Fragment getFragmentAtIndex(int index) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() == 0 || fragments.size() < index + 1) return null;
        return fragments.get(index);
    }

    /**
     * Picks the second-to-last entry, the screen that shows once the top one is popped. Returns
     * null with fewer than two fragments.
     */
    public @Nullable Fragment getOneFromTopFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() <= 1) return null;
        return fragments.get(fragments.size() - 2);
    }

    public @Nullable Fragment getTopFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() == 0) return null;
        return fragments.get(fragments.size() - 1);
    }

    /**
     * Tries to pop the back stack and return to the previous screen.
     *
     * @return true if the back press was handled.  If false is returned, the system should properly
     * handle the back press.
     */
    public boolean onBackPressed() {
        synchronized (this) {
            // When only the root screen is left, returns false so the host handles the press
            // itself.
            if (getChildFragmentManager().getBackStackEntryCount() == 1)
                return false;

            Fragment fragment = getTopFragment();
            if (fragment == null) return false;

            boolean handled = false;

            // A top screen implementing OnBackPressedFragment can consume the press. When it
            // returns true the stack is left as is.
            if (fragment instanceof OnBackPressedFragment) {
                OnBackPressedFragment backPressedFragment = (OnBackPressedFragment) fragment;
                handled = backPressedFragment.onBackPressed();
            }

            // Leaving the StreamIo screen restores the activity's bottom button bar, whether or
            // not the screen consumed the press.
            if (fragment instanceof StreamIoFragment) {
                if (getActivity() instanceof NavigationActivity) {
                    NavigationActivity activity = (NavigationActivity) getActivity();
                    activity.shouldShowBottomButtonBar(true);
                }
            }

            // The pop runs immediately so that getTopFragment below already sees the revealed
            // screen.
            if (!handled) getChildFragmentManager().popBackStackImmediate();

            try {
                fragment = getTopFragment();
                if (fragment != null) {
                    // The revealed screen is made visible to accessibility again and resumed by a
                    // direct onResume call. Any failure is reported rather than thrown, so the
                    // press still counts as handled.
                    if (fragment.getView() != null) {
                        fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                    fragment.onResume();
                }
            } catch (Exception e) {
                Logger.report(e);
            }

            // Reached after either a pop or a screen consuming the press.
            return true;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NavigationFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Calls onPause directly on the top screen, outside the manager's own lifecycle dispatch.
     */
    public void pauseTopFragment() {
        Fragment fragment = getTopFragment();
        if (fragment != null) {
            fragment.onPause();
        }
    }

    public void removeFragment(Fragment fragment) {
        try {
            // Pops the top entry asynchronously, so the stack changes only once the manager runs
            // its pending transactions.
            getChildFragmentManager().popBackStack();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public void resetToStart() {
        synchronized (this) {
            try {
                // The count is read once before the loop. With 4 entries the loop pops 3, leaving
                // only the first screen.
                int size = getChildFragmentManager().getBackStackEntryCount();
                for (int i = 0; i < size - 1; i++) {
                    getChildFragmentManager().popBackStackImmediate();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    public void resetToZero() {
        synchronized (this) {
            try {
                // Pops every entry rather than all but one, for example 4 pops for 4 entries,
                // leaving an empty back stack.
                int size = getChildFragmentManager().getBackStackEntryCount();
                for (int i = 0; i < size; i++) {
                    getChildFragmentManager().popBackStackImmediate();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Counterpart of pauseTopFragment that calls onResume directly on the top screen.
     */
    public void resumeTopFragment() {
        Fragment fragment = getTopFragment();
        if (fragment != null) {
            fragment.onResume();
        }
    }
}
