/*
 * Walks the content screens reached from home cards, bottom tabs, the More list and tapped items.
 * Each step checks which fragment class is on top and which seed items it shows. open taps a text
 * and asserts both, top picks the last visible fragment of a class, and assertBrowsing reads the
 * URL argument of the top InternalWebView. Most steps then go back, so the next tap starts from
 * the same screen. Two tests drive the app directly: one through navigateToNewScreen and
 * ViewType.TEAMS.launchActivity to see a team screen open once, and one writes a Firestore news
 * document and counts the store's listener registrations to see a team's news follow the feed only
 * while open.
 */
package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonParser;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.activity.video.VideoPlayerFragment;
import com.ixmerex.fan.app.fragment.content.DetailGuideFragment;
import com.ixmerex.fan.app.fragment.content.DetailGuidesFragment;
import com.ixmerex.fan.app.fragment.content.NewsFragment;
import com.ixmerex.fan.app.fragment.content.OnDemandVideosFragment;
import com.ixmerex.fan.app.fragment.content.PlaceFragment;
import com.ixmerex.fan.app.fragment.content.PlacesFragment;
import com.ixmerex.fan.app.fragment.content.TeamsFragment;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.model.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import cue.LightShowActivity;

/** The content screens that tabs, home cards and More rows open in ContentActivity, with the seed data's items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ContentScreensTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Launches the app and returns the activity it settles on, cast to NavigationActivity by one
     * test.
     */
    private Activity start() {
        return host.launchReturning();
    }

    /** Taps the text and checks that the screen on top is of that class and shows the items. */
    private Activity open(String text, Class<? extends Fragment> screen, String... items) {
        // tap returns the activity shown after the tap, and the fragments are read from it.
        Activity shown = host.tap(text);
        List<Fragment> fragments = AppHost.visibleFragments(shown);
        assertTrue(host.screen(), fragments.stream().anyMatch(screen::isInstance));
        // A missing item fails with its own text followed by the screen dump.
        for (String item : items) assertNotNull(item + "\n" + host.screen(), host.viewWithText(item));
        return shown;
    }

    /** The topmost visible screen of that class. */
    private <T extends Fragment> T top(Class<T> screen) {
        // The list is filtered in place, and its last match is taken as the topmost; with no
        // match, get throws IndexOutOfBoundsException.
        List<Fragment> fragments = AppHost.visibleFragments(host.activity());
        fragments.removeIf(f -> !screen.isInstance(f));
        return screen.cast(fragments.get(fragments.size() - 1));
    }

    private void assertBrowsing(String url) {
        // The URL is read from the fragment's arguments, not from a loaded page.
        assertEquals(host.screen(), url, top(InternalWebView.class).getArguments().getString(InternalWebView.URL));
    }

    private long count(Class<? extends Fragment> screen) {
        // Counts the visible fragments of a class, used to catch a screen opened twice.
        return AppHost.visibleFragments(host.activity()).stream().filter(screen::isInstance).count();
    }

    @Test
    public void eachHomeCardOpensItsScreenWithTheSeedItems() {
        // at Owl Arena, where the school's light show plays
        Location here = new Location("test");
        here.setLatitude(41.1021);
        here.setLongitude(-81.5012);
        // The location is set before launch, so home is built with it.
        App.setCurrentLocation(here);
        start();
        // Each card is opened from home and closed with back, so every open starts from the same
        // screen.
        open("Teams", TeamsFragment.class, "Fall Sports", "Men's Basketball");
        host.back();
        open("Concessions", PlacesFragment.class, "Owl's Nest Grill", "Stadium Snack Bar");
        host.back();
        open("Team Store", PlacesFragment.class, "Owls Team Store");
        host.back();
        open("Tickets", PlacesFragment.class, "Gate A");
        host.back();
        open("Gameday Guide", DetailGuidesFragment.class, "Parking & Transit");
        host.back();
        open("Owls News", NewsFragment.class, "Owls clinch the conference title", "Homecoming in pictures", "Volleyball sweeps Eastport",
                "Highlights: Owls vs. Granite City");
        host.back();
        // The venue map lists places of more than one kind: a ballpark and the team store.
        open("Venue Map", MapHostFragment.class, "Riverside Ballpark", "Owls Team Store");
        host.back();
        open("Tournament Bracket", BracketFragment.class);
        host.back();
        open("Owls TV", OnDemandVideosFragment.class, "Season Preview", "The Coaches Show");
        host.back();
        // The light show is its own activity, so the check is on the activity that the tap
        // returns.
        Activity show = host.tap("Light Show");
        assertTrue(host.screen(), show instanceof LightShowActivity);
        assertNotNull(host.screen(), host.viewWithText("Show: cue-northfield"));
    }

    @Test
    public void eachTabOpensItsScreen() {
        // The school's bottom bar is replaced in the backend's data before launch; each item has a
        // key, a title and an order, and the tabs are tapped by their titles.
        host.backend().school("school-1").getAsJsonObject("school").getAsJsonObject("attributes").add("bottomButtonBarItems", JsonParser.parseString(
                "[{\"key\": \"teamCard\", \"title\": \"Teams\", \"order\": 1}, {\"key\": \"news\", \"title\": \"News\", \"order\": 2},"
                        + " {\"key\": \"video\", \"title\": \"Videos\", \"order\": 3}]"));
        start();
        // The tabs are opened one after another without going back.
        open("Teams@2", TeamsFragment.class, "Winter & Spring Sports");
        open("News", NewsFragment.class, "Volleyball sweeps Eastport");
        open("Videos", OnDemandVideosFragment.class, "Season Preview");

        // The app is closed and launched again so that the second bar comes from a fresh launch.
        host.closeAll();
        host.backend().school("school-1").getAsJsonObject("school").getAsJsonObject("attributes").add("bottomButtonBarItems", JsonParser.parseString(
                "[{\"key\": \"tickets\", \"title\": \"Gates\", \"order\": 1}, {\"key\": \"concessions\", \"title\": \"Food\", \"order\": 2},"
                        + " {\"key\": \"merchandise\", \"title\": \"Store\", \"order\": 3}]"));
        host.launch();
        // a kind with more than one place lists them, one with one place opens it
        open("Gates", PlacesFragment.class, "Gate A", "Owls History Quiz");
        open("Food", PlacesFragment.class, "Owl's Nest Grill", "Stadium Snack Bar");
        open("Store", PlaceFragment.class, "Home Jersey", "Owls Cap");
    }

    @Test
    public void theMoreRowsOpenTheirScreens() {
        start();
        // Each row opens from the More list, and back returns to it.
        host.tap("More");
        open("News", NewsFragment.class, "Homecoming in pictures");
        host.back();
        open("Videos", OnDemandVideosFragment.class, "The Coaches Show");
        host.back();
        open("Tickets", PlacesFragment.class, "Gate A", "Owls History Quiz");
    }

    @Test
    public void aTappedItemOpensItsTarget() {
        start();
        open("Teams", TeamsFragment.class);
        // A single team opens its team page, which shows the team's name.
        open("Football", TeamHostFragment.class, "Football");
        host.back();
        // a group opens its team page with the group's teams
        open("Fall Sports", TeamHostFragment.class, "Fall");
        host.back();
        host.back();

        open("Owls News", NewsFragment.class);
        open("Volleyball sweeps Eastport", InternalWebView.class);
        // A news item opens in the app's web view at the item's URL.
        assertBrowsing("https://athletics.example/northfield/news/volleyball-sweep");
        host.back();
        host.back();

        open("Concessions", PlacesFragment.class);
        // A concession stand lists its menu items, and an item opens its own URL.
        open("Owl's Nest Grill", PlaceFragment.class, "Hot Dog", "Nachos", "Lemonade");
        open("Hot Dog", InternalWebView.class);
        assertBrowsing("https://food.example/items/1");
        host.back();
        host.back();
        host.back();
        // a place with a deep link opens what it names: the places of its arena
        open("Tickets", PlacesFragment.class);
        open("Gate A", PlacesFragment.class, "Northfield Stadium", "Stadium Snack Bar");
        host.back();
        host.back();
        // a place that springboards to its page opens it in the browser
        open("Team Store", PlacesFragment.class);
        open("Owls Team Store", InternalWebView.class);
        assertBrowsing("https://store.example/owls");
        host.back();
        host.back();

        open("Gameday Guide", DetailGuidesFragment.class);
        open("Gameday Guide@2", DetailGuideFragment.class);
        // The guide's text is the first child of its list.
        TextView text = (TextView) ((ViewGroup) top(DetailGuideFragment.class).getView().findViewById(R.id.list)).getChildAt(0);
        assertTrue(text.getText().toString().contains("Gates open 90 minutes before kickoff. Clear bags only. Bag policy"));
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // Lets the link open its web view before the URL is read.
        host.settle();
        assertBrowsing("https://athletics.example/northfield/bag-policy");
        host.back();
        host.back();
        host.back();

        open("Owls TV", OnDemandVideosFragment.class);
        // The two videos open different screens: YouTubeFragment and the app's
        // VideoPlayerFragment.
        open("Season Preview", YouTubeFragment.class);
        host.back();
        open("The Coaches Show", VideoPlayerFragment.class);
    }

    @Test
    public void aTeamOpensOnce() {
        NavigationActivity shown = (NavigationActivity) start();
        AppContext team = new AppContext(ViewType.TEAM);
        team.setId("team-fb");
        // as a notification opens a screen: a content screen for the context, which hands a team on
        shown.navigateToNewScreen(team, ContentActivity.class);
        host.settle();
        // Exactly one team screen: handing the team on must not stack a second one.
        assertEquals(host.screen(), 1, count(TeamHostFragment.class));
        assertEquals("team-fb", top(TeamHostFragment.class).getTeam().getId());

        // the teams card of a school with one team carries the team's id and opens it
        AppContext card = new AppContext(ViewType.TEAMS);
        card.setId("team-vb");
        // A TEAMS context with an id goes through the same launch a home card uses.
        ViewType.TEAMS.launchActivity(shown, card, null, ContentActivity.class);
        host.settle();
        assertEquals(host.screen(), "team-vb", top(TeamHostFragment.class).getTeam().getId());
        // The card opens the team directly, with no teams list in between.
        assertEquals(0, count(TeamsFragment.class));
    }

    @Test
    public void newsFromATeamPageIsTheTeamsAndFollowsTheFeedUntilItCloses() {
        start();
        open("Teams", TeamsFragment.class);
        open("Men's Basketball", TeamHostFragment.class);
        open("News", NewsFragment.class, "Owls clinch the conference title", "Highlights: Owls vs. Granite City");
        // A school-wide item is absent, so the list holds only the team's news.
        assertNull(host.viewWithText("Volleyball sweeps Eastport"));

        // teamId team-mbb and schoolId school-1 tie the item to the open team, and epoch is the
        // current time in seconds.
        FirebaseFirestore.getInstance().collection("news").document("news-9").set(Map.of("id", "news-9", "type", "SIDEARM_NEWS",
                "schoolId", "school-1", "teamId", "team-mbb", "epoch", System.currentTimeMillis() / 1000, "title", "Owls add a transfer guard",
                "url", "https://athletics.example/northfield/news/transfer"));
        host.settle();
        assertNotNull(host.screen(), host.viewWithText("Owls add a transfer guard"));

        // registrations is a private field of the Firestore instance, read by reflection; its size
        // is the number of listeners registered.
        int listening = ReflectionHelpers.<List<?>>getField(FirebaseFirestore.getInstance(), "registrations").size();
        // Going back closes the news screen, which must remove the listeners it added.
        host.back();
        // the four feeds are left
        assertEquals(listening - 4, ReflectionHelpers.<List<?>>getField(FirebaseFirestore.getInstance(), "registrations").size());
    }
}
