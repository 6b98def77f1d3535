/*
 * The final delete-account screen; its done button asks the NavigationActivity host to remove this
 * screen.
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
 * The last step of deleting the rewards account: confirms it is gone; done closes the screen.
 */
public class DeleteAccountGoodbyeFragment extends Fragment {

    public static DeleteAccountGoodbyeFragment newInstance() {
        return new DeleteAccountGoodbyeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delete_account_goodbye_fragment, container, false);
        // The cast requires the host activity to be a NavigationActivity.
        view.findViewById(R.id.goodbye_done).setOnClickListener(v -> ((NavigationActivity) getActivity()).removeMe(this));
        return view;
    }
}
