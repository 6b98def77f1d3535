/*
 * Lists the chat channels the signed-in user is a member of. onCreateView hides the bottom bar,
 * sets up the toolbar, reads the SSO user and the shared ChatClient, and builds a Stream user from
 * the SSO id and name. It then calls connectUser, which connects that user and, in its callback,
 * builds and binds the channel list and opens a StreamIoChannelFragment on a tap. If the arguments
 * carry DESTINATION_CHANNEL, the callback also queries the user's channels and opens the one whose
 * id matches. The client, snapSSOUser and streamUser fields must be set before connectUser runs.
 */
package com.ixmerex.fan.app.fragment.messaging.streamio;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.FragmentStreamIoBinding;
import com.ixmerex.fan.app.fragment.BaseFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.fullstory.FS;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.client.api.models.QueryChannelsRequest;
import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.Filters;
import io.getstream.chat.android.models.User;
import io.getstream.chat.android.models.querysort.QuerySortByField;
import io.getstream.chat.android.ui.viewmodel.channels.ChannelListViewModel;
import io.getstream.chat.android.ui.viewmodel.channels.ChannelListViewModelBinding;
import io.getstream.chat.android.ui.viewmodel.channels.ChannelListViewModelFactory;
import io.getstream.result.Result;

import java.util.Collections;
import java.util.List;

public final class StreamIoFragment extends BaseFragment {
    /**
     * Argument key for the id of a channel to open straight away.
     */
    public static final String DESTINATION_CHANNEL = "dest_channel";
    private FragmentStreamIoBinding binding;
    private boolean paused = false;
    private ChatClient client;
    private SnapSSOUser snapSSOUser;
    private User streamUser;

    private void connectUser() {
        // Connects with the messaging token from the SSO user; everything below runs inside the
        // asynchronous callback.
        client.connectUser(streamUser, snapSSOUser.getMessagingToken()).enqueue(result -> {
            // A user who has left the screen meanwhile gets no list; the screen connects again
            // when it is opened again.
            if (getActivity() == null) {
                return;
            }

            // Matches channels whose members include this user; the same filter is reused for the
            // destination query.
            FilterObject filterObject = Filters.and(
                    Filters.in("members", Collections.singletonList(streamUser.getId()))
            );

            // Create a ChannelListViewModelFactory which allows us to create
            // a ChannelListViewModel, using the filter and sort from above.
            ViewModelProvider.Factory factory = new ChannelListViewModelFactory.Builder()
                    .filter(filterObject)
                    .sort(ChannelListViewModel.DEFAULT_SORT)
                    .build();

            // Scoped to this fragment, so the list ViewModel is shared across calls for the same
            // fragment.
            ChannelListViewModel listViewModel = new ViewModelProvider(this, factory)
                    .get(ChannelListViewModel.class);

            // Bind the channel list view to the ViewModel.
            ChannelListViewModelBinding.bind(listViewModel, binding.channelListView, this);

            // Open the tapped channel.
            binding.channelListView.setChannelItemClickListener(channel -> {
                Fragment channelFragment = StreamIoChannelFragment.newInstance(channel);
                ((NavigationActivity) getActivity()).navigateToNewScreen(channelFragment, null);
            });

            // Only arguments that hold this key trigger the extra query.
            if (getArguments() != null && getArguments().containsKey(DESTINATION_CHANNEL)) {
                String channelId = getArguments().getString(DESTINATION_CHANNEL);

                if (channelId != null) {
                    // First page of up to 10 channels, newest last message first, with no messages
                    // loaded. For example, a destination channel that is the 11th most recently
                    // active is not among the results, so nothing opens.
                    int page = 0;
                    int defaultPageSize = 10;
                    int messageLimit = 0;

                    QueryChannelsRequest request = new QueryChannelsRequest(filterObject, page, defaultPageSize,
                            QuerySortByField.descByName("last_message_at"), messageLimit, 1);

                    // Watching subscribes the client to events on the returned channels, and
                    // withState asks for their state along with them.
                    request.setWatch(true);
                    request.withState();

                    client.queryChannels(request).enqueue(queryChannelResult -> {
                        // The activity check skips navigation if the screen was left while the
                        // query ran.
                        if (queryChannelResult.isSuccess() && getActivity() != null) {
                            List<Channel> r = queryChannelResult.getOrNull();
                            if (r != null) {
                                // The loop does not stop at a match, so each matching channel
                                // opens its own screen.
                                for (Channel channel : r) {
                                    // The comparison ignores case, so "Abc" matches "abc".
                                    if (channel.getId().equalsIgnoreCase(channelId)) {
                                        Fragment channelFragment = StreamIoChannelFragment.newInstance(channel);
                                        ((NavigationActivity) getActivity()).navigateToNewScreen(channelFragment, null);
                                    }
                                }
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Installs the shared toolbar as the activity's action bar.
     */
    private void setupToolbar() {
        binding.toolbar.mytoolbar.init();
        binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);

        // Unless bottom-bar button 2 is the active one, the toolbar gets a white back arrow that
        // triggers the activity's back press.
        if (!((NavigationActivity) getActivity()).isCurrentActiveButton(2)) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            Drawable backButton = FS.Resources_getDrawable(getActivity(), R.drawable.icon_back_arrow);
            backButton.setTint(getResources().getColor(R.color.white, null));
            binding.toolbar.mytoolbar.setNavigationIcon(backButton);
            binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.eight_dp));
            binding.toolbar.mytoolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Hide the bottom button bar of the navigation activity.
        if(NavigationActivity.INSTANCE != null) {
            // The static instance can be null, so the check avoids a NullPointerException.
            NavigationActivity.INSTANCE.shouldShowBottomButtonBar(false);
        }
        binding = FragmentStreamIoBinding.inflate(inflater);
        setupToolbar();
        // The SSO user must be available, because its id, name and messaging token are used
        // without null checks.
        snapSSOUser = App.dataService().fetchSSOUserData();
        client = MainApplication.getInstance().getStreamChatClient();

        streamUser = new User.Builder()
                .withId(snapSSOUser.getId())
                .withName(snapSSOUser.getFullName())
                .build();

        // Connect the user and then load their channels
        connectUser();

        // Return the View for this fragment
        return binding.getRoot();
    }

    @Override
    protected boolean usesViewBinding() {
        // Tells BaseFragment that this screen inflates its own layout through view binding.
        return true;
    }

    @Override
    protected void onPageSetup() {

    }
}
