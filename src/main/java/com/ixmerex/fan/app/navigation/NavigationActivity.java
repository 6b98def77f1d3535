/*
 * Runs a tabbed screen with a bottom button bar of up to five tabs, where each tab owns a
 * NavigationFragment that keeps its own back stack inside one of five content containers.
 * setupButtonBar builds the tabs from the school's configured menu items and fills typeToLocation,
 * which maps a tab type to its position 0 to 4; currentlySelectedButton holds the selected
 * position, and nearly every method resolves "the current stack" through it. A tab's root screen
 * is built lazily on its first selection, with typeSetup recording which roots exist. Other
 * screens push to or pop from a stack through navigateToNewScreen and removeMe, and each of those
 * steps updates screen orientation and the toolbar media button. Push notifications can queue
 * screens in a static list that is replayed after the activity resumes.
 */
package com.ixmerex.fan.app.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.activity.BracketFragment;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.HomeHostFragment;
import com.ixmerex.fan.app.activity.RedeemablesFragment;
import com.ixmerex.fan.app.activity.Rotatable;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.databinding.NavigationActivityBinding;
import com.ixmerex.fan.app.fragment.messaging.streamio.StreamIoChannelFragment;
import com.ixmerex.fan.app.fragment.messaging.streamio.StreamIoFragment;
import com.ixmerex.fan.app.fragment.more.MoreFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppSwitcherFragment;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.PlaceSubTypeEnum;
import com.ixmerex.fan.model.realm.HomeScreenItems;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.common.base.Strings;

import io.realm.RealmList;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

public class NavigationActivity extends AppCompatActivity {
  /**
   * BBB_* values are both the menu item ids on the bottom bar and the keys of typeToLocation.
   * BBB_CURRENT tells the navigate and remove methods to use the selected tab, and BBB_BAD_CONFIG
   * marks a configured key with no matching tab.
   */
  public static final int BBB_BAD_CONFIG = -2;
  public static final int BBB_CURRENT = -1;
  public static final int BBB_HOME = 0;
  public static final int BBB_TEAMS = 1;
  public static final int BBB_NEWS = 2;
  public static final int BBB_SCHEDULE = 3;
  public static final int BBB_MORE = 4;
  public static final int BBB_REWARDS = 5;
  public static final int BBB_GAMEDAY_OFFERS = 6;
  public static final int BBB_VIDEOS = 7;
  public static final int BBB_BRACKET = 8;
  public static final int BBB_TICKETS = 9;
  public static final int BBB_CONCESSIONS = 10;
  public static final int BBB_MERCHANDISE = 11;
  /**
   * Intent extra keys read in onCreate (OPEN_MESSAGING and MESSAGING_CHANNEL_ID are also read in
   * onNewIntent); RESET_VIEWS is the local broadcast action handled by the receiver from
   * setupReceiver.
   */
  public static final String OPEN_APP_SWITCHER_ON_START = "open_app_switcher_on_start";
  public static final String RESET_VIEWS = "reset_views";
  public static final String OPEN_MESSAGING = "open_messaging";
  public static final String MESSAGING_CHANNEL_ID = "messaging_chanel_id";



  /**
   * Assigned in onResume and set back to null in onDestroy, so it is null before the first resume
   * and after destruction.
   */
  public static NavigationActivity INSTANCE = null;

  /**
   * True while a bar listener is running; a selection event that arrives meanwhile, for example
   * from setSelectedItemId called during that listener, returns at once without switching content.
   */
  private boolean debounce = false;

  /**
   * Lets setupButtonBar create and attach the five NavigationFragments only once, even when
   * resetNavigationBar rebuilds the bar.
   */
  private boolean navFragmentsSetup = false;

  /**
   * True once a tab's root screen has been added; an absent or false entry means the next
   * selection of that tab builds it. setupButtonBar recreates it with all entries false and
   * resetAll clears it.
   */
  private HashMap<Integer, Boolean> typeSetup;
  private HashMap<Integer, Integer> typeToLocation;

  /**
   * Holds a tab position from 0 to 4, not a BBB_* type, and is passed straight to
   * getNavigationFragmentForContainer. Comparisons of it with BBB_HOME hold only because Home is
   * always placed at position 0.
   */
  private int currentlySelectedButton;
  /**
   * One back stack per tab position: navigationFragment1 serves position 0, navigationFragment2
   * position 1, and so on up to navigationFragment5 at position 4.
   */
  private NavigationFragment navigationFragment1;
  private NavigationFragment navigationFragment2;
  private NavigationFragment navigationFragment3;
  private NavigationFragment navigationFragment4;
  private NavigationFragment navigationFragment5;

  /**
   * True when the activity was started to show the app switcher; shouldShowAppSwitcher reads it to
   * hide the switcher's back button and then clears it.
   */
  private boolean showAppSwitcher = false;

  /**
   * Set by setDoingPermissionRequest so the next onPause leaves the app switcher visible; that
   * pause consumes the flag.
   */
  private boolean permissionRequest = false;
  /**
   * Request carried by the launch intent to open messaging, with an optional channel in messageId;
   * onPostResume acts on it once and then clears it.
   */
  private boolean openMessaging = false;
  private String messageId = null;


  private BroadcastReceiver receiver;

  private SnapMobileAppSwitcherFragment appSwitcherFragment;


  private NavigationBarView.OnItemReselectedListener onNavigationItemReselectedListener;
  private NavigationBarView.OnItemSelectedListener navigationItemSelectedListener;

  /**
   * Static, so push handling can queue screens while no instance exists or none is resumed;
   * handlePendingFragments drains it.
   */
  private static ArrayList<PendingFragment> pendingFragments;

  /**
   * One queued navigation request: the context, the screen class to create and its arguments,
   * replayed later through navigateToNewScreen.
   */
  private static class PendingFragment {
    AppContext appContext;
    Class fragmentClass;
    Bundle args;

    PendingFragment(AppContext appContext, Class<?> fragmentClass, Bundle args) {
      this.appContext = appContext;
      this.fragmentClass = fragmentClass;
      this.args = args;
    }
  }

  private NavigationActivityBinding binding;


  /**
   * These two overloads push onto the selected tab's stack, with args optional.
   */
  public void navigateToNewScreen(AppContext appContext, Class<?> fragmentClass) {
    navigateToNewScreen(appContext, fragmentClass, null, BBB_CURRENT);
  }

  public void navigateToNewScreen(AppContext appContext, Class<?> fragmentClass, Bundle args) {
    navigateToNewScreen(appContext, fragmentClass, args, BBB_CURRENT);
  }

  /**
   * Creates the screen by reflection, so fragmentClass needs an accessible no-argument
   * constructor; args become the fragment's arguments, while appContext goes to
   * NavigationFragment.addFragment.
   */
  public void navigateToNewScreen(AppContext appContext, Class<?> fragmentClass, Bundle args, int buttonTypeToAdd) {
    try {

      // Pauses the Home host screen by hand when leaving it, because pushing a new screen over it
      // does not otherwise stop it here.
      if (isCurrentActiveButton(BBB_HOME)) {
        Fragment topFragment = getNavigationFragmentForContainer(BBB_HOME).getTopFragment();

        if (topFragment != null && topFragment instanceof HomeHostFragment) {
          (topFragment).onPause();
        }
      }

      // The covered screen's views are hidden from accessibility services so screen readers only
      // reach the new top screen.
      Fragment topFragment = getNavigationFragmentForContainer(currentlySelectedButton).getTopFragment();

      if (topFragment != null && topFragment.getView() != null) {
        topFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
      }

      Fragment newFragment = (Fragment) fragmentClass.newInstance();
      if (args != null) {
        newFragment.setArguments(args);
      }

      NavigationFragment navigationFragment;
      // A buttonTypeToAdd that is not in the bar falls back to the selected tab, so e.g. asking
      // for BBB_REWARDS when rewards is switched off pushes onto the current stack.
      if (buttonTypeToAdd != BBB_CURRENT && typeToLocation.containsKey(buttonTypeToAdd)) {
        navigationFragment = getNavigationFragmentForContainer(typeToLocation.get(buttonTypeToAdd));
      } else {
        navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
      }

      if (navigationFragment != null) {
        navigationFragment.addFragment(newFragment, appContext);
        handleRotation(newFragment);
      }
    } catch (Exception e) {
      // Any failure, such as a class that cannot be instantiated, is only logged; syncMediaButton
      // below still runs.
      Logger.logError("Error in navigation: " + e.getStackTrace().toString());
    }
    syncMediaButton();
  }

  public void navigateToNewScreen(Fragment newFragment, Bundle args) {
    navigateToNewScreen(newFragment, args, BBB_CURRENT);
  }

  /**
   * Same target-stack choice as the reflective overload, but takes a ready fragment and hands args
   * to addFragment. Unlike that overload it has no try/catch, so failures reach the caller.
   */
  public void navigateToNewScreen(Fragment newFragment, Bundle args, int buttonTypeToAdd) {

    NavigationFragment navigation;
    if (buttonTypeToAdd != BBB_CURRENT && typeToLocation.containsKey(buttonTypeToAdd)) {
      navigation = getNavigationFragmentForContainer(typeToLocation.get(buttonTypeToAdd));
    } else {
      navigation = getNavigationFragmentForContainer(currentlySelectedButton);
    }

    Fragment topFragment = navigation.getTopFragment();
    if (topFragment != null && topFragment.getView() != null) {
      topFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    // Orientation is chosen from the incoming fragment before it is added, so a Rotatable screen
    // can rotate as soon as it shows.
    handleRotation(newFragment);

    navigation.addFragment(newFragment, args);
    syncMediaButton();
  }


  /**
   * Static so it can be called with no live activity; screens are only queued here and shown on
   * the next onResume or onPostResume.
   */
  public static void HandlePushNotification(AppContext appContext, Class<?> fragmentClass, Bundle args) {
    if (pendingFragments == null) {
      pendingFragments = new ArrayList<>();
    }
    pendingFragments.add(new PendingFragment(appContext, fragmentClass, args));
  }

  public void removeMe(Fragment fragment) {
    removeMe(fragment, BBB_CURRENT);
  }

  public void removeMe(Fragment fragment, int buttonTypeToRemove) {
    NavigationFragment navigationFragment;
    if (buttonTypeToRemove != BBB_CURRENT && typeToLocation.containsKey(buttonTypeToRemove)) {
      navigationFragment = getNavigationFragmentForContainer(typeToLocation.get(buttonTypeToRemove));
    } else {
      navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
    }
    if (navigationFragment != null) {
      // Orientation is computed from the stack's top as it stands before the removal.
      handleRotation(navigationFragment.getTopFragment());
      navigationFragment.removeFragment(fragment);
    }
    syncMediaButton();
  }

  /**
   * Returns the selected tab's stack to its start. When that tab is Rewards, its top screen is
   * also removed and a fresh RewardsHomeHostFragment is added, so rewards data is rebuilt rather
   * than reused.
   */
  public void resetCurrentFrame() {
    NavigationFragment navigation = getNavigationFragmentForContainer(currentlySelectedButton);
    if (navigation != null) {
      navigation.resetToStart();
      handleRotation(navigation.getTopFragment());
    }

    Integer rewardsLocation = typeToLocation.get(BBB_REWARDS);
    // rewardsLocation is null when rewards is not in the bar, which the null check handles before
    // unboxing.
    if (rewardsLocation != null && rewardsLocation == currentlySelectedButton) {
      removeMe(navigation.getTopFragment());
      setupRewardsContent();
    }
    syncMediaButton();
  }

  /**
   * Translates a configured menu key into a BBB_* type. Home and More have no key here because
   * setupButtonBar always adds them itself; any unknown key gives BBB_BAD_CONFIG, which the bar
   * skips.
   */
  private int bottomButtonBarKeyToBBBValues(String itemId) {
    switch(itemId) {
      case "teamCard":
        return BBB_TEAMS;
      case "news":
        return BBB_NEWS;
      case "schedule":
        return BBB_SCHEDULE;
      case "rewards":
        return BBB_REWARDS;
      case "myGamedayOffers":
        return BBB_GAMEDAY_OFFERS;
      case "video":
        return BBB_VIDEOS;
      case "bracket":
        return BBB_BRACKET;
      case "tickets":
        return BBB_TICKETS;
      case "concessions":
        return BBB_CONCESSIONS;
      case "merchandise":
        return BBB_MERCHANDISE;
      default:
        return BBB_BAD_CONFIG;
    }
  }

  /**
   * A type that is not in the bar reads as not set up.
   */
  private Boolean isContentSetupByType(int buttonType) {
    if (typeSetup.containsKey(buttonType)) {
      return typeSetup.get(buttonType);
    }
    return false;
  }

  /**
   * Takes a BBB_* type, not a position, and does nothing for a type missing from the bar. All five
   * containers are hidden first so exactly one is visible afterwards.
   */
  private void makeContentActive(int buttonType) {

    if(typeToLocation.containsKey(buttonType) == false)
      return;

    binding.contentContainer1.setVisibility(View.GONE);
    binding.contentContainer2.setVisibility(View.GONE);
    binding.contentContainer3.setVisibility(View.GONE);
    binding.contentContainer4.setVisibility(View.GONE);
    binding.contentContainer5.setVisibility(View.GONE);

    int location = typeToLocation.get(buttonType);
    getContentContainer(location).setVisibility(View.VISIBLE);
  }

  /**
   * Positions 0 to 4 map to containers 1 to 5; any other value gives null.
   */
  private FrameLayout getContentContainer(int location) {
    switch (location) {
      case 0:
        return binding.contentContainer1;
      case 1:
        return binding.contentContainer2;
      case 2:
        return binding.contentContainer3;
      case 3:
        return binding.contentContainer4;
      case 4:
         return binding.contentContainer5;
    }

    return null;
  }
  /**
   * Same 0 to 4 mapping for the back stacks; out-of-range positions give null, which most callers
   * check.
   */
  private NavigationFragment getNavigationFragmentForContainer(int location) {
    switch (location) {
      case 0:
        return navigationFragment1;
      case 1:
        return navigationFragment2;
      case 2:
        return navigationFragment3;
      case 3:
        return navigationFragment4;
      case 4:
        return navigationFragment5;
    }

    return null;
  }

  /**
   * Builds both bar listeners. createListeners must run before setupButtonBar because
   * setupButtonBar installs these objects on the bar.
   */
  private void createListeners() {
    onNavigationItemReselectedListener = item -> {

      // Reselecting the active tab: pause its top screen, reset that tab to its start, then resume
      // the new top.
      if (debounce) {
        return;
      }
      debounce = true;

      NavigationFragment oldNavigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
      if (oldNavigationFragment != null) {
        oldNavigationFragment.pauseTopFragment();
      }

      // Item ids are BBB_* types, so the id is converted to a position before it is stored.
      currentlySelectedButton = typeToLocation.get(item.getItemId());
      item.setChecked(true);

      //Reset the reselected tab to its start
      switch (item.getItemId()) {
        case BBB_HOME:
          resetFrame(BBB_HOME);

          // For Home the host screen is taken as the first child fragment of position 0 and
          // resumed after the reset.
          HomeHostFragment fragment = (HomeHostFragment) getNavigationFragmentForContainer(BBB_HOME).getChildFragmentManager().getFragments().get(0);
          if (fragment != null) {
            (fragment).onResume();
          }

          break;
        case BBB_TEAMS:
          resetFrame(BBB_TEAMS);
          break;
        case BBB_SCHEDULE:
          resetFrame(BBB_SCHEDULE);
          break;
        case BBB_NEWS:
          resetFrame(BBB_NEWS);
          break;
        case BBB_MORE:
          resetFrame(BBB_MORE);
          break;
      }

      //Additional content setup
      NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
      if (navigationFragment != null) {
        handleRotation(navigationFragment.getTopFragment());
        navigationFragment.resumeTopFragment();
      }
      syncMediaButton();

      // Only the item title is logged, so titles should stay meaningful for analytics.
      RemoteLogger.logBBBButtonResetTap(item.getTitle().toString());


      // Cleared only when the whole reselect handling has finished, so nested events during it are
      // ignored.
      debounce = false;
    };

    // Handles a tab change in this order: pause the old top, switch position and container, build
    // the tab's root if it is new, then rotate, reload and resume the new top.
    navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Returning true keeps the bar's own selection while skipping the content switch.
        if (debounce) {
          return true;
        }

        debounce = true;

        // Home's host is paused only when Home is at its root; deeper Home screens are paused by
        // pauseTopFragment below.
        if ((currentlySelectedButton == 0) && isCurrentViewRootView()) {
          Fragment topFragment = getNavigationFragmentForContainer(BBB_HOME).getTopFragment();

          if (topFragment != null && topFragment instanceof HomeHostFragment) {
            (topFragment).onPause();
          }

        }

        NavigationFragment oldNavigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
        if (oldNavigationFragment != null) {
          oldNavigationFragment.pauseTopFragment();
        }

        // The id must be a type present in typeToLocation; the bar only contains such ids because
        // setupButtonBar adds them together.
        currentlySelectedButton = typeToLocation.get(item.getItemId());
        item.setChecked(true);
        // makeContentActive takes the type, not the position just stored.
        makeContentActive(item.getItemId());

        //Set up the tab's content on first selection
        switch (item.getItemId()) {
          case BBB_HOME:
            if (!isContentSetupByType(BBB_HOME)) {
              setupHomeContent();
            }
            // When Home shows only its root screen, the host's doAwsCalls runs on every return to
            // Home.
            if (getNavigationFragmentForContainer(BBB_HOME).getChildFragmentManager().getBackStackEntryCount() == 1) {
              if (getNavigationFragmentForContainer(BBB_HOME).getChildFragmentManager().getFragments() != null) {
                HomeHostFragment fragment = (HomeHostFragment) getNavigationFragmentForContainer(BBB_HOME).getChildFragmentManager().getFragments().get(0);
                if (fragment != null) {
                  (fragment).doAwsCalls();
                }
              }
            }
            break;
          case BBB_TEAMS:
            if (!isContentSetupByType(BBB_TEAMS)) {
              setupTeamsContent();
            }
            break;
          case BBB_NEWS:
            if (!isContentSetupByType(BBB_NEWS)) {
              setupNewsContent();
            }
            break;
          case BBB_SCHEDULE:
            if (!isContentSetupByType(BBB_SCHEDULE)) {
              setupScheduleContent();
            }
            break;
          case BBB_MORE:
            if (!isContentSetupByType(BBB_MORE)) {
              setupMoreContent();
            }
            break;
          case BBB_REWARDS:
            if (!isContentSetupByType(BBB_REWARDS)) {
              setupRewardsContent();
            }
            break;
          case BBB_GAMEDAY_OFFERS:
            if (!isContentSetupByType(BBB_GAMEDAY_OFFERS)) {
              setupGamedayOffers();
            }
            break;
          case BBB_VIDEOS:
            if (!isContentSetupByType(BBB_VIDEOS)) {
              setupVideos();
            }
            break;
          case BBB_BRACKET:
            if (!isContentSetupByType(BBB_BRACKET)) {
              setupBracket();
            }
            break;
          case BBB_TICKETS:
            if (!isContentSetupByType(BBB_TICKETS)) {
              setupTickets();
            }
            break;
          case BBB_CONCESSIONS:
            if (!isContentSetupByType(BBB_CONCESSIONS)) {
              // Concessions and merchandise use the tab's title as the screen title.
              setupConcessions(item.getTitle().toString());
            }
            break;
          case BBB_MERCHANDISE:
            if (!isContentSetupByType(BBB_MERCHANDISE)) {
              setupMerchandise(item.getTitle().toString());
            }
            break;
        }

        //Additional content setup
        NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
        if (navigationFragment != null) {
          handleRotation(navigationFragment.getTopFragment());
          // Top screens that implement DataReloadOnSelectFragment refresh their data each time
          // their tab is selected.
          handleDataReloadOnReselect(navigationFragment.getTopFragment());
          navigationFragment.resumeTopFragment();
        }
        syncMediaButton();

        // Cleared before logging so the tap is recorded after content switching completes.
        debounce = false;

        // A missing title is logged with a fixed text so the tap is still counted.
        if (item.getTitle() != null) {
          RemoteLogger.logBBBButtonTap(item.getTitle().toString());
        }
        else {
          RemoteLogger.logBBBButtonTap("Missing Name On Button!");
        }

        return true;
      }
    };
  }

  /**
   * Only screens that implement DataReloadOnSelectFragment are reloaded; others are left
   * untouched.
   */
  private void handleDataReloadOnReselect(Fragment fragment) {
    if (fragment instanceof DataReloadOnSelectFragment) {
      ((DataReloadOnSelectFragment) fragment).reloadData();
    }
  }

  /**
   * Runs from both onResume and onPostResume. The queued screens are replayed and the list cleared
   * on the main thread once the wait is over, so a second quick call finds the list empty.
   */
  private void handlePendingFragments() {
    if (pendingFragments != null && pendingFragments.size() > 0) {
      new AsyncTask<Void, Void, Void>() {

        @Override
        protected Void doInBackground(Void... params) {
          try {
            // Waits 250 ms off the main thread before replaying, then navigates in onPostExecute
            // on the main thread.
            Thread.sleep(250);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          return null;
        }

        @Override
        protected void onPostExecute(Void result) {
          for (PendingFragment pending : pendingFragments) {

            // A queued screen with SCHOOL_ID belongs to a particular school; it is shown directly
            // only when that id equals the current app id, ignoring case.
            if (pending.args != null && pending.args.containsKey("SCHOOL_ID")) {

              final String schoolId = pending.args.getString("SCHOOL_ID");
              final String currentSchoolId = App.getCurrentAppId();
              if (currentSchoolId.equalsIgnoreCase(schoolId)) {
                navigateToNewScreen(pending.appContext, pending.fragmentClass, pending.args);
              } else {
                // For another school the current app id is changed and a swap is started; the
                // screen is shown only from onSuccess, and on failure it is dropped.
                SwapAppIdUtils util = new SwapAppIdUtils(NavigationActivity.this);
                SwapAppIdUtils.SwapAppIdCallback callback = new SwapAppIdUtils.SwapAppIdCallback() {
                  @Override
                  public void onFailure() {
                  }

                  @Override
                  public void onSuccess() {

                    navigateToNewScreen(pending.appContext, pending.fragmentClass, pending.args);

                  }
                };

                util.setHighLevelCallback(callback);
                App.setCurrentAppId(schoolId);
                util.doSwap(schoolId);
              }

            } else {
              navigateToNewScreen(pending.appContext, pending.fragmentClass, pending.args);
            }
          }
          // The list is cleared right after the loop, while swapped requests still navigate later
          // because each callback keeps its own pending object.
          pendingFragments.clear();
        }

      }.execute();

    }
  }

  private void handleRotation(Fragment topFragment) {
    // Reads the system auto-rotate setting; a missing value counts as off (0).
    boolean autoRotateOn = (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    if(autoRotateOn) {
      NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);

      // With auto-rotate on, only screens that implement Rotatable may use every sensor
      // orientation; any other screen, or null, is held in portrait.
      if (isTopFragmentRotatable(topFragment)) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The bar is brought back for portrait screens except messaging screens, which may keep it
        // hidden.
        if (isShowingMessaging() == false) {
          shouldShowBottomButtonBar(true);
        }
      }
    }
    else {
      // With auto-rotate off everything is portrait and the bar is always shown.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      shouldShowBottomButtonBar(true);
    }

  }

  /**
   * Each setup* method adds a tab's root screen to its stack and marks the type as set up even
   * when no stack was found. It expects the type to be in typeToLocation, since unboxing a missing
   * position throws.
   */
  private void setupBracket() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_BRACKET));

    if (navigation != null) {
      navigation.addFragment(new BracketFragment(), new Bundle());
    }
    typeSetup.put(BBB_BRACKET, true);
  }

  private void setupConcessions(String title) {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_CONCESSIONS));

    if (navigation != null) {
      // skipItem leaves this tab out of the bar when there are no concession places, so at least
      // one place is expected here.
      List<Place> places = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.CONCESSIONS, false, "");
      AppContext appContext = new AppContext();
      // Several places open a list; exactly one opens that place directly, e.g. a single stand
      // with id "x" gives a PLACE view for "x".
      if (places.size() > 1) {
        appContext.setViewType(ViewType.PLACES);
      } else {
        appContext.setViewType(ViewType.PLACE);
        appContext.setId(places.get(0).getId());
      }
      // An empty or null title keeps the AppContext's default title.
      if (!Strings.isNullOrEmpty(title)) {
        appContext.setTitle(title);
      }
      appContext.setPlaceSubTypeEnum(PlaceSubTypeEnum.CONCESSIONS);
      navigation.addFragment(new ContentActivity(), appContext);
    }
    typeSetup.put(BBB_CONCESSIONS, true);
  }

  private void setupGamedayOffers() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_GAMEDAY_OFFERS));

    if (navigation != null) {
      navigation.addFragment(new RedeemablesFragment(), new Bundle());
    }
    typeSetup.put(BBB_GAMEDAY_OFFERS, true);
  }

  private void setupHomeContent() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_HOME));

    if (navigation != null) {

      HomeHostFragment homeHostFragment = new HomeHostFragment();

      navigation.addFragment(homeHostFragment);
    }
    typeSetup.put(BBB_HOME, true);
  }

  private void setupMerchandise(String title) {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_MERCHANDISE));
    if (navigation != null) {
      // Same rule as concessions: more than one merchandise place opens a list, and one place
      // opens that place.
      List<Place> places = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.MERCH, false, "");
      AppContext appContext = new AppContext();
      if (places.size() > 1) {
        appContext.setViewType(ViewType.PLACES);
      } else {
        appContext.setViewType(ViewType.PLACE);
        appContext.setId(places.get(0).getId());
      }
      if (!Strings.isNullOrEmpty(title)) {
        appContext.setTitle(title);
      }
      appContext.setPlaceSubTypeEnum(PlaceSubTypeEnum.MERCH);
      navigation.addFragment(new ContentActivity(), appContext);
    }
    typeSetup.put(BBB_MERCHANDISE, true);
  }

  private void setupMoreContent() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_MORE));

    if (navigation != null) {
      navigation.addFragment(new MoreFragment());
    }

    typeSetup.put(BBB_MORE, true);
  }

  /**
   * Each NavigationFragment goes into its own container id; the fragments and ids must keep
   * matching the positions used by getNavigationFragmentForContainer.
   */
  private void setupNavigationFragments() {
    //Note, if this changes you will need to change IDs
    navigationFragment1 = new NavigationFragment();
    navigationFragment2 = new NavigationFragment();
    navigationFragment3 = new NavigationFragment();
    navigationFragment4 = new NavigationFragment();
    navigationFragment5 = new NavigationFragment();

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.navigationFragmentContainer1, navigationFragment1);
    transaction.add(R.id.navigationFragmentContainer2, navigationFragment2);
    transaction.add(R.id.navigationFragmentContainer3, navigationFragment3);
    transaction.add(R.id.navigationFragmentContainer4, navigationFragment4);
    transaction.add(R.id.navigationFragmentContainer5, navigationFragment5);
    transaction.commit();


    // Runs the commit now so the stacks are attached before any tab tries to add its root screen.
    getSupportFragmentManager().executePendingTransactions();

    navFragmentsSetup = true;
  }

  private void setupNewsContent() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_NEWS));

    if (navigation != null) {

      ContentActivity contentActivity = new ContentActivity();
      AppContext appContext = new AppContext();
      appContext.setViewType(ViewType.NEWS);

      navigation.addFragment(contentActivity, appContext);
    }

    typeSetup.put(BBB_NEWS, true);
  }

  /**
   * Listens for RESET_VIEWS only when the reset_frame_on_background resource is true; otherwise no
   * receiver is registered and onDestroy skips unregistering.
   */
  private void setupReceiver() {
    if (getResources().getBoolean(R.bool.reset_frame_on_background)) {
      receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (RESET_VIEWS.equals(intent.getAction())) {
            resetAll();
          }
        }
      };

      IntentFilter resetFilter = new IntentFilter(RESET_VIEWS);

      // LocalBroadcastManager only delivers broadcasts sent inside this app process.
      LocalBroadcastManager.getInstance(this).registerReceiver(receiver, resetFilter);

    }
  }

  private void setupRewardsContent() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_REWARDS));

    if (navigation!= null) {
      navigation.addFragment(new RewardsHomeHostFragment(), new Bundle());
    }
    typeSetup.put(BBB_REWARDS, true);
  }

  private void setupScheduleContent() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_SCHEDULE));

    if (navigation != null) {
      ContentActivity contentActivity = new ContentActivity();
      AppContext appContext = new AppContext();
      appContext.setViewType(ViewType.EVENTS);

      navigation.addFragment(contentActivity, appContext);
    }

    typeSetup.put(BBB_SCHEDULE, true);
  }

  private void setupTeamsContent() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_TEAMS));

    if(navigation != null) {

      // Teams are read in ascending displayOrder, so the first team is the top of that order.
      List<Team> teams = App.dataService().fetchAllTeams("displayOrder", Sort.ASCENDING);

      // A school with exactly one team opens that team's page directly; zero or many teams open
      // the team list.
      if (teams.size() == 1) {
        Team team = teams.get(0);

        Bundle args = new Bundle();
        args.putString("team_id", team.getId());

        navigation.addFragment(new TeamHostFragment(), args);


      } else {
        ContentActivity contentActivity = new ContentActivity();
        AppContext appContext = new AppContext();
        appContext.setViewType(ViewType.TEAMS);

        // The list title defaults to a string resource and is replaced by the school's home screen
        // teams title when one is set.
        String title = getString(R.string.app_name_teams);
        School school = App.dataService().fetchSchool();
        if (school != null) {
          HomeScreenItems items = school.getHomeScreenItems();

          if (items != null && items.getTeams() != null && !Strings.isNullOrEmpty(items.getTeams().getTitle())) {
            title = items.getTeams().getTitle();
          }
        }
        Card card = new Card();
        card.setTitle(title);

        appContext.setCurrentCard(card);

        navigation.addFragment(contentActivity, appContext);
      }
    }

    typeSetup.put(BBB_TEAMS, true);
  }

  private void setupTickets() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_TICKETS));
    if (navigation != null) {
      // Same place rule as concessions for ACCESS places; unlike that tab, no title is set.
      List<Place> places = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.ACCESS, false, "");
      AppContext appContext = new AppContext();
      if (places.size() > 1) {
        appContext.setViewType(ViewType.PLACES);
      } else {
        appContext.setViewType(ViewType.PLACE);
        appContext.setId(places.get(0).getId());
      }
      appContext.setPlaceSubTypeEnum(PlaceSubTypeEnum.ACCESS);
      navigation.addFragment(new ContentActivity(), appContext);
    }
    typeSetup.put(BBB_TICKETS, true);
  }

  private void setupVideos() {
    NavigationFragment navigation = getNavigationFragmentForContainer(typeToLocation.get(BBB_VIDEOS));

    if (navigation != null) {
      ContentActivity contentActivity = new ContentActivity();
      AppContext appContext = new AppContext();
      appContext.setViewType(ViewType.ON_DEMAND_VIDEO);

      navigation.addFragment(contentActivity, appContext);
    }


    typeSetup.put(BBB_VIDEOS, true);
  }

  /**
   * Decides whether a configured item is left out of the bar: news, rewards and video follow the
   * school's feature switches, and tickets, concessions and merchandise are dropped when no place
   * of their kind exists.
   */
  private boolean skipItem(com.ixmerex.fan.model.realm.MenuItem item) {
    School school = App.dataService().fetchSchool();
    int buttonType = bottomButtonBarKeyToBBBValues(item.getKey());

    if (buttonType == BBB_NEWS && !EnabledFeaturesUtil.isNewsEnabled(school)) {
      return true;
    } else if (buttonType == BBB_REWARDS && !EnabledFeaturesUtil.isRewardsEnabled(school)) {
      return true;
    } else if (buttonType == BBB_VIDEOS && !EnabledFeaturesUtil.isOnDemandVideoEnabled(school)) {
      return true;
    } else if (buttonType == BBB_TICKETS) {
      List<Place> places = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.ACCESS, false, null);
      return places == null || places.size() <= 0;
    } else if (buttonType == BBB_CONCESSIONS) {
      List<Place> places = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.CONCESSIONS, false, null);
      return places == null || places.size() <= 0;
    } else if (buttonType == BBB_MERCHANDISE) {
      List<Place> places = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.MERCH, false, null);
      return places == null || places.size() <= 0;
    }

    return false;
  }

  private void resetFrame(int buttonType) {
    resetFrame(buttonType, false);
  }

  /**
   * A forced reset uses resetToZero, used by resetAll; a normal reset uses resetToStart. A type
   * missing from the bar resets nothing but still refreshes the media button.
   */
  private void resetFrame(int buttonType, boolean force) {
    int location = -1;

    if (typeToLocation.containsKey(buttonType)) {
      location = typeToLocation.get(buttonType);
    }

    NavigationFragment navigation = null;
    if (location != -1) {
      navigation = getNavigationFragmentForContainer(location);
    }
    if (navigation != null) {
      if (force) {
        navigation.resetToZero();
      } else {
        navigation.resetToStart();
      }
      handleRotation(navigation.getTopFragment());
    }
    syncMediaButton();
  }

  /**
   * assumes it will only be called when currently have button 0 (BBB btn 0 aka Home)
   * and visible view is the HomeHostFragment
   */
  public void triggerMessageCountUpdate() {
    // Position is checked through isCurrentActiveButton, and the update only happens when the top
    // screen really is a HomeHostFragment.
    if (!isCurrentActiveButton(BBB_HOME)) {
      return;
    }


    NavigationFragment navigation = getNavigationFragmentForContainer(currentlySelectedButton);
    if (navigation != null) {
      final Fragment topFragment = navigation.getTopFragment();

      if (topFragment instanceof HomeHostFragment) {
        ((HomeHostFragment)topFragment).updateMessageCount();

      }
    }

  }

  public void gotoFrame(int buttonType) {
    if (typeToLocation.containsKey(buttonType)) {
      // The bar's item ids are BBB_* types, so the type is selected directly.
      binding.bottomButtonBar.setSelectedItemId(buttonType);
    }
  }

  /**
   * Switches to Home first, which runs the selection listener, then opens messaging on Home's
   * stack only for a signed-in user with a messaging token and at least one channel; otherwise
   * only the tab changes.
   */
  public void gotoMessaging(@Nullable String destChannelId) {
    if (currentlySelectedButton != BBB_HOME) {
      binding.bottomButtonBar.setSelectedItemId(BBB_HOME);
    }
    final SnapAccountManager accountManager = SnapAccountManager.getInstance(NavigationActivity.this);
    if (accountManager.isSignedIn() && accountManager.getUserData() != null &&
            !Strings.isNullOrEmpty(accountManager.getUserData().getMessagingToken()) && accountManager.getUserData().getMessagingChannelCount() > 0) {

      StreamIoFragment streamIoFragment = new StreamIoFragment();
      Bundle bundle = new Bundle();
      // With no channel id the bundle stays empty and the messaging screen opens with no
      // destination channel.
      if (destChannelId != null) {
        bundle.putString("dest_channel", destChannelId);
      }
      navigateToNewScreen(streamIoFragment, bundle);

    }
  }

  public boolean isCurrentActiveButton(int buttonType) {
    if (typeToLocation.containsKey(buttonType)) {
      int value = typeToLocation.get(buttonType);

      if (currentlySelectedButton == value) {
        return true;
      }
    }

    return false;
  }

  /**
   * Compares identity, so only the exact NavigationFragment instance of the selected tab matches.
   */
  public boolean isCurrentNavigationFragment(NavigationFragment navigationFragment) {
    if (getNavigationFragmentForContainer(currentlySelectedButton) == navigationFragment) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isCurrentViewRootView() {
    NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
    // A stack of zero or one screen, or no stack at all, counts as the root.
    if (navigationFragment == null || navigationFragment.getBackStackCount() <= 1) {
      return true;
    }

    return false;
  }

  public boolean isFragmentTopOfCurrentContainer(Fragment fragment) {
    NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);

    if(navigationFragment.getTopFragment() == fragment) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * For a NavigationFragment its direct parent is compared; for any other fragment the grandparent
   * is compared with the selected tab's stack.
   */
  public boolean isFragmentsContainerCurrentlySelected(Fragment fragment) {
    Fragment parent = fragment.getParentFragment();

    if (!(fragment instanceof NavigationFragment)) {
      parent = parent.getParentFragment();
    }

    if (getNavigationFragmentForContainer(currentlySelectedButton) == parent) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isShowingMessaging() {
    NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);

    if (navigationFragment != null) {
      Fragment fragment = navigationFragment.getTopFragment();

      if (fragment != null && (fragment instanceof StreamIoFragment || fragment instanceof StreamIoChannelFragment)) {
        return true;
      }
    }
    return false;
  }

  public boolean isTopFragmentRotatable(Fragment fragment) {
    if (fragment != null && fragment instanceof Rotatable) {

      return true;
    } else {
      return false;
    }
  }

  /**
   * Back first goes to the selected stack. If it cannot pop, Home lets the system handle back,
   * while any other tab returns to Home's start.
   */
  @Override
  public void onBackPressed() {
    NavigationFragment navigation = getNavigationFragmentForContainer(currentlySelectedButton);

    if (navigation != null) {
      boolean handled = navigation.onBackPressed();

      if (handled == false) {
        if (isCurrentActiveButton(BBB_HOME)) {
          super.onBackPressed();
        } else {
          // Home is reset and its host refreshed before the tab switch so Home shows fresh content
          // when it appears.
          resetFrame(BBB_HOME);

          Fragment fragment = getNavigationFragmentForContainer(BBB_HOME).getTopFragment();
          if (fragment != null && fragment instanceof HomeHostFragment) {
            (((HomeHostFragment) fragment)).doAwsCalls();
            fragment.onResume();
          }

          // Passes Home's position as an item id; this selects Home only because Home's position
          // and its BBB_HOME id are both 0.
          binding.bottomButtonBar.setSelectedItemId(typeToLocation.get(BBB_HOME));
        }
      } else {
        // After a pop on Home, a host screen now on top is refreshed again.
        if (isCurrentActiveButton(BBB_HOME)) {
          Fragment fragment = getNavigationFragmentForContainer(BBB_HOME).getTopFragment();
          if (fragment != null && fragment instanceof HomeHostFragment) {
            ((HomeHostFragment) fragment).doAwsCalls();
            fragment.onResume();
          }
        }
      }
      // Uses the stack that handled back, taken before any tab switch.
      handleRotation(navigation.getTopFragment());
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Starts in portrait; handleRotation later allows rotation for Rotatable screens.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    binding = NavigationActivityBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primaryDarkTheme));

    showAppSwitcher = getIntent().getBooleanExtra(OPEN_APP_SWITCHER_ON_START, false);

    openMessaging = getIntent().getBooleanExtra(OPEN_MESSAGING, false);
    messageId = getIntent().getStringExtra(MESSAGING_CHANNEL_ID);

    // Listeners must exist before setupButtonBar installs them, and setupReceiver comes after the
    // bar is built.
    createListeners();
    setupButtonBar();
    setupReceiver();

    // Shows Home's container (type 0); Home's root screen itself is added in onPostResume.
    makeContentActive(0);

    // The switcher is forced open when the current app id equals the built-in one and that
    // built-in id is one of these two.
    if (App.getCurrentAppId().equalsIgnoreCase(App.builtInAppId()) && (App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") || App.builtInAppId().equalsIgnoreCase("FANXLIGHT"))) {
      showAppSwitcher = true;
    }

    if (showAppSwitcher) {
      shouldShowAppSwitcher(true);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // receiver is null when resetting on background is off, so nothing is unregistered then.
    if (receiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    INSTANCE = null;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent only opens messaging when OPEN_MESSAGING is present and true; other extras are
    // ignored here.
    if (intent.hasExtra(OPEN_MESSAGING) && intent.getBooleanExtra(OPEN_MESSAGING, false)) {
      gotoMessaging(intent.getStringExtra(MESSAGING_CHANNEL_ID));
    }
  }
  @Override
  protected void onPause() {
    super.onPause();

    // A pause caused by a permission dialog keeps the app switcher open; any other pause hides it.
    if (permissionRequest) {
      permissionRequest = false;
    }
    else {
      binding.appSwitcherContainer.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();

    // Type 0 is BBB_HOME. The first resume builds Home; later resumes call onResume on the current
    // top screen by hand.
    if (!isContentSetupByType(0)) {
      setupHomeContent();
    } else {
      NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);

      if (navigationFragment != null && (navigationFragment.getTopFragment()) != null) {
        navigationFragment.getTopFragment().onResume();
      }
    }

    // Runs again after onResume's call; see handlePendingFragments for why it does not replay
    // twice.
    handlePendingFragments();

    // The launch request is acted on once and then cleared so later resumes do not reopen
    // messaging.
    if (openMessaging) {
      gotoMessaging(messageId);
      openMessaging = false;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);

    if (navigationFragment != null) {
      handleRotation(navigationFragment.getTopFragment());
    }
    syncMediaButton();

    handlePendingFragments();
    INSTANCE = this;

  }

  /**
   * Clears every configured stack with a forced reset, forgets which tabs were built, returns to
   * position 0 and rebuilds only Home; other tabs rebuild on their next selection.
   */
  public void resetAll() {
    Iterator<Integer> iterator = typeToLocation.keySet().iterator();

    while (iterator.hasNext()) {
      Integer key = iterator.next();
      resetFrame(key, true);
    }
    typeSetup.clear();
    currentlySelectedButton = 0;
    // Checks the first menu item directly instead of calling setSelectedItemId, so the selection
    // listener does not run here.
    binding.bottomButtonBar.getMenu().getItem(0).setChecked(true);
    makeContentActive(0);

    typeSetup.clear();
    setupHomeContent();
  }

  /**
   * Posted to the main looper so it can be called from any thread; the menu is emptied before
   * setupButtonBar adds items again.
   */
  public void resetNavigationBar() {
    Handler mainHandler = new Handler(Looper.getMainLooper());

    mainHandler.post(() -> {
      binding.bottomButtonBar.getMenu().clear();
      setupButtonBar();
    });
  }

  /**
   * Expects rewards to be in the bar, because unboxing its missing position throws. The stack is
   * reset, one more entry is popped at once, then a fresh rewards root is added.
   */
  public void resetRewards() {
    NavigationFragment navigationFragment = getNavigationFragmentForContainer(typeToLocation.get(BBB_REWARDS));
    navigationFragment.resetToStart();
    navigationFragment.getChildFragmentManager().popBackStackImmediate();
    setupRewardsContent();
  }

  public void setDoingPermissionRequest() {
    permissionRequest = true;
  }

  /**
   * Sets the toolbar title only when an action bar exists; otherwise the call does nothing.
   */
  @Override
  public void setTitle(CharSequence title) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
  }

  /**
   * Builds the bar: Home first, then up to three configured items in ascending order that map to a
   * type and are not skipped, then More. Each gets the next position, e.g. with news, schedule,
   * teams and video allowed, Home=0, news=1, schedule=2, teams=3, video is cut and More=4.
   */
  public void setupButtonBar() {
    School school = App.dataService().fetchSchool();
    RealmList<com.ixmerex.fan.model.realm.MenuItem> items = null;
    if (school != null) {
      items = school.getBottomButtonBarItems();
    }

    // With no school or no items the bar, the maps and the stacks are left unset.
    if (binding.bottomButtonBar != null && items != null) {

      // Sorts the school's item list itself by its order value.
      Collections.sort(items, new Comparator<com.ixmerex.fan.model.realm.MenuItem>() {
        @Override
        public int compare(com.ixmerex.fan.model.realm.MenuItem lhs, com.ixmerex.fan.model.realm.MenuItem rhs) {
          return lhs.getOrder().compareTo(rhs.getOrder());
        }
      });

      // Keys are BBB_* button types and values are the tab's position, 0 to 4, which picks both
      // the content container and the NavigationFragment. Only five slots exist, so configured
      // items beyond them are left out.
      typeToLocation = new HashMap<>();
      typeSetup = new HashMap<>();

      int count = 0;

      //Insert home before the rest of the items
      {
        // Home always has id BBB_HOME and position 0, which other methods rely on.
        MenuItem menuItem = binding.bottomButtonBar.getMenu().add(Menu.NONE, BBB_HOME, Menu.NONE, R.string.app_name_home);
        typeToLocation.put(BBB_HOME, count);
        typeSetup.put(BBB_HOME, false);
        menuItem.setIcon(R.drawable.homehost_home_bottom_button_icon_24dp);
      }

      for (com.ixmerex.fan.model.realm.MenuItem item : items) {
        int id = bottomButtonBarKeyToBBBValues(item.getKey());
        if(id == BBB_BAD_CONFIG)
          continue;
        // Skipped items take no position, so later items move up.
        if (skipItem(item)) {
          continue;
        }
        // Position 4 is kept for More.
        if (count >= 3) {
          break;
        }

        // count is raised before use, so configured items take positions 1 to 3, and the position
        // is also the menu order.
        count++;
        MenuItem menuItem = binding.bottomButtonBar.getMenu().add(Menu.NONE, id, count, item.getTitle());

        typeToLocation.put(id, count);
        typeSetup.put(id, false);

        switch (id) {
          case BBB_NEWS:
            menuItem.setIcon(R.drawable.homehost_news_bottom_button_icon_24dp);
            break;
          case BBB_TICKETS:
            menuItem.setIcon(R.drawable.homehost_tickets_bottom_button_icon_24dp);
            break;
          case BBB_REWARDS:
            menuItem.setIcon(R.drawable.homehost_rewards_bottom_button_icon_24dp);
            break;
          case BBB_SCHEDULE:
            menuItem.setIcon(R.drawable.homehost_calendar_bottom_button_icon_24dp);
            break;
          case BBB_TEAMS:
            menuItem.setIcon(R.drawable.homehost_team_bottom_button_icon_24dp);
            break;
          case BBB_VIDEOS:
            menuItem.setIcon(R.drawable.homehost_videos_bottom_button_icon_24dp);
            break;
          case BBB_BRACKET:
            menuItem.setIcon(R.drawable.homehost_bracket_bottom_button_icon_24dp);
            break;
          case BBB_CONCESSIONS:
            menuItem.setIcon(R.drawable.homehost_concession_bottom_button_icon_24);
            break;
          case BBB_MERCHANDISE:
            menuItem.setIcon(R.drawable.homehost_merchandise_bottom_button_icon_24);
            break;
          case BBB_GAMEDAY_OFFERS:
            menuItem.setIcon(R.drawable.homehost_gameday_offers_bottom_button_icon_24);
            break;
        }
      }
      // More takes the next position, which is lower than 4 when fewer than three items were
      // added, e.g. only news gives news=1 and More=2.
      count++;

      {
        MenuItem menuItem = binding.bottomButtonBar.getMenu().add(Menu.NONE, BBB_MORE, count, R.string.title_more);
        typeToLocation.put(BBB_MORE, count);
        typeSetup.put(BBB_MORE, false);
        menuItem.setIcon(R.drawable.homehost_more_bottom_button_icon_24dp);
      }

      // Checked items use the dark primary color and unchecked ones a grey.
      int states[][] = {
              {android.R.attr.state_checked},
              {-android.R.attr.state_checked}
      };

      int colors[] = {
              getResources().getColor(R.color.colorPrimaryDarkBlack, null), Color.parseColor("#878787"),
      };

      ColorStateList colorStateList = new ColorStateList(states, colors);

      binding.bottomButtonBar.setItemTextColor(colorStateList);
      binding.bottomButtonBar.setItemIconTintList(colorStateList);

      // On the first call no listener is attached yet, so this only marks Home as checked without
      // building content.
      binding.bottomButtonBar.setSelectedItemId(BBB_HOME);

      // The stacks are created once; later rebuilds keep the existing stacks and their screens.
      if (!navFragmentsSetup) {
        setupNavigationFragments();
      }

      binding.bottomButtonBar.setOnItemSelectedListener(navigationItemSelectedListener);
      binding.bottomButtonBar.setOnItemReselectedListener(onNavigationItemReselectedListener);
    }
  }

  /**
   * The switcher fragment is created lazily on first use and then reused. Showing it hides the
   * bottom bar, and hiding it brings the bar back.
   */
  public void shouldShowAppSwitcher(boolean showHide) {
    if (appSwitcherFragment == null) {
      appSwitcherFragment = new SnapMobileAppSwitcherFragment();
      getSupportFragmentManager().beginTransaction().replace(R.id.appSwitcherContainer, appSwitcherFragment).commit();
    }

    if (showHide) {

      // When the switcher was opened at start there is nothing to return to, so its back button is
      // hidden.
      if (showAppSwitcher) {
        appSwitcherFragment.showBackButton(false);
      } else {
        appSwitcherFragment.showBackButton(true);
      }

      binding.appSwitcherContainer.setVisibility(View.VISIBLE);
      appSwitcherFragment.refreshData();

      shouldShowBottomButtonBar(false);
    } else {
      binding.appSwitcherContainer.setVisibility(View.GONE);
      shouldShowBottomButtonBar(true);
    }
    // Cleared after any call so later openings show the back button.
    showAppSwitcher = false;
  }

  /**
   * Only switches between VISIBLE and GONE; a bar in any other visibility state is left as it is.
   */
  public void shouldShowBottomButtonBar(boolean showHide) {

    if (showHide && binding.bottomButtonBar.getVisibility() == View.GONE) {
      binding.bottomButtonBar.setVisibility(View.VISIBLE);
    } else if (showHide == false && binding.bottomButtonBar.getVisibility() == View.VISIBLE) {
      binding.bottomButtonBar.setVisibility(View.GONE);
    }
  }

  /**
   * Refreshes the media button on the toolbars of the top screen and the screen below it in the
   * selected stack.
   */
  public void syncMediaButton() {
    try {
      NavigationFragment navigationFragment = getNavigationFragmentForContainer(currentlySelectedButton);
      if (navigationFragment != null) {  // try/catch to prevent failure
        Fragment topFrag = navigationFragment.getTopFragment();
        if (topFrag != null) {
          FanxToolbar fanxToolbar = topFrag.getView().findViewById(R.id.toolbar);

          if (fanxToolbar != null) {
            fanxToolbar.setMediaPlayerButtonState();
          }
        }

        // The screen just below the top is kept in sync too, so it is already correct when the top
        // screen is removed.
        Fragment altTopFrag = navigationFragment.getOneFromTopFragment();
        if (altTopFrag != null) {
          FanxToolbar fanxToolbar = altTopFrag.getView().findViewById(R.id.toolbar);

          if (fanxToolbar != null) {
            fanxToolbar.setMediaPlayerButtonState();
          }
        }
      }
    } catch (Exception e) {
      // Any failure, such as a screen without a view yet, is logged and the media button is left
      // as it was.
      Logger.logException(e);
    }
  }
}
