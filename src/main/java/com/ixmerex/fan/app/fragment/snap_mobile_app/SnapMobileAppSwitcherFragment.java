/*
 * Lists the schools from App.dataService().fetchSchoolsForAppSwitcher() as tappable rows and
 * switches the whole app to a tapped school. onCreateView finds the views, wires back to hide the
 * switcher and add-school to start the onboarding flagged as from the app switcher. It then
 * applies the stored back-button flag and fills the list. showBackButton and refreshData may be
 * called before the view exists; the first keeps the flag for onCreateView and the second simply
 * returns. switchTo swaps the current app id through SwapAppIdUtils while a progress bar shows. On
 * failure it restores the previous id; on success it rebuilds navigation. The host must be a
 * NavigationActivity.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.service.RemoteLogger;

/**
 * The app switcher, shown over the tabs: the schools the user can switch to and a button that
 * adds one through the guided onboarding. Picking a school loads its data and rebuilds the tabs.
 */
public class SnapMobileAppSwitcherFragment extends Fragment {

    private View back;
    private LinearLayout schoolList;
    private View progressBar;
    /**
     * True by default; it holds the last requested value until the back view exists.
     */
    private boolean showBack = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_snap_mobile_app_switcher, container, false);
        back = view.findViewById(R.id.back);
        schoolList = view.findViewById(R.id.school_list);
        progressBar = view.findViewById(R.id.progress_bar);

        back.setOnClickListener(v -> ((NavigationActivity) getActivity()).shouldShowAppSwitcher(false));
        view.findViewById(R.id.add_school).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SnapMobileAppOnboardingActivity.class);
            intent.putExtra(SnapMobileAppOnboardingActivity.FROM_APP_SWITCHER, true);
            startActivity(intent);
        });

        // Applies a value that showBackButton may have stored before the view existed.
        showBackButton(showBack);
        // Fills the list now; calls made before the view existed returned early.
        refreshData();
        return view;
    }

    /**
     * Without the back button the user has to pick a school. May be called before the view exists.
     */
    public void showBackButton(boolean show) {
        showBack = show;
        if (back != null) {
            back.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lists the stored schools again. May be called before the view exists.
     */
    public void refreshData() {
        // schoolList is null before onCreateView, which fills the list with its own call.
        if (schoolList == null) {
            return;
        }
        // Cleared first, so repeated refreshes don't duplicate rows.
        schoolList.removeAllViews();
        for (School school : App.dataService().fetchSchoolsForAppSwitcher()) {
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, schoolList, false);
            // The id is copied to a local so each row's listener switches to its own school.
            String schoolId = school.getSchoolId();
            row.setText(school.getName());
            row.setOnClickListener(v -> switchTo(schoolId));
            schoolList.addView(row);
        }
    }

    private void switchTo(String schoolId) {
        RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.school_switcher_tap);
        NavigationActivity activity = (NavigationActivity) getActivity();
        // Tapping the current school only closes the switcher; no swap or progress bar.
        if (schoolId.equals(App.getCurrentAppId())) {
            activity.shouldShowAppSwitcher(false);
            return;
        }

        // Taken before the swap so onFailure can restore it.
        String previousAppId = App.getCurrentAppId();
        progressBar.setVisibility(View.VISIBLE);
        SwapAppIdUtils swapAppIdUtils = new SwapAppIdUtils(activity);
        swapAppIdUtils.setHighLevelCallback(new SwapAppIdUtils.SwapAppIdCallback() {
            @Override
            public void onFailure() {
                // Puts the previous school back as current, so the app keeps showing the school it
                // had before the tap.
                App.setCurrentAppId(previousAppId);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.school_load_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                // The bar is rebuilt for the new school on the main looper; the tabs after it.
                activity.resetNavigationBar();
                new Handler(Looper.getMainLooper()).post(() -> {
                    activity.resetAll();
                    activity.shouldShowAppSwitcher(false);
                });
            }
        });
        // Started only after the callback is set, so the result always has a receiver.
        swapAppIdUtils.doSwap(schoolId);
    }
}
