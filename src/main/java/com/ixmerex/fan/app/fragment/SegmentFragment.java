/*
 * Shows one segment's items as a selectable list, keeps the keys the user has chosen, and on pause
 * saves them and re-registers notification tags. onCreateView reads the segment and the onboarding
 * flag from the arguments and runs init. init builds the list and replays items already marked
 * selected through onSegmentItemSelected, while the init flag keeps them from counting as a
 * change. Adapters then report taps through onSegmentItemSelected and onSegmentItemDeselected,
 * which update the key set and the changed flag. During onboarding the host's pager can swipe only
 * once something is selected, and choosing an event-type item asks the host for permissions.
 */
package com.ixmerex.fan.app.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.adapter.MyTeamsAdapter;
import com.ixmerex.fan.app.adapter.SegmentsAdapter;
import com.ixmerex.fan.app.databinding.FragmentSegmentsBinding;
import com.ixmerex.fan.app.model.Segment;
import com.ixmerex.fan.app.model.SegmentItem;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import logging.Logger;

public class SegmentFragment extends Fragment implements SegmentsAdapter.OnSegmentItemSelectedListener {
    private static final String IS_ONBOARDING = "isOnboarding";
    private FragmentSegmentsBinding binding;
    /**
     * Set by a user selection or deselection and by select none. It makes onPause save even when
     * no key is left.
     */
    private boolean changed = false;
    private FullStoryAnalyticsHelper fsHelper;
    /**
     * True only while init runs, so replayed selections are not taken as changes.
     */
    private boolean init = false;
    private boolean isOnBoarding;
    private int mustSelectOneTextColor;
    private MyTeamsAdapter myTeamsAdapter;
    /**
     * Set only during onboarding, and only after the first replay in init. On the first run,
     * replayed keys therefore neither prompt for permissions nor change paging.
     */
    private FragmentActivity parent;
    private Segment segment;
    /**
     * A set of item keys, so replaying an item already present adds nothing.
     */
    private Set<String> selectedSegmentItems = new HashSet();

    /**
     * Rebuilds the list and header from segment and isOnBoarding, so both must be set first.
     * Select all and select none rerun it after changing the items.
     */
    private void init() {
        this.init = true;
        LinearLayoutManager verticalLayoutManager2 = new LinearLayoutManager(getActivity());
        initSelectedSegmentTags();
        // 1 is LinearLayoutManager.VERTICAL.
        verticalLayoutManager2.setOrientation(1);
        this.binding.rvSegments.setLayoutManager(verticalLayoutManager2);
        // One colour, chosen by DynamicColorUtil against the OffWhite resource, is used for every
        // header text and icon.
        int textColor = DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(this.binding.container.getContext(), R.color.OffWhite));
        this.binding.ivIcon.setColorFilter(textColor);
        this.binding.rtvTitle.setTextColor(textColor);
        this.binding.logo.setColorFilter(textColor);
        this.binding.rtvSubheading.setTextColor(textColor);
        this.binding.rtvDesc.setTextColor(textColor);
        this.binding.mustSelectOneText.setTextColor(textColor);
        this.binding.selectAll.setTextColor(textColor);
        this.binding.selectNone.setTextColor(textColor);


        this.binding.rvSegments.setLayoutManager(verticalLayoutManager2);


        // The event-types adapter is created once and kept, so later runs only invalidate the
        // list. Other types get a fresh SegmentsAdapter over the segment's items each time.
        if (this.segment.getType() == UiUtil.SegmentType.EVENT_TYPES) {
            if (this.myTeamsAdapter == null) {
                this.myTeamsAdapter = new MyTeamsAdapter(getActivity(), this);
                this.binding.rvSegments.setAdapter(this.myTeamsAdapter);
            } else {
                this.binding.rvSegments.invalidate();
            }
        } else {
            this.binding.rvSegments.setAdapter(new SegmentsAdapter(getActivity(), this.segment.getImmutableSegmentItems(), this, false));
        }

        this.binding.mustSelectOneText.setText(getString(R.string.you_can_update_anytime));
        // 0 is View.VISIBLE and 8 is View.GONE, so the heading shows only during onboarding.
        if (this.isOnBoarding) {
            this.binding.container.setBackgroundResource(R.color.segment_container_background);
            this.binding.rlHeading.setVisibility(0);
        } else {
            this.binding.rlHeading.setVisibility(8);
        }
        if (this.isOnBoarding) {
            FS.Resources_setImageResource(this.binding.ivIcon, R.drawable.congratulations);
            // During onboarding the icon works as a back button.
            this.binding.ivIcon.setOnClickListener(view ->
                    getActivity().onBackPressed());
        } else {
            FS.Resources_setImageResource(this.binding.ivIcon, this.segment.getIcon());
            this.binding.rtvTitle.setText(this.segment.getTitle());
        }
        this.binding.rtvSubheading.setText(this.segment.getSubHeading());
        // A null or empty description hides its view instead of showing blank text.
        if (!Strings.isNullOrEmpty(this.segment.getDesc())) {
            this.binding.rtvDesc.setText(this.segment.getDesc());
        } else {
            this.binding.rtvDesc.setVisibility(8);
        }
        if (this.isOnBoarding) {
            this.parent = getActivity();
        }

        // Paging is set from the replayed selection before init ends. For other segment types,
        // paging changes only on later taps.
        if (this.segment.getType() == UiUtil.SegmentType.EVENT_TYPES) {
            enableDisableSwiping();
        }
        this.init = false;
    }

    /**
     * Replays the key of each item whose isSelected is true into the key set. The outer loop runs
     * a single pass and then returns.
     */
    private void initSelectedSegmentTags() {
        Iterator<SegmentItem> it = this.segment.getImmutableSegmentItems().iterator();

        while (true) {
            label14:
            while (it.hasNext()) {
                SegmentItem si = it.next();
                if (!si.isSelected()) {
                    continue label14;
                }

                onSegmentItemSelected(si.getKey());
            }

            return;
        }
    }

    /**
     * The segment travels as a Parcelable under the key "segment", and onCreateView shows nothing
     * without it.
     */
    public static SegmentFragment newInstance(Segment segment, boolean isOnboarding) {
        Bundle bundle = new Bundle();
        SegmentFragment sf = new SegmentFragment();
        bundle.putBoolean(IS_ONBOARDING, isOnboarding);
        bundle.putParcelable("segment", segment);
        sf.setArguments(bundle);
        return sf;
    }

    /**
     * The pref tag decides the store: followed events go to the teams list, and anything else to
     * the demographics list. The set is then read back from that store, and its size decides the
     * tag registration.
     */
    private void saveSelections() {
        Set<String> allSubscribedTags = new HashSet();

        if (this.segment.getPrefTag() == R.string.pref_followed_events) {
            SubscribedTagsManager.SaveFollowedTeams(getActivity(), this.selectedSegmentItems);
        } else {
            SubscribedTagsManager.SaveFollowedDemographics(getActivity(), this.selectedSegmentItems);
        }

        if (this.segment.getPrefTag() == R.string.pref_followed_events) {
            allSubscribedTags.addAll(SubscribedTagsManager.GetFollowedTeams(getActivity()));
        } else {
            allSubscribedTags.addAll(SubscribedTagsManager.GetFollowedDemographics(getActivity()));
        }


        // Notification tags are re-registered when something is followed, or when a change left
        // nothing followed, so the dropped tags are unregistered.
        if (allSubscribedTags.size() > 0 || this.changed) {
            Set<String> notificationsTags = UiUtil.getNotificationTags(getActivity());
            App.mobileService().registerTags(notificationsTags);
        }

        /** Log selectSegment analytics event **/
        for (SegmentItem si : segment.getImmutableSegmentItems()){
            if( si.isSelected() ){
                RemoteLogger.logSelectSegmentEvent(si, true);
            }else {
                RemoteLogger.logSelectSegmentEvent(si, false);
            }
        }

    }

    private void setOnClickListeners() {
        // For demographics each item is marked selected, while other types ask the teams adapter.
        // init then replays the selected items with the init flag set, so that replay alone
        // records no change.
        this.binding.selectAll.setOnClickListener(v -> {
            if (SegmentFragment.this.segment.getType() == UiUtil.SegmentType.DEMOGRAPHICS) {
                for (int j = 0; j < SegmentFragment.this.segment.getSegmentItems().size(); j++) {
                    SegmentFragment.this.segment.getSegmentItems().get(j).setSelected(true);
                }
            } else {
                if (myTeamsAdapter != null) myTeamsAdapter.selectAll();
            }
            init();
            SegmentFragment.this.binding.selectAll.announceForAccessibility(SegmentFragment.this.getString(R.string.all_selected));
            SegmentFragment.this.binding.selectNone.setVisibility(0);
            SegmentFragment.this.binding.selectAll.setVisibility(8);
        });
        this.binding.selectNone.setOnClickListener(v -> {
            if (SegmentFragment.this.segment.getType() == UiUtil.SegmentType.DEMOGRAPHICS) {
                for (int i = 0; i < SegmentFragment.this.segment.getSegmentItems().size(); i++) {
                    SegmentFragment.this.segment.getSegmentItems().get(i).setSelected(false);
                }
            } else {
                if (myTeamsAdapter != null) myTeamsAdapter.deselectAll();
            }
            // init runs first and the key set is cleared after it, so no key it replays stays in
            // the set. Clearing the selection is a change to save.
            SegmentFragment.this.init();
            SegmentFragment.this.selectedSegmentItems.clear();
            SegmentFragment.this.changed = true;
            SegmentFragment.this.binding.selectAll.announceForAccessibility(SegmentFragment.this.getString(R.string.none_selected));
            SegmentFragment.this.binding.selectAll.setVisibility(0);
            SegmentFragment.this.binding.selectNone.setVisibility(8);
        });
    }

    /**
     * Turns the hint text to the warning colour and shakes it sideways for 2 seconds with
     * shrinking swings, ending at offset 0. Any failure is logged and swallowed.
     */
    public void doCantSwipe() {
        try {
            this.binding.mustSelectOneText.setTextColor(getResources().getColor(R.color.must_select_one_warning, null));
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.binding.mustSelectOneText, "translationX", new float[]{0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f});
            animator.setDuration(2000);
            animator.start();
        } catch (Exception e) {
            Logger.error("Error in doCantSwipe: " + e.getMessage());
        }
    }

    /**
     * Acts only when the host is an OnboardingActivity with a pager, which needs parent to be set.
     * Paging then follows hasSelectedItem.
     */
    public void enableDisableSwiping() {
        if ((this.parent instanceof OnboardingActivity) && ((OnboardingActivity) this.parent).getPager() != null) {
            if (hasSelectedItem()) {
                ((OnboardingActivity) this.parent).getPager().setPagingEnabled(true);
            } else {
                ((OnboardingActivity) this.parent).getPager().setPagingEnabled(false);
            }
        }
    }

    public Segment getSegment() {
        return this.segment;
    }

    /**
     * Once the teams adapter exists, its count alone decides and the key set is ignored. An
     * adapter with 0 selected gives false even if the set holds keys.
     */
    public boolean hasSelectedItem() {
        if (this.myTeamsAdapter != null) {
            if (this.myTeamsAdapter.getSelectedItemCount() > 0) {
                return true;
            }
        } else if (this.selectedSegmentItems != null && this.selectedSegmentItems.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * The binding and listeners are set before the argument check. Without a segment, the fragment
     * returns no view and segment stays null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSegmentsBinding.inflate(inflater);
        setOnClickListeners();
        if (getArguments() == null || !getArguments().containsKey("segment")) {
            return null;
        }
        // Both values are read before init, which depends on them.
        this.isOnBoarding = getArguments().getBoolean(IS_ONBOARDING);
        this.segment = getArguments().getParcelable("segment");
        // Created here because onResume and onPause use it.
        fsHelper = new FullStoryAnalyticsHelper();
        init();
        return this.binding.getRoot();
    }

    public void onPause() {
        super.onPause();
        // Nothing is saved when no key is selected and nothing changed; a change that deselects
        // every key is saved. A navigation reset happens only when event types changed outside
        // onboarding.
        if (this.selectedSegmentItems.size() > 0 || this.changed) {
            saveSelections();
            if (this.segment.getType() == UiUtil.SegmentType.EVENT_TYPES && this.changed && (getActivity() instanceof NavigationActivity)) {
                ((NavigationActivity) getActivity()).resetAll();
            }
        }
        // Ends the page view opened in onResume. It runs on every pause, whatever the segment
        // type.
        fsHelper.endFullStoryPageView();
    }

    /**
     * Every deselection counts as a change, even while init runs. It turns paging off during
     * onboarding when it empties the selection.
     */
    public void onSegmentItemDeselected(String key) {
        this.changed = true;
        this.selectedSegmentItems.remove(key);
        enableDisableSwiping();
    }

    /**
     * Event-type selections during onboarding ask the host for permissions each time, including
     * repeats of a key already held.
     */
    public void onSegmentItemSelected(String key) {
        if (!this.init) {
            this.changed = true;
        }
        this.selectedSegmentItems.add(key);
        if (this.segment.getType() == UiUtil.SegmentType.EVENT_TYPES && (this.parent instanceof OnboardingActivity)) {
            ((OnboardingActivity) this.parent).askForPermissions();
        }
        enableDisableSwiping();
    }

    /**
     * Page view logging and the analytics page view run only for event types and demographics.
     */
    public void onResume() {
        super.onResume();
        if (segment.getType().equals(UiUtil.SegmentType.EVENT_TYPES)) {
            RemoteLogger.Page eventTrackingPage = RemoteLogger.Page.event_tracking_page;
            RemoteLogger.logPageView(eventTrackingPage);
            fsHelper.startFullStoryPageView(eventTrackingPage);
        } else if (segment.getType().equals(UiUtil.SegmentType.DEMOGRAPHICS)) {
            RemoteLogger.Page affiliationsPage = RemoteLogger.Page.affiliations_page;
            RemoteLogger.logPageView(affiliationsPage);
            fsHelper.startFullStoryPageView(affiliationsPage);
        }


        // Show "select none" only when every item is already selected
        selectionButtons:
        {
            if (this.segment.getType() == UiUtil.SegmentType.DEMOGRAPHICS) {
                for (int j = 0; j < this.segment.getSegmentItems().size(); j++) {
                    if (!this.segment.getSegmentItems().get(j).isSelected()) {
                        // Any unselected item leaves both buttons as they were.
                        break selectionButtons;
                    }
                }
                this.binding.selectAll.setVisibility(8);
                this.binding.selectNone.setVisibility(0);
            } else if (this.myTeamsAdapter == null || this.myTeamsAdapter.isAllSelected()) {
                this.binding.selectAll.setVisibility(8);
                this.binding.selectNone.setVisibility(0);
            }
        }
        // An adapter is attached only if the list has none, reusing the kept teams adapter for
        // event types.
        if (this.binding.rvSegments.getAdapter() == null) {
            if (this.segment.getType() == UiUtil.SegmentType.EVENT_TYPES) {
                if (this.myTeamsAdapter == null) {
                    this.myTeamsAdapter = new MyTeamsAdapter(getActivity(), this);
                }
                this.binding.rvSegments.setAdapter(this.myTeamsAdapter);
            } else {
                this.binding.rvSegments.setAdapter(new SegmentsAdapter(getActivity(), this.segment.getImmutableSegmentItems(), this, false));
            }
        }
        // Resets the hint text, which doCantSwipe may have recoloured. Only the text is reset, not
        // the colour.
        this.binding.mustSelectOneText.setText(getString(R.string.you_can_update_anytime));
        RemoteLogger.logGeneralPageView();
    }
}
