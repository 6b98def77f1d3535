/*
 * The first step of deleting an account. Continue asks the NavigationActivity host to open the
 * survey screen, passing this fragment along. Cancel asks the host to remove this screen.
 */
package com.ixmerex.fan.app.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.navigation.NavigationActivity;

/**
 * The first step of deleting the rewards account: says what deleting means; continuing opens the
 * survey, which deletes the account, cancelling goes back.
 */
public class DeleteAccountFragment extends Fragment {

    public static DeleteAccountFragment newInstance() {
        return new DeleteAccountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delete_account_fragment, container, false);
        view.findViewById(R.id.delete_account_continue).setOnClickListener(v ->
                ((NavigationActivity) getActivity()).navigateToNewScreen(DeleteAccountSurveyFragment.newInstance(this), null));
        // removeMe takes this fragment so the host knows which screen to drop.
        view.findViewById(R.id.delete_account_cancel).setOnClickListener(v -> ((NavigationActivity) getActivity()).removeMe(this));
        return view;
    }
}
