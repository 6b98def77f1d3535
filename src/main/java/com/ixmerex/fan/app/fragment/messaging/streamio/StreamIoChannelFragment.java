/*
 * Shows one chat channel with the Stream Chat UI views. The channel id comes from the arguments,
 * and one factory builds header, message list and composer ViewModels scoped to this fragment.
 * Observers keep the header and composer in step with thread mode, editing and leaving the screen.
 * Both the header back button and the system back press are routed through the message list
 * ViewModel's BackButtonPressed event, and when its state becomes NavigateUp the fragment asks the
 * hosting NavigationActivity to remove it.
 */
package com.ixmerex.fan.app.fragment.messaging.streamio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmerex.fan.app.databinding.FragmentStreamIoChannelBinding;
import com.ixmerex.fan.app.fragment.BaseFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.ui.common.state.messages.Edit;
import io.getstream.chat.android.ui.common.state.messages.MessageMode;
import io.getstream.chat.android.ui.feature.messages.header.MessageListHeaderView;
import io.getstream.chat.android.ui.viewmodel.messages.MessageComposerViewModel;
import io.getstream.chat.android.ui.viewmodel.messages.MessageComposerViewModelBinding;
import io.getstream.chat.android.ui.viewmodel.messages.MessageListHeaderViewModel;
import io.getstream.chat.android.ui.viewmodel.messages.MessageListHeaderViewModelBinding;
import io.getstream.chat.android.ui.viewmodel.messages.MessageListViewModel;
import io.getstream.chat.android.ui.viewmodel.messages.MessageListViewModelBinding;
import io.getstream.chat.android.ui.viewmodel.messages.MessageListViewModelFactory;

public class StreamIoChannelFragment extends BaseFragment {
    /**
     * Argument key holding the channel cid.
     */
    private static final String CID_KEY = "key:cid";

    /**
     * Only the cid is stored, not the Channel itself; the ViewModels load the channel by that id.
     */
    public static Fragment newInstance(final Channel channel) {
        final Fragment fragment = new StreamIoChannelFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(CID_KEY, channel.getCid());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding stays local, since nothing outside this method uses it.
        FragmentStreamIoChannelBinding binding = FragmentStreamIoChannelBinding.inflate(getLayoutInflater());

        // The arguments must exist, or this call throws a NullPointerException, so the fragment
        // has to be created through newInstance.
        String cid = getArguments().getString(CID_KEY);
        if (cid == null) {
            throw new IllegalStateException("Specifying a channel id is required when starting ChannelActivity");
        }

        /*
        One factory creates the header, message list and composer ViewModels
        for the given channel id.
         */
        ViewModelProvider.Factory factory = new MessageListViewModelFactory.Builder(getActivity())
                .cid(cid)
                .build();
        // Scoping the provider to this fragment lets the three ViewModels outlive a configuration
        // change of the view.
        ViewModelProvider provider = new ViewModelProvider(this, factory);

        MessageListHeaderViewModel headerViewModel = provider.get(MessageListHeaderViewModel.class);
        MessageListViewModel messageListViewModel = provider.get(MessageListViewModel.class);
        MessageComposerViewModel messageComposerViewModel = provider.get(MessageComposerViewModel.class);

        /*
        Bind each ViewModel to its view in the layout, then connect the views
        with each other below.
         */
        MessageListHeaderViewModelBinding.bind(headerViewModel, binding.messageListHeaderView, this);
        MessageListViewModelBinding.bind(messageListViewModel, binding.messageListView, this);
        MessageComposerViewModelBinding.bind(messageComposerViewModel, binding.messageComposerView, this);

        // Keep the header and the composer in step with the thread mode of the message list.
        messageListViewModel.getMode().observe(getViewLifecycleOwner(), mode -> {
            // When a thread opens, the header shows its parent message and the composer sends
            // replies into that thread.
            if (mode instanceof MessageMode.MessageThread) {
                Message parentMessage = ((MessageMode.MessageThread) mode).getParentMessage();
                headerViewModel.setActiveThread(parentMessage);
                messageComposerViewModel.setMessageMode(new MessageMode.MessageThread(parentMessage));
            } else if (mode instanceof MessageMode.Normal) {
                // Returning to normal mode clears the thread in both the header and the composer.
                headerViewModel.resetThread();
                messageComposerViewModel.leaveThread();
            }
        });

        // Let us know when the user selects a message to edit.
        binding.messageListView.setMessageEditHandler(message ->
                messageComposerViewModel.performMessageAction(new Edit(message)));

        // Remove this screen when the message list asks to navigate up.
        messageListViewModel.getState().observe(getViewLifecycleOwner(), state -> {
            // NavigateUp is the state that follows a back event the list ViewModel does not handle
            // itself.
            if (state instanceof MessageListViewModel.State.NavigateUp) {
                ((NavigationActivity) getActivity()).removeMe(this);
            }
        });

        // A single handler is shared by the header button and the system back press, so both
        // follow the same path.
        MessageListHeaderView.OnClickListener backHandler = () ->
                messageListViewModel.onEvent(MessageListViewModel.Event.BackButtonPressed.INSTANCE);
        binding.messageListHeaderView.setBackButtonClickListener(backHandler);

        // Tied to the view lifecycle, so the callback goes away with the view; being enabled, it
        // takes every back press while the view exists.
        getActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        backHandler.onClick();
                    }
                });

        return binding.getRoot();
    }

    @Override
    protected boolean usesViewBinding() {
        // Tells BaseFragment that this screen inflates its own layout through view binding.
        return true;
    }

    /**
     * Nothing extra to set up for this page.
     */
    @Override
    protected void onPageSetup() {

    }
}
