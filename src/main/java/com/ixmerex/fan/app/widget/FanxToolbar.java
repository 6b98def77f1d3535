package com.ixmerex.fan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.MediaPlayerService;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.google.common.base.Strings;

/**
 * The app's toolbar. Besides the title it carries a media player button, shown while audio is
 * playing, that returns to the player, and a message center button with the unread count.
 */
public class FanxToolbar extends Toolbar {
    private final ImageView mediaPlayer;
    private final ImageView messageCenter;
    private final TextView messageCount;

    public FanxToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.fanx_toolbar_buttons, this);
        mediaPlayer = findViewById(R.id.media_player);
        messageCenter = findViewById(R.id.message_center);
        messageCount = findViewById(R.id.message_count);
    }

    /**
     * Wires the buttons; the screen's context must be the NavigationActivity.
     */
    public void init() {
        mediaPlayer.setOnClickListener(v -> AudioPlayer.OpenAudioPlayer(getContext(), AudioPlayer.getAudioResource()));
        messageCenter.setOnClickListener(v -> ((NavigationActivity) getContext()).gotoMessaging(null));
    }

    public void setMediaPlayerButtonState() {
        boolean playing = MediaPlayerService.isRunning() && AudioPlayer.getAudioResource() != null;
        mediaPlayer.setVisibility(playing ? VISIBLE : GONE);
    }

    /**
     * Shows the message center to a signed-in user who has chat channels, with the unread count.
     */
    public void updateUnreadMessageCount() {
        SnapSSOUser user = App.dataService().fetchSSOUserData();
        boolean messaging = SnapAccountManager.getInstance(getContext()).isSignedIn() && user != null
                && !Strings.isNullOrEmpty(user.getMessagingToken()) && user.getMessagingChannelCount() > 0;
        int unread = messaging ? user.getMessagesUnreadCountWithDefault() : 0;
        messageCenter.setVisibility(messaging ? VISIBLE : GONE);
        messageCount.setText(String.valueOf(unread));
        messageCount.setVisibility(unread > 0 ? VISIBLE : GONE);
    }

    /**
     * The sponsor shown in place of the title, present in the home screen's toolbar only.
     */
    public StaticAd getHomeScreenSponsor() {
        return findViewById(R.id.home_screen_sponsor);
    }

    public void setHomeScreenSponsorVisible(boolean visible) {
        getHomeScreenSponsor().setVisibility(visible ? VISIBLE : GONE);
    }
}
