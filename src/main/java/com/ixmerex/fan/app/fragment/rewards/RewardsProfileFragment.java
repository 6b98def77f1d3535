/*
 * Shows the signed-in member's rewards profile: a header with name, email, username and
 * available/total points, a tabbed pager of history, prizes and leaderboard child fragments, and
 * an optional static sponsor ad. Its content is added into the base fragment's bottom container,
 * and the parent RewardsHomeHostFragment supplies the progress bar, toolbar back action and
 * options icon. Data loads run as an AwsCallManager batch that reports back to this fragment
 * through onSuccess or onFailure. On success the stored account profile is read again, pushed to
 * AccountManager, and used to refresh the history tab and redraw the header. onCreateView must run
 * before onViewCreated, because it sets the binding, cached profile and host reference that the
 * later setup reads.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.rewards.RewardsOptionsHostFragment;
import com.ixmerex.fan.app.activity.rewards.RewardsOptionsOnboardingActivity;
import com.ixmerex.fan.app.databinding.RewardsProfileFragmentBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.google.common.base.Strings;

import java.util.ArrayList;

public class RewardsProfileFragment extends RewardsBaseFragment implements AwsCallManager.CallManagerCallback
{
    private RewardsProfileFragmentBinding binding;
    private RewardsConfiguration config;
    private EndpointService endpointService;
    private AccountProfile profile;
    private AwsCallManager callManager;

    /**
     * Both values are recomputed from the profile by updateTransactions each time the header is
     * drawn.
     */
    private int availablePoints;
    private int totalPoints;
    /**
     * The parent fragment, cast in onCreateView; every progress bar and toolbar call goes through
     * it, so this fragment must be hosted by a RewardsHomeHostFragment.
     */
    private RewardsHomeHostFragment homeActivity;
    /**
     * True between onResume and onPause; onSuccess hides the progress bar only while this is true.
     */
    private boolean active = false;
    /**
     * onResume starts a full fetch whenever this flag is false.
     */
    private boolean fetchedData = false;
    private RewardsHistoryFragment historyFragment;
    private RewardsPrizesFragment prizesFragment;
    private RewardsLeaderboardFragment leaderboardFragment;
    private RewardsProfileViewPagerAdapter pagerAdapter;

    private FullStoryAnalyticsHelper fsHelper;

    /**
     * Queues three named calls (profile, transactions, point sources), starts them with this
     * fragment as callback and shows the host progress bar, which onSuccess or onFailure hides
     * again. A new manager replaces any earlier one on each call.
     */
    private void fetchAccountData()
    {
        this.callManager = new AwsCallManager(MainApplication.getAppContext());
        this.callManager.addCall("account profile");
        this.callManager.addCall("rewards transactions");
        this.callManager.addCall("rewards point sources");
        this.callManager.doCalls(this);
        this.homeActivity.getProgressBar().setVisibility(View.VISIBLE);
    }

    /**
     * Same batch as fetchAccountData plus the "rewards inventory" call; used on view creation and
     * resume, while doReload uses the lighter batch.
     */
    private void fetchData()
    {
        this.callManager = new AwsCallManager(MainApplication.getAppContext());
        this.callManager.addCall("account profile");
        this.callManager.addCall("rewards transactions");
        this.callManager.addCall("rewards point sources");
        this.callManager.addCall("rewards inventory");
        this.callManager.doCalls(this);
        this.homeActivity.getProgressBar().setVisibility(View.VISIBLE);
    }

    public static RewardsProfileFragment newInstance()
    {
        return new RewardsProfileFragment();
    }

    private void setupAd()
    {
        School school = App.dataService().fetchSchool();

        // && binds tighter than ?:, so the ad is shown when there is no school or the flag is
        // null, and is hidden only when the school explicitly returns true for disabling static
        // sponsors.
        if(school != null && school.getDisableStaticSponsors() != null ? !school.getDisableStaticSponsors() : true)
        {
            binding.staticAd.setParent(binding.adContainer);
            binding.staticAd.setupAd("REWARDS");
            binding.staticAd.setActive(true);
            binding.adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing once detached or without a profile. The name is first name plus a space plus
     * last name, so a first name alone gives "Ann " and two empty names give an empty label.
     */
    private void setupHeaderInfo()
    {
        if(!isDetached())
        {
            if(profile == null)
            {
                return;
            }

            StringBuilder sb = new StringBuilder();

            if(!Strings.isNullOrEmpty(profile.getFirstname()))
            {
                sb.append(profile.getFirstname());
                sb.append(" ");
            }

            if(!Strings.isNullOrEmpty(profile.getLastname()))
            {
                sb.append(profile.getLastname());
            }

            // Points are refreshed from the current profile before display; for example 120 credit
            // and 30 debit points show as "90/120".
            updateTransactions();

            int points = availablePoints;
            int totalPoints = this.totalPoints;

            binding.rewardsProfileEmail.setText(profile.getEmail());
            binding.rewardsProfileUsername.setText(profile.getUsername());
            binding.rewardsProfileName.setText(sb.toString());
            binding.rewardsProfilePoints.setText(String.format("%s/%s", points, totalPoints));

            // White is the reference color, and each label gets the color BestContrastingColor
            // returns for it.
            int color = ContextCompat.getColor(binding.rewardsProfileUsername.getContext(), R.color.white);

            binding.rewardsProfileUsername.setTextColor(DynamicColorUtil.BestContrastingColor(color));
            binding.rewardsProfileName.setTextColor(DynamicColorUtil.BestContrastingColor(color));
            binding.rewardsProfilePoints.setTextColor(DynamicColorUtil.BestContrastingColor(color));
            binding.rewardsProfileEmail.setTextColor(DynamicColorUtil.BestContrastingColor(color));
        }
    }

    private void setupPage()
    {
        // A limit of 3 keeps all three tabs alive once created.
        binding.rewardsViewPager.setOffscreenPageLimit(3);

        pagerAdapter = new RewardsProfileViewPagerAdapter(getActivity(), getChildFragmentManager());

        // Pages must be added before setAdapter so the adapter reports its full count when the
        // tabs are built from it.
        setupViews();

        binding.rewardsViewPager.setAdapter(pagerAdapter);
        binding.rewardsViewTabs.setupWithViewPager(binding.rewardsViewPager);

        binding.rewardsViewTabs.setTabTextColors(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.GREY_750)), DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.GREY_750)));

        String selectTab = null;

        // The requested tab comes from the parent's "active_tab" argument and is matched
        // case-insensitively.
        if(getParentFragment() != null && getParentFragment().getArguments() != null)
        {
            selectTab = getParentFragment().getArguments().getString("active_tab", null);
        }

        if(!Strings.isNullOrEmpty(selectTab))
        {
            int pos = 0;

            // getItem returns the stored instances, so identity comparison finds the page; an
            // unknown tab name leaves position 0.
            for(int i = 0; i < pagerAdapter.getCount(); i++)
            {
                Fragment f = pagerAdapter.getItem(i);

                if(selectTab.equalsIgnoreCase("history") && f == historyFragment)
                {
                    pos = i;
                    break;
                }
                else if(selectTab.equalsIgnoreCase("leaderboard") && f == leaderboardFragment)
                {
                    pos = i;
                    break;
                }
                else if(selectTab.equalsIgnoreCase("prizes") && f == prizesFragment)
                {
                    pos = i;
                    break;
                }
            }

            binding.rewardsViewPager.setCurrentItem(pos);
        }

        this.setupAd();
    }

    /**
     * Insertion order sets tab positions: history 0, prizes 1, leaderboard 2. The prizes and
     * leaderboard tabs also get the parent host, which must be a RewardsHomeHostFragment.
     */
    private void setupViews()
    {
        historyFragment = new RewardsHistoryFragment();
        this.pagerAdapter.addFragments(getString(R.string.history), historyFragment);

        prizesFragment = new RewardsPrizesFragment();
        prizesFragment.setRewardsHomeHostFragment((RewardsHomeHostFragment) getParentFragment());
        this.pagerAdapter.addFragments(getString(R.string.prizes), prizesFragment);

        leaderboardFragment = new RewardsLeaderboardFragment();
        leaderboardFragment.setRewardsHomeHostFragment((RewardsHomeHostFragment) getParentFragment());
        this.pagerAdapter.addFragments(getString(R.string.leaderboard), leaderboardFragment);
    }

    /**
     * Public refresh that skips the inventory call.
     */
    public void doReload()
    {
        this.fetchAccountData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The base class inflates the shared layout, and this fragment's binding is placed into
        // its bottom container.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding = RewardsProfileFragmentBinding.inflate(inflater);
        bottomArea = view.findViewById(R.id.fragment_job_details_bottom_container);
        bottomArea.addView(binding.getRoot());

        config = App.dataService().fetchRewardsConfiguration();

        endpointService = new EndpointService(getActivity());
        homeActivity = (RewardsHomeHostFragment) this.getParentFragment();

        // Cached profile from the local data service; it may be null before the first successful
        // fetch.
        profile = App.dataService().fetchAccountData();

        RemoteLogger.logPageView(RemoteLogger.Page.rewards_profile_page);

        return view;
    }

    @Override
    public void onFailure(String key)
    {
        // The toast names the failing call key and is shown only while attached; the progress bar
        // is hidden either way.
        if(getActivity() != null)
        {
            Toast.makeText(getActivity(), "Unable to get profile data at this time: " + key, Toast.LENGTH_LONG).show();
        }
        this.homeActivity.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onPause()
    {
        // Stops the ad and the page-view tracking started in onResume, and clears active so a late
        // onSuccess leaves the progress bar untouched.
        super.onPause();
        binding.staticAd.setActive(false);
        active = false;
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        active = true;

        if(!fetchedData)
        {
            this.fetchData();
        }

        // With no cached profile the progress bar stays up until onSuccess; otherwise the profile
        // is read again and the header redrawn at once.
        if(profile == null)
        {
            this.homeActivity.getProgressBar().setVisibility(View.VISIBLE);
        }
        else
        {
            profile = App.dataService().fetchAccountData();
            setupHeaderInfo();
        }

        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_profile_page);
    }

    @Override
    public void onSuccess()
    {
        // Reads the profile again from the data service after the batch completes and shares it
        // through the AccountManager singleton.
        profile = App.dataService().fetchAccountData();

        AccountManager mgr = AccountManager.getInstance(getActivity());
        mgr.setProfile(profile);

        if(this.historyFragment != null)
        {
            this.historyFragment.updateTransactions();
        }

        setupHeaderInfo();

        if(active)
        {
            this.homeActivity.getProgressBar().setVisibility(View.GONE);
            setupHeaderInfo();
        }
    }

    @Override
    public void onUpdate(String key)
    {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        fsHelper = new FullStoryAnalyticsHelper();
        topImageParent.setVisibility(View.GONE);
        bottomLinkText.setVisibility(View.GONE);

        setBottomButtonContainerVisibility(false);
        setBottomPaddingVisibility(false);
        setDividerVisbility(false);

        homeActivity.setRightTextVisibility(false);
        homeActivity.setToolbarNavigationOnClickListener(view1 ->
        {
            // Back first ends a registered onboarding activity and clears that static reference;
            // only without one does it fall back to the activity's back press.
            if(RewardsHomeHostFragment.getOnboardingActivity() != null)
            {
                RewardsHomeHostFragment.getOnboardingActivity().endTextOnClick();
                RewardsHomeHostFragment.setOnboardingActivity(null);
            }
            else
            {
                getActivity().onBackPressed();
            }
        });

        homeActivity.showOptionsIcon(true);
        homeActivity.setOptionsOnClickListener(view1 ->
        {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_profile_options_tap);

            RewardsOptionsHostFragment.setParentFragment((RewardsHomeHostFragment) this.getParentFragment());

            RewardsOptionsHostFragment frag = new RewardsOptionsHostFragment();

            // Inside OnboardingActivity the options open as a separate activity; otherwise the
            // host activity must be a NavigationActivity to push the options fragment.
            if(getActivity() instanceof OnboardingActivity)
            {
                Intent intent = new Intent(getActivity(), RewardsOptionsOnboardingActivity.class);
                startActivity(intent);
            }
            else
            {
                ((NavigationActivity)getActivity()).navigateToNewScreen(frag, null);
            }
        });

        this.fetchData();

        if(profile != null)
        {
            this.setupHeaderInfo();
        }

        setupPage();
    }

    /**
     * Available points are credits minus debits and total points are credits, with a null count
     * read as 0. For example 200 credits and null debits give 200/200, no profile gives 0/0, and
     * debits above credits give a negative available value.
     */
    public void updateTransactions()
    {
        availablePoints = 0;
        totalPoints = 0;

        int memberCreditPointsFromActivities = 0;
        int deductedByWager = 0;

        if(profile != null)
        {
            if(profile.getTotalCreditPoints() != null)
            {
                memberCreditPointsFromActivities = profile.getTotalCreditPoints();
            }

            if(profile.getTotalDebitPoints() != null)
            {
                deductedByWager = profile.getTotalDebitPoints();
            }
        }

        availablePoints = memberCreditPointsFromActivities - deductedByWager;
        totalPoints = memberCreditPointsFromActivities;
    }

    /**
     * Pager over a fixed list of fragment instances with titles kept in a parallel list.
     * addFragments keeps the two lists aligned, and titles are shown upper-cased.
     */
    private class RewardsProfileViewPagerAdapter extends FragmentStatePagerAdapter
    {
        private ArrayList<Fragment> data;
        private ArrayList<String> titles;
        private Context context;

        public RewardsProfileViewPagerAdapter(Context context, FragmentManager fm)
        {
            super(fm);
            this.context = context;
            this.data = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        public void addFragments(String title, Fragment fragment)
        {
            this.titles.add(title);
            this.data.add(fragment);
        }

        @Override
        public int getCount()
        {
            return data.size();
        }

        public ArrayList<Fragment> getFragments()
        {
            return data;
        }

        @Override
        public Fragment getItem(int position)
        {
            return data.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position).toUpperCase();
        }

        /**
         * Builds a custom tab view from tab_text_view with the upper-cased title at the given
         * position.
         */
        public View getTabView(int position)
        {
            View tab = LayoutInflater.from(this.context)
                                     .inflate(R.layout.tab_text_view, null);

            TextView textView = tab.findViewById(R.id.tabLabelTextView);
            textView.setText(this.titles.get(position).toUpperCase());

            return tab;
        }
    }
}
