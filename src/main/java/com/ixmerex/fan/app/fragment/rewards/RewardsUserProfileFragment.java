/*
 * Edits the signed-in user's profile: name, username, phone number, and one membership group per
 * category from the rewards configuration. onViewCreated loads the stored profile and config and
 * fills the fields. It also starts a separate outgoing profile that carries only the id and school
 * id, and edits are copied into it. A phone watcher strips and validates the number and reformats
 * it as the user types. The parent host fragment's toolbar Save text calls update(), which sends
 * the outgoing profile. On success it queues an account-profile refresh and stores the sent
 * profile locally. The skip button appears only when the host holds an onboarding reference, and
 * that static reference is cleared after it is read.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.databinding.FragmentRewardsUserProfileBinding;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.model.rewards.fragments.RewardsMembershipCategory;
import com.ixmerex.fan.model.rewards.fragments.RewardsMembershipGroup;
import com.ixmerex.fan.model.rewards.fragments.RewardsMembershipSegment;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Locale;

public class RewardsUserProfileFragment extends Fragment {

  static private String REWARD_USER_PROFILE_FIRST_TIME="rewardsUserProfileFirstTime";
  private FragmentRewardsUserProfileBinding binding;
  /**
   * The stored profile, used to show the current values and the current memberships.
   */
  private AccountProfile profile;
  /**
   * The outgoing copy. It starts with only the id and school id, and update() and membership
   * changes fill in the rest.
   */
  private AccountProfile profileToSendToServer;
  private RewardsConfiguration config;
  /**
   * Kept in a field so that update() can detach the same watcher instance.
   */
  private TextWatcher phoneWatcher;
  private FullStoryAnalyticsHelper fsHelper;
  /**
   * Captured in onViewCreated before any error border is applied, so a valid number can restore
   * the original look.
   */
  private Drawable defaultBackground;


  private void addTextWatchers() {
    phoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {

        // The watcher detaches itself because the setText below would fire afterTextChanged again
        // and recurse forever. It re-attaches itself at the end.
        binding.phoneNumberEntry.removeTextChangedListener(this);
        // Validation counts characters after removing spaces, dashes and parentheses. "(123)
        // 456-7890" becomes "1234567890", which is 10 characters and valid. An empty field is also
        // accepted, and any other length shows the error. Other characters such as "+" still count
        // toward the 10.
        String cleansed = s.toString().replace(" ", "").replace("-", "");
        cleansed = cleansed.replace("(","").replace(")","");
        if ((cleansed.length() == 10) || (cleansed.length() == 0)) {
          binding.rewardsInvalidPhoneNumber.setVisibility(View.GONE);
          binding.phoneNumberEntry.setBackground(defaultBackground);
        } else {
          binding.rewardsInvalidPhoneNumber.setVisibility(View.VISIBLE);
          binding.phoneNumberEntry.setBackgroundResource(R.drawable.rewards_user_profile_text_border_error);
        }
        // Formats using the default locale's country code; if formatting returns null or empty,
        // the text is left as typed.
        String phone = PhoneNumberUtils.formatNumber(s.toString(), Locale.getDefault().getCountry());
        if (!Strings.isNullOrEmpty(phone)) {
          binding.phoneNumberEntry.setText(phone);
        }
        // setText resets the cursor, so it is moved back to the end to let typing continue
        // naturally.
        binding.phoneNumberEntry.setSelection(binding.phoneNumberEntry.getText().length());
        binding.phoneNumberEntry.addTextChangedListener(this);
      }

    };
    binding.phoneNumberEntry.addTextChangedListener(phoneWatcher);

  }

  /**
   * Returns the default label unless a stored membership has this category's id and a group id
   * that matches one of the category's groups. Both ids are compared ignoring case, and the last
   * match found wins.
   */
  private String getTextForSelectedFromCategory(final RewardsMembershipCategory category) {
    // we try to find the one that is in our rewardsMembership.
    String text = getString(R.string.rewards_user_profile_default_category_segment_Label);
    for (RewardsMembershipSegment segment : profile.getRewardsMemberships()) {
      if (category.getId().equalsIgnoreCase(segment.getRewardsMembershipCategoryId())) {
        for (RewardsMembershipGroup group : category.getMembershipGroups()) {
          if (group.getId().equalsIgnoreCase(segment.getRewardsMembershipGroupId()))
            text = group.getTitle();
        }
      }
    }
    return (text);
  }

  /**
   * Finds the existing segment for this category, if there is one. Choosing the default label
   * removes that segment. Any other title is matched to a group by title, ignoring case, with the
   * first match winning, and the segment is then added or updated with that group's id.
   */
  private void saveCategoryMembershipChange(final RewardsMembershipCategory category, String oldTitle, String newTitle) {
    RewardsMembershipSegment toSave = null;
    if (profile.getRewardsMemberships() != null) {
      for (RewardsMembershipSegment segment : profile.getRewardsMemberships()) {
        if (segment.getRewardsMembershipCategoryId().equalsIgnoreCase(category.getId())) {
          toSave = segment;
          break;
        }
      }
    }
    // The outgoing profile takes the profile's membership list here, so these add and remove calls
    // act on the list it holds.
    profileToSendToServer.setRewardsMemberships(profile.getRewardsMemberships());
    if (!newTitle.equalsIgnoreCase(getString(R.string.rewards_user_profile_default_category_segment_Label))) {
      // get the reward id of this.
      RewardsMembershipGroup group = null;
      for (RewardsMembershipGroup testGroup : category.getMembershipGroups()) {
        if (testGroup.getTitle().equalsIgnoreCase(newTitle)) {
          group = testGroup;
          break;
        }
      }
      if (toSave == null) {
        // add it.
        toSave = new RewardsMembershipSegment();
        toSave.setRewardsMembershipGroupId(group.getId());
        toSave.setRewardsMembershipCategoryId(category.getId());
        profileToSendToServer.getRewardsMemberships().add(toSave);
      } else {
        // update it
        toSave.setRewardsMembershipGroupId(group.getId());
      }
    } else {
      // delete it
      if (toSave != null) {
        profileToSendToServer.getRewardsMemberships().remove(toSave);
      }
    }
  }

  /**
   * Adds one row per category. Each row shows the title currently selected for that category and
   * opens a picker when tapped.
   */
  private void setupGroups() {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    for (final RewardsMembershipCategory category : config.getMembershipCategories()) {
      final RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.rewards_membership_rows, null);
      final TextView title = (TextView) row.findViewById(R.id.membership_title);
      final TextView value = (TextView) row.findViewById(R.id.membership_value);
      final String valueText = getTextForSelectedFromCategory(category);
      title.setText(category.getTitle());
      value.setText(valueText);
      row.setTag(category);
      row.setOnClickListener(v -> {
        final ArrayList<String> options = new ArrayList<>();
        // The default label is always option 0, so choosing it clears the membership, and index
        // which maps straight to options.
        options.add(getString(R.string.rewards_user_profile_default_category_segment_Label));
        for (RewardsMembershipGroup g : category.getMembershipGroups()) {
          options.add(g.getTitle());
        }
        // show an alertDialog with those options
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.StyledDialogAlert);
        alertDialogBuilder.setItems(options.toArray(new String[options.size()]), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();  // close it because we've selected an option.
            value.setText(options.get(which));
            // valueText is captured when the row is built, so the old title passed here is the one
            // shown at setup and not the latest selection.
            saveCategoryMembershipChange(category, valueText, options.get(which));
          }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
      });
      binding.categoriesContainers.addView(row);
    }

  }

  private void update() {
    // need to update everything
    // send the updates back.
    EndpointService accountService = new EndpointService(MainApplication.getAppContext());
    profileToSendToServer.setFirstname(binding.firstNameEntry.getText().toString());
    profileToSendToServer.setLastname(binding.lastNameEntry.getText().toString());
    profileToSendToServer.setUsername(binding.usernameEntry.getText().toString());
    binding.phoneNumberEntry.removeTextChangedListener(phoneWatcher);
    // The phone number is stripped the same way as in the validator, so the server receives only
    // the remaining characters, for example "1234567890".
    String phone = binding.phoneNumberEntry.getText().toString().replace(" ", "").replace("-", "");
    phone = phone.replace("(","").replace(")","");
    profileToSendToServer.setPhoneNumber(phone);
    binding.progressBar.setVisibility(View.VISIBLE);
    accountService.updateUserInfo(profileToSendToServer, new AwsCallback() {
      @Override
      public void onFailure(String type, String error) {
        // The callback may arrive after the fragment has left the screen, so the toast is shown
        // only while it is visible.
        if (isVisible()) {
          Toast.makeText(getActivity(), getString(R.string.error_general_connection), Toast.LENGTH_LONG).show();
        }
        binding.progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onSuccess(AwsResponse result) {
        // Queues the "account profile" call with no callback to refresh the data from the server,
        // then stores the profile that was sent in the local store.
        final AwsCallManager manager = new AwsCallManager(MainApplication.getAppContext());
        manager.addCall("account profile");
        manager.doCalls(null);
        if (isVisible()) {
          Toast.makeText(getActivity(), getString(R.string.toast_profile_saved), Toast.LENGTH_LONG).show();
        }
        binding.progressBar.setVisibility(View.GONE);
        App.dataService().saveRealmObject(profileToSendToServer);
      }
    });

  }

  /**
   * Creates a new instance of this fragment.
   *
   * @return the new fragment
   */
  public static RewardsUserProfileFragment newInstance() {
    return (new RewardsUserProfileFragment());
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
    binding = FragmentRewardsUserProfileBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  public void onPause() {
    super.onPause();
    fsHelper.endFullStoryPageView();
  }

  @Override
  public void onResume() {
    super.onResume();
    fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_profile_editor_page);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    fsHelper = new FullStoryAnalyticsHelper();
    // Read before addTextWatchers runs, while the field still has its original background.
    defaultBackground = binding.phoneNumberEntry.getBackground();
    // the skip button is only shown when we came from onboarding.
    // pull the data from the user first
    // get the config for all the categories.
    config = App.dataService().fetchRewardsConfiguration();
    profile = App.dataService().fetchAccountData();
    profileToSendToServer = new AccountProfile();
    profileToSendToServer.setId(profile.getId());
    profileToSendToServer.setSchoolId(profile.getSchoolId());
    binding.firstNameEntry.setText(profile.getFirstname());
    binding.lastNameEntry.setText(profile.getLastname());
    if (!Strings.isNullOrEmpty(profile.getUsername())) {
      binding.usernameEntry.setText(profile.getUsername());
    }
    // The stored phone number is filled in before the watcher is attached, so this first text does
    // not trigger validation or reformatting.
    if (!Strings.isNullOrEmpty(profile.getPhoneNumber())) {
      String phone = PhoneNumberUtils.formatNumber(profile.getPhoneNumber(), Locale.getDefault().getCountry());
      binding.phoneNumberEntry.setText(phone);
    }
    setupGroups();
    addTextWatchers();
    // The parent host fragment provides the toolbar's Save text; when there is no such parent, no
    // save action is wired up.
    RewardsHomeHostFragment homeActivity = (RewardsHomeHostFragment) this.getParentFragment();
    if (homeActivity != null) {
      homeActivity.setRightTextVisibility(true);
      homeActivity.setRightTextText(getString(R.string.rewards_modal_profile_button_save));
      homeActivity.setToolbarRightTextClickListener(v -> {
        // logic for sending back to server
        update();
      });
    }
    // The skip button stays visible only while the host's static onboarding reference is set. That
    // reference is cleared at the end of this method, so later instances hide the button unless it
    // is set again.
    if (RewardsHomeHostFragment.getOnboardingActivity() == null) {
      binding.skipForNow.setVisibility(View.GONE);
    }
    binding.skipForNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_verify_skip_tap);
        homeActivity.finishScreen();
        homeActivity.setCurrentState(4);
        // this means we came from onboarding activity.
        if (getActivity() instanceof OnboardingActivity) {
          ((OnboardingActivity) getActivity()).endTextOnClick();
        }
      }
    });
    RewardsHomeHostFragment.setOnboardingActivity(null);
    RemoteLogger.logPageView(RemoteLogger.Page.rewards_profile_editor_page);

  }
}
