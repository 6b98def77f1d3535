/*
 * Plays the school's trivia quiz through the UI and checks that its submission reaches the
 * backend. It also checks that a submission is queued while the backend is down and resent on the
 * next Home refresh. A direct EndpointService test checks that refused submissions report one
 * failure each under the trivia call name. Queued answers are read through
 * App.dataService().fetchUnsentTriviaSubmissions(), which is empty once everything has been sent.
 */
package com.ixmerex.fan.app.activity.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.fragment.content.PlacesFragment;
import com.ixmerex.fan.app.fragment.trivia.TriviaResultsFragment;
import com.ixmerex.fan.app.fragment.trivia.TriviaWelcomeFragment;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfo;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;
import com.ixmerex.fan.stub.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Trivia, opened as the school links it: a place in the More tab's Tickets list leads to the school's quiz. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TriviaFlowTest {
    @Rule
    public final AppHost host = new AppHost();

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void openApp() {
        host.launchReturning();
    }

    private boolean shows(Class<?> screen) {
        return AppHost.visibleFragments(host.activity()).stream().anyMatch(screen::isInstance);
    }

    /** From the More tab to the quiz's results, answering 1871, Archie and 7 (two of three right). */
    private void playTheQuiz() {
        host.tab("More");
        host.tap("Tickets");
        host.tap("Owls History Quiz");
        assertTrue(host.screen(), shows(TriviaWelcomeFragment.class));
        assertNotNull(host.screen(), host.viewWithText("How well do you know the Owls?"));
        // not a member: the quiz can be played without earning points
        host.tap(host.activity().getString(R.string.trivia_welcome_rewards_not_required_start_later));
        assertNotNull(host.screen(), host.viewWithText("When was Northfield State founded?"));
        host.tap("1871");
        host.tap("Archie");
        host.tap("7");
        assertTrue(host.screen(), shows(TriviaResultsFragment.class));
        // The results text is built from the same format resource filled with 2 and 3, so it
        // matches the app's own wording for two right out of three.
        assertNotNull(host.screen(), host.viewWithText(host.activity().getString(R.string.trivia_results_correct_conditional, 2, 3)));
    }

    @Test
    public void aFanPlaysTheQuizAndTheAnswersReachTheBackend() {
        openApp();
        playTheQuiz();
        List<JsonObject> entries = host.backend().triviaEntries();
        // Exactly one entry arrived, and its correct count of 2 matches what the results screen
        // showed.
        assertEquals(1, entries.size());
        assertEquals("trivia-1", entries.get(0).get("triviaGameId").getAsString());
        assertEquals(2, entries.get(0).get("correct").getAsInt());
        // An empty unsent queue shows the submission went out at once instead of being kept.
        assertTrue(App.dataService().fetchUnsentTriviaSubmissions().isEmpty());

        host.tap(host.activity().getString(R.string.done));
        // Done leaves the quiz: the places list shows and no trivia host fragment remains.
        assertTrue(host.screen(), shows(PlacesFragment.class) && !shows(TriviaHostFragment.class));
    }

    /**
     * A submission that carries only the game ID; every other field stays at its default.
     */
    private static TriviaSubmissionInfo answersTo(String game) {
        TriviaSubmissionInfo info = new TriviaSubmissionInfo();
        info.setTriviaGameId(game);
        return info;
    }

    @Test
    public void aRefusedSubmissionFailsOnceAsATriviaSubmission() {
        openApp();
        List<String> answered = new ArrayList<>();
        AwsCallback record = new AwsCallback() {
            @Override
            public void onSuccess(AwsResponse response) {
                answered.add("success");
            }

            @Override
            public void onFailure(String callName, String message) {
                answered.add(callName);
            }
        };
        // The endpoint is called directly, without the quiz screens, so each callback can be
        // recorded.
        EndpointService endpoint = new EndpointService(host.activity());
        // answers for rewards without a signed-in member (401), then answers to a game the school has not (404)
        endpoint.submitTrivia(answersTo("trivia-1"), true, record);
        endpoint.submitTrivia(answersTo("no-such-game"), false, record);
        // Waits for both callbacks, then idles one more second so that a late duplicate callback
        // would still land in the list before the check.
        AppHost.idleUntil(() -> answered.size() >= 2);
        AppHost.idleFor(1000);
        // Both calls fail under REWARDS_SUBMIT_TRIVIA, once each, and no success entry appears.
        assertEquals(List.of(EndpointService.REWARDS_SUBMIT_TRIVIA, EndpointService.REWARDS_SUBMIT_TRIVIA), answered);
    }

    @Test
    public void answersThatFailToSendAreKeptAndSentOnTheNextHomeRefresh() throws IOException {
        openApp();
        // Stopping the backend first makes the quiz's submission fail, so it stays in the unsent
        // queue.
        host.stopBackend();
        playTheQuiz();
        assertEquals(1, App.dataService().fetchUnsentTriviaSubmissions().size());

        // A new server on the default port, which the app's requests then reach. finally stops it
        // so the port is free for later tests.
        BackendServer backend = new BackendServer(BackendServer.DEFAULT_PORT).start();
        try {
            // Opening Home triggers the refresh that resends the queue. The wait ends only when
            // the backend has the entry and the queue is empty.
            host.tab("Home");
            AppHost.idleUntil(() -> !backend.triviaEntries().isEmpty() && App.dataService().fetchUnsentTriviaSubmissions().isEmpty());
            assertEquals("trivia-1", backend.triviaEntries().get(0).get("triviaGameId").getAsString());
        } finally {
            backend.stop();
        }
    }
}
