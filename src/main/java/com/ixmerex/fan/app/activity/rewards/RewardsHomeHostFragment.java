/*
 * Hosts the rewards sign-up, sign-in, password-reset and profile screens as child fragments and
 * swaps between them by a numeric state that is persisted in the default shared preferences. Child
 * screens drive the flow through gotoNextPhase, which stores the state and immediately replaces
 * the child shown in the container. The host also owns the toolbar, which children configure
 * through its public setters, and holds the entered email in preferences and the password in
 * memory only. onCreateView must run before any preference- or binding-based method, since both
 * the binding and the preferences are first assigned there.
 */
package com.ixmerex.fan.app.activity.rewards;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.databinding.RewardsActivityBinding;
import com.ixmerex.fan.app.fragment.rewards.AccountForgotFragment;
import com.ixmerex.fan.app.fragment.rewards.AccountForgotPendingFragment;
import com.ixmerex.fan.app.fragment.rewards.AccountSignInFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsBaseFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsConfirmationFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsLoginFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsLoginPendingFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsLoginPendingRetryFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsProfileFragment;
import com.ixmerex.fan.app.navigation.DataReloadOnSelectFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.fullstory.FS;

import java.util.List;

/**
 * Implements DataReloadOnSelectFragment so that reloadData can refresh the profile child when this
 * screen is selected again.
 */
public class RewardsHomeHostFragment extends Fragment implements DataReloadOnSelectFragment {
    public static final String ACTIVE_TAB = "active_tab";
    public static final String ACTIVE_TAB_PRIZES = "prizes";
    public static final String ACTIVE_TAB_HISTORY = "history";
    public static final String ACTIVE_TAB_LEADER_BOARD = "leaderboard";
    public static final String GOTO_PROFILE = "goto_profile";

    /**
     * State codes are stored under CURRENT_STATE and mapped to a child fragment in
     * showFragmentForPhase; value 2 has no constant but still maps to RewardsConfirmationFragment
     * there.
     */
    public static final String CURRENT_STATE = "current_state";
    public static final int STATE_CREATE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_PROFILE = 3;
    public static final int STATE_PENDING_RETRY = 4;
    public static final int STATE_LOGIN = 5;
    public static final int STATE_FORGOT = 6;
    public static final int STATE_FORGOT_PENDING = 7;

    /**
     * In-memory copy of the state that showFragmentForPhase reads; it can differ from the stored
     * value, for example after setCurrentState without an account profile.
     */
    protected int currentState;
    protected boolean startOnProfile = false;

    public static final String EMAIL_ADDRESS = "email_address";
    public static final String PASSWORD = "password";

    private SharedPreferences sharedPreferences;
    private String password = "";

    /**
     * Static, so it outlives any one fragment instance; onStop and onDestroy both set it back to
     * null.
     */
    private static OnboardingActivity onboarding;

    private RewardsActivityBinding binding;

    public static OnboardingActivity getOnboardingActivity() {
        return onboarding;
    }
    public static void setOnboardingActivity (OnboardingActivity a) {onboarding = a;}

    /**
     * Reads the persisted state and falls back to STATE_CREATE (0) when none has been stored, so a
     * first visit shows the login child.
     */
    protected int getCurrentState() {
        return sharedPreferences.getInt(CURRENT_STATE, STATE_CREATE);
    }

    /**
     * onViewCreated takes the first state from here, which currently equals the persisted value.
     */
    protected int getInitialState() {
        return getCurrentState();
    }

    public String getEmailAddress() {
        return sharedPreferences.getString(EMAIL_ADDRESS, "");
    }

    public ProgressBar getProgressBar () {
        return binding.progressBar;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Called by child screens to move the flow, e.g. gotoNextPhase(STATE_LOGIN) stores 5 and
     * replaces the child with AccountSignInFragment.
     */
    public void gotoNextPhase(int state) {
        currentState = state;
        // commit writes synchronously, so a getCurrentState call right after this already returns
        // the new state.
        sharedPreferences.edit().putInt(CURRENT_STATE, state).commit();
        showFragmentForPhase();
    }

    /**
     * Any host that is not an OnboardingActivity is cast to NavigationActivity and asked to remove
     * this fragment, so the two hosts are the only ones this method handles.
     */
    public void finishScreen() {
        if (getActivity() instanceof OnboardingActivity) {
            getActivity().finish();
        } else {
            ((NavigationActivity) getActivity()).removeMe(this);
        }
    }

    public void setRightTextVisibility(boolean visibility) {
        if (visibility) {
            binding.toolbar.toolbarRightText.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.toolbarRightText.setVisibility(View.GONE);
        }
    }

    public void setRightTextText (String text) {
        binding.toolbar.toolbarRightText.setText(text);
        // The text colour is chosen for contrast against the white colour resource, matching the
        // title and right text coloured in onViewCreated.
        binding.toolbar.toolbarRightText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white)));
    }

    public void setToolbarVisibility(boolean visibility) {
        if (visibility) {
            binding.toolbar.mytoolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.mytoolbar.setVisibility(View.GONE);
        }
    }

    public void showHideToolbarNavigationIcon(boolean show) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(show);
            }
        }
    }

    /**
     * Restores plain back behaviour after a child has set its own navigation listener through
     * setToolbarNavigationOnClickListener.
     */
    public void setToolbarDefaultNavigationOnClickListener() {
        Toolbar toolbar = binding.toolbar.mytoolbar;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public void setToolbarNavigationOnClickListener(View.OnClickListener onClickListener) {
        Toolbar toolbar = binding.toolbar.mytoolbar;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(onClickListener);
        }
    }

    public void setToolbarIcon(int resId) {
        Toolbar toolbar = binding.toolbar.mytoolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(resId);
        }
    }

    public void removeToolbarNavigationIcon() {
        Toolbar toolbar = binding.toolbar.mytoolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
        }
    }

    public void setToolbarRightTextClickListener(View.OnClickListener onClickListener) {
        binding.toolbar.toolbarRightText.setOnClickListener(null);
        binding.toolbar.toolbarRightText.setOnClickListener(onClickListener);
    }

    public void setOptionsOnClickListener(View.OnClickListener onClickListener) {
        binding.toolbar.toolbarOptions.setOnClickListener(null);
        binding.toolbar.toolbarOptions.setOnClickListener(onClickListener);
    }

    public void showOptionsIcon(boolean show) {
        ImageView toolbarOptions = binding.toolbar.toolbarOptions;
        if (toolbarOptions != null) {
            if (show) {
                toolbarOptions.setVisibility(View.VISIBLE);
                // The icon is tinted only when shown, using the same contrast colour as the
                // toolbar text.
                binding.toolbar.toolbarOptions.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white)));
            } else {
                toolbarOptions.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Assumes a NavigationActivity host and opens the rules screen as a new navigation screen.
     */
    public void gotoRules() {
        ((NavigationActivity) getActivity()).navigateToNewScreen(new RewardsRulesAndRegulations(), null);
    }

    /**
     * Changes only the stored state; currentState and the visible child stay as they are until the
     * next state change or view creation.
     */
    public void resetLogin() {
        sharedPreferences.edit().putInt(CURRENT_STATE, STATE_CREATE).commit();
    }

    public void saveEmailAddress(String emailAddress) {
        sharedPreferences.edit().putString(EMAIL_ADDRESS, emailAddress).commit();
    }

    /** Keeps the password in memory only; the preferences are readable from backups, so none is stored there. */
    public void savePassword(String password) {
        this.password = password;
        sharedPreferences.edit().remove(PASSWORD).commit();
    }

    /**
     * Without an account profile, only STATE_PENDING_RETRY is persisted; every other request sets
     * the in-memory state to STATE_CREATE and leaves preferences unchanged.
     */
    public void setCurrentState(int state) {
        AccountProfile accountProfile = App.dataService().fetchAccountData();
        if (accountProfile == null && state != STATE_PENDING_RETRY) {
            currentState = STATE_CREATE;
        } else {
            sharedPreferences.edit().putInt(CURRENT_STATE, state).commit();
            currentState = state;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both the binding and the preferences are created here, so toolbar setters and state
        // methods work only after the view exists.
        binding = RewardsActivityBinding.inflate(inflater);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static onboarding reference when this fragment goes away.
        setOnboardingActivity(null);
    }

    @Override
    public void onPause() {
        // Location updates and geofencing run only while this fragment is resumed; onResume starts
        // them again.
        super.onPause();
        ((MainApplication) getActivity().getApplication()).stopLocationUpdates();
        ((MainApplication) getActivity().getApplication()).stopGeofencing();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainApplication) getActivity().getApplication()).startLocationUpdates();
        ((MainApplication) getActivity().getApplication()).startGeofencing();
        // The toolbar may hold a media player button whose state is refreshed each time the screen
        // returns.
        FanxToolbar toolbar = binding.toolbar.mytoolbar;
        if (toolbar != null) {
            toolbar.setMediaPlayerButtonState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also clears the reference on stop, so it is null whenever this fragment is not started.
        setOnboardingActivity(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // GOTO_PROFILE is read only when arguments were supplied; otherwise startOnProfile stays
        // false.
        if (getArguments() != null) {
            startOnProfile = getArguments().getBoolean(GOTO_PROFILE, false);
        }

        // Installs the binding's toolbar as the activity's action bar, so the later
        // getSupportActionBar calls act on this toolbar.
        if (binding.toolbar.mytoolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.burgundy, null));
            Drawable backButton = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_black);
            int color = ContextCompat.getColor(getActivity(), R.color.white);
            backButton.setTint(DynamicColorUtil.BestContrastingColor(color));
            binding.toolbar.toolbarTitleText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white)));
            binding.toolbar.toolbarRightText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white)));
            // A back arrow is shown only inside a NavigationActivity whose current view is not its
            // root; in every other case the up affordance is turned off.
            if (getActivity() instanceof NavigationActivity && !((NavigationActivity) getActivity()).isCurrentViewRootView()) {
                binding.toolbar.mytoolbar.setNavigationIcon(backButton);
                binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.margin_xxxxxsmall));
                binding.toolbar.mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        getActivity().onBackPressed();
                    }
                });
                binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.back_button);
            } else {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
            // Called after the title is cleared and the navigation icon is set, so that init sees
            // the finished toolbar configuration.
            binding.toolbar.mytoolbar.init();
        }
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.status_bar));

        // A profile with a confirmed email stores STATE_PROFILE; because a profile exists,
        // setCurrentState persists it and the check below opens the profile child.
        AccountProfile ap = App.dataService().fetchAccountData();
        if (ap != null) {
            if (ap.getEmailConfirmed() != null && ap.getEmailConfirmed()) {
                setCurrentState(STATE_PROFILE);
            }
        }

        // Re-read from preferences, which replaces any in-memory value set by setCurrentState, so
        // the stored state decides the first child.
        currentState = getInitialState();
        showFragmentForPhase();
    }

    /**
     * Builds a new child for the current state; a state with no matching branch, such as 8, leaves
     * the existing child in place.
     */
    protected void showFragmentForPhase() {
        RewardsBaseFragment fragmentToShow = null;
        if (currentState == STATE_PENDING_RETRY) {
            fragmentToShow = RewardsLoginPendingRetryFragment.newInstance();
        } else if (currentState == STATE_CREATE) {
            fragmentToShow = RewardsLoginFragment.newInstance();
        } else if (currentState == STATE_PENDING) {
            fragmentToShow = RewardsLoginPendingFragment.newInstance();
        } else if (currentState == 2) {
            fragmentToShow = RewardsConfirmationFragment.newInstance();
        } else if (currentState == STATE_PROFILE ) {
            fragmentToShow = RewardsProfileFragment.newInstance();
        } else if (currentState == STATE_LOGIN ) {
            fragmentToShow = AccountSignInFragment.newInstance();
        } else if (currentState == STATE_FORGOT ) {
            fragmentToShow = AccountForgotFragment.newInstance();
        } else if (currentState == STATE_FORGOT_PENDING ) {
            fragmentToShow = AccountForgotPendingFragment.newInstance();
        }

        if (fragmentToShow != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            // Replace leaves a single child in the container, and committing with state loss
            // allowed lets state changes happen even after the host state is saved.
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.view_pager_container, fragmentToShow)
                    .commitAllowingStateLoss();
            // immediately execute the transaction
            childFragmentManager.executePendingTransactions();
        }
    }

    /**
     * Checks only the first child fragment and reloads it only if it is the profile screen; an
     * empty list or any other child does nothing.
     */
    @Override
    public void reloadData() {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (!fragmentList.isEmpty()) {
            Fragment frag = fragmentList.get(0);
            if (frag instanceof RewardsProfileFragment) {
                ((RewardsProfileFragment) frag).doReload();
            }
        }
    }
}
