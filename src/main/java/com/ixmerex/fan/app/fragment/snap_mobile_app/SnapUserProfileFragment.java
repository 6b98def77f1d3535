/*
 * Supplies DrawerActivity with this screen's layout and title resource. In onViewCreated it fills
 * the name and email from the user that SnapAccountManager holds, and wires sign-out to
 * deleteAndSignOut. When no user is stored, the name and email views keep their layout text, but
 * sign-out is still wired.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.activity.DrawerActivity;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;

/**
 * The signed-in single sign-on user: name and email, and signing out, which deletes the user's
 * schools and returns to the onboarding.
 */
public class SnapUserProfileFragment extends DrawerActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_snap_user_profile;
    }

    @Override
    protected int title() {
        return R.string.title_profile;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base setup runs before this screen's views are filled in.
        super.onViewCreated(view, savedInstanceState);
        // One manager instance serves both the user lookup and the sign-out listener.
        SnapAccountManager accountManager = SnapAccountManager.getInstance(getActivity());
        SnapSSOUser user = accountManager.getUserData();
        // A missing user leaves the fields as the layout defines them.
        if (user != null) {
            ((TextView) view.findViewById(R.id.name)).setText(user.getFullName());
            ((TextView) view.findViewById(R.id.email)).setText(user.getEmail());
        }
        view.findViewById(R.id.sign_out).setOnClickListener(v -> accountManager.deleteAndSignOut(getActivity()));
    }
}
