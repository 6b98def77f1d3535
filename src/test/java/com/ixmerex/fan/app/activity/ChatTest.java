/*
 * Exercises Stream chat for a signed-in user under Robolectric: signIn builds the session and chat
 * client, then each test launches the app and works from the message_center view. The main path
 * runs from that view to the channel list fragment, into a channel, through the message composer
 * and into a thread, checking both the screen and the chat client's channel state. Two more tests
 * cover backing out before the chat connection answers, and an account whose sign-in leaves no
 * connected chat user.
 */
package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.fragment.messaging.streamio.StreamIoChannelFragment;
import com.ixmerex.fan.app.fragment.messaging.streamio.StreamIoFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.service.aws.AwsCallManager;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.ui.feature.messages.composer.MessageComposerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Chat for a user signed in with single sign-on: the channel list, a channel, a message and a thread reply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ChatTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** What the sign-in screen leaves behind: the session, the user's info from the backend and the chat client. */
    private void signIn(String email) {
        SnapAccountManager sso = AppHost.signOn(email, "Password1");
        // A one-element array lets the anonymous callback set a flag that the idle loop reads,
        // since a local boolean could not be assigned from inside it.
        boolean[] done = {false};
        AwsCallManager calls = new AwsCallManager(RuntimeEnvironment.getApplication());
        // Queues the single named call; doCalls runs it and reports back through the callback.
        calls.addCall("sso user info");
        calls.doCalls(new AwsCallManager.CallManagerCallback() {
            @Override
            public void onSuccess() {
                // The user data is stored on the account before initStreamClient runs, so the
                // client is set up only after the account holds the backend's user info.
                sso.setUserData(App.dataService().fetchSSOUserData());
                MainApplication.getInstance().initStreamClient();
                done[0] = true;
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed call fails the test.
                throw new AssertionError(errorMessage);
            }

            @Override
            public void onUpdate(String message) {
            }
        });
        // Blocks until onSuccess has run, then marks onboarding done before any test launches the
        // app.
        AppHost.idleUntil(() -> done[0]);
        AppHost.onboardingDone();
    }

    private void send(String text) {
        // The composer's first child is used as the text input and its second as the send button,
        // so these casts depend on the chat UI's child order.
        MessageComposerView composer = host.activity().findViewById(R.id.message_composer_view);
        EditText input = (EditText) composer.getChildAt(0);
        input.setText(text);
        host.tap((ImageButton) composer.getChildAt(1));
    }

    @Test
    public void aSignedInUserOpensTheirChannelSendsAMessageAndRepliesInItsThread() {
        signIn("leader@example.com");
        Activity shown = host.launch();
        View center = shown.findViewById(R.id.message_center);
        assertTrue(host.screen(), center.isShown());
        host.tap(center);
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().anyMatch(f -> f instanceof StreamIoFragment));
        // The client must be connected as the signed-in account's chat user.
        assertEquals("sso-user-1", ChatClient.instance().getCurrentUser().getId());

        host.tap("General");
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().anyMatch(f -> f instanceof StreamIoChannelFragment));
        send("Go Owls!");
        // Sent messages render as the sender's name, a colon and the text.
        assertNotNull(host.screen(), host.viewWithText("Alex Rivera: Go Owls!"));

        // Tapping the message opens its thread, so the next send is a reply.
        host.tap("Alex Rivera: Go Owls!");
        send("See you at the arena");
        // Reads the client's local channel state. The first message has no parent, and the
        // second's parentId is the first's id, so there is one top-level message and one reply.
        List<Message> messages = ChatClient.instance().getChannel("messaging:general").getMessages();
        assertEquals(2, messages.size());
        assertNull(messages.get(0).getParentId());
        assertEquals(messages.get(0).getId(), messages.get(1).getParentId());
        assertNotNull(host.screen(), host.viewWithText("Alex Rivera: See you at the arena"));
    }

    @Test
    public void leavingTheChannelListBeforeTheChatServiceAnswersCrashesNothing() {
        signIn("leader@example.com");
        Activity shown = host.launch();
        // performClick instead of host.tap, so the looper is not settled and the connection can
        // still be pending.
        shown.findViewById(R.id.message_center).performClick();
        // the list opens, and the user goes back before the connect has answered
        for (int task = 0; task < 1000 && AppHost.visibleFragments(shown).stream().noneMatch(f -> f instanceof StreamIoFragment); task++) {
            // Runs one main-looper task at a time until the channel list appears. The cap of 1000
            // tasks stops the loop if it never does, and later tasks such as the connect answer
            // stay queued.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Back is pressed while those tasks are still pending. settle then runs them after the
        // fragment is gone, which is where a crash would surface.
        shown.onBackPressed();
        host.settle();
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().noneMatch(f -> f instanceof StreamIoFragment));
    }

    @Test
    public void aUserWithoutAChatTokenIsNotConnected() {
        signIn("guardian@example.com");
        Activity shown = host.launch();
        // This account's sign-in leaves the message center hidden.
        assertFalse(host.screen(), shown.findViewById(R.id.message_center).isShown());
        // a chat notification opened: the app comes up asking for messaging
        host.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("open_messaging", true).putExtra("messaging_chanel_id", "general"));
        // settle follows the splash through to whatever activity ends up on top.
        shown = host.settle();
        assertTrue(host.screen(), shown instanceof NavigationActivity);
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().noneMatch(f -> f instanceof StreamIoFragment));
        // This passes either when no client was created or when one exists without a connected
        // user.
        assertNull(ChatClient.instance() == null ? null : ChatClient.instance().getCurrentUser());
    }
}
