/*
 * Reuses the rewards host's toolbar and container for an options screen with two states of its
 * own, the list (101) and profile editing (102). They live only in memory, because gotoNextPhase
 * is overridden to skip saving, so the parent's saved login state is left alone. The GOTO_PROFILE
 * argument picks the starting state. The inherited onViewCreated may still save STATE_PROFILE, but
 * getInitialState here ignores saved state.
 */
package com.ixmerex.fan.app.activity.rewards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.fragment.rewards.RewardsOptionsFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsUserProfileFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;

public class RewardsOptionsHostFragment extends RewardsHomeHostFragment {
    public static final int OPTIONS_LIST = 101;
    public static final int EDIT_PROFILE = 102;

    /**
     * Static, so it must be set before goHome is called; if it is null, only this screen is
     * removed.
     */
    private static RewardsHomeHostFragment parent;

    public static void setParentFragment (RewardsHomeHostFragment f) {
        parent = f;
    }

    public void goHome () {
        ((NavigationActivity) getActivity()).removeMe(this);
        if (parent != null) {
            parent.finishScreen();
        }
    }

    @Override
    public void gotoNextPhase(int state) {
        currentState = state;
        showFragmentForPhase();
    }

    @Override
    protected int getInitialState() {
        if (startOnProfile) {
            return EDIT_PROFILE;
        } else {
            return OPTIONS_LIST;
        }
    }

    @Override
    protected void showFragmentForPhase() {
        Fragment fragmentToShow = null;
        if (currentState == OPTIONS_LIST) {
            fragmentToShow = RewardsOptionsFragment.newInstance();
        } else if (currentState == EDIT_PROFILE) {
            fragmentToShow = RewardsUserProfileFragment.newInstance();
        }

        if (fragmentToShow != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            // Uses commit rather than the base class's commitAllowingStateLoss, so a swap after
            // state has been saved throws IllegalStateException instead of being dropped.
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.view_pager_container, fragmentToShow)
                    .commit();
            // immediately execute the transaction
            childFragmentManager.executePendingTransactions();
        }
    }
}
