/*
 * Sends the view models that screens pass in Bundles through a real Parcel and checks that they
 * come back unchanged. throughParcel writes a Parcelable, rewinds and reads it back. Segment goes
 * through it directly. ArenaItem, GameStat lists and AudioResource are first wrapped with
 * Parceler's Parcels.wrap and then unwrapped on the way out. The immutable-items test checks
 * Segment's list views without parcelling.
 */
package com.ixmerex.fan.app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.realm.Arena;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The models that travel between screens in a Bundle come back as they went.
 */
@RunWith(RobolectricTestRunner.class)
public class AppModelParcelTest {

    private static <T> T throughParcel(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            // Flags 0: the parcelable is written as a plain value, not as a return value.
            parcel.writeParcelable(parcelable, 0);
            // Writing leaves the position at the end; without the rewind the read would find no
            // data.
            parcel.setDataPosition(0);
            @SuppressWarnings("unchecked")
            T back = (T) parcel.readParcelable(AppModelParcelTest.class.getClassLoader());
            return back;
        } finally {
            // The Parcel goes back to the pool even when the write or read throws.
            parcel.recycle();
        }
    }

    /**
     * A demographics segment with two choices, of which only Alumni is selected, so the round trip
     * can show the selection flags kept per item.
     */
    private static Segment demographics() {
        Segment segment = new Segment();
        segment.setType(UiUtil.SegmentType.DEMOGRAPHICS);
        segment.setPrefTag(42);
        segment.setTitle("My affiliations");
        segment.setIcon(7);
        segment.setSegmentTitles(new String[]{"Alumni", "Parent"});
        segment.setSegmentKeys(new String[]{"alumni", "parent"});
        segment.setDefaultSegmentTitles(new String[]{"Alumni"});
        segment.getSegmentItems().add(new SegmentItem("Alumni", true, "alumni", -1));
        segment.getSegmentItems().add(new SegmentItem("Parent", false, "parent", -1));
        return segment;
    }

    @Test
    public void segmentKeepsItsTextsAndChoices() {
        Segment back = throughParcel(demographics());

        assertEquals(UiUtil.SegmentType.DEMOGRAPHICS, back.getType());
        assertEquals(42, back.getPrefTag());
        assertEquals("My affiliations", back.getTitle());
        assertEquals(7, back.getIcon());
        assertArrayEquals(new String[]{"alumni", "parent"}, back.getSegmentKeys());
        assertArrayEquals(new String[]{"Alumni"}, back.getDefaultSegmentTitles());
        assertEquals(2, back.getSegmentItems().size());
        assertEquals("alumni", back.getSegmentItems().get(0).getKey());
        assertTrue(back.getSegmentItems().get(0).isSelected());
        assertFalse(back.getSegmentItems().get(1).isSelected());
    }

    @Test
    public void immutableChoicesCanBeSelectedButNotAdded() {
        Segment segment = demographics();

        // The immutable view holds the same item objects, so selecting through it shows up in
        // getSegmentItems.
        segment.getImmutableSegmentItems().get(1).setSelected(true);

        assertTrue(segment.getSegmentItems().get(1).isSelected());
        // The view itself refuses additions, though its items stay changeable.
        assertThrows(UnsupportedOperationException.class,
                () -> segment.getImmutableSegmentItems().add(new SegmentItem("Staff", false, "staff", -1)));
        assertFalse(segment.isEmpty());
        // A new segment has no choices and counts as empty; the fixture's two items make it
        // non-empty.
        assertTrue(new Segment().isEmpty());
    }

    @Test
    public void savedVenueEntryKeepsItsArena() {
        Arena arena = new Gson().fromJson("{\"id\":\"a1\",\"name\":\"Stadium\"}", Arena.class);
        // Gson builds the Arena from JSON, and the item takes its id and name from it, with a
        // child count of 3.
        ArenaItem item = new ArenaItem(null, arena, 3);
        // The label form has no arena; its id becomes ALL_LOCATIONS, as the assertions below show.
        ArenaItem all = new ArenaItem(null, "All locations", 9);

        ArenaItem back = Parcels.unwrap(throughParcel(Parcels.wrap(item)));
        ArenaItem allBack = Parcels.unwrap(throughParcel(Parcels.wrap(all)));

        assertEquals("a1", back.getId());
        assertEquals("Stadium", back.getName());
        assertEquals(3, back.getChildCount());
        assertEquals("Stadium", back.getArena().getName());
        assertNull(allBack.getArena());
        assertEquals("ALL_LOCATIONS", allBack.getId());
        assertEquals("All locations", allBack.getName());
    }

    @Test
    public void gameStatsTravelAsAList() {
        ArrayList<GameStat> stats = new ArrayList<>(Arrays.asList(
                new GameStat("Shots", "12", "9", true), new GameStat("Corners", "4", "6", false)));

        // The whole ArrayList is wrapped, so order and the per-row shade flag must both survive.
        ArrayList<GameStat> back = Parcels.unwrap(throughParcel(Parcels.wrap(stats)));

        assertEquals(2, back.size());
        assertEquals("Shots", back.get(0).getStatName());
        assertEquals("12", back.get(0).getHomeStat());
        assertEquals("9", back.get(0).getOpponentStat());
        assertTrue(back.get(0).isShade());
        assertFalse(back.get(1).isShade());
    }

    @Test
    public void audioResourceKeepsWhatThePlayerShows() {
        AudioResource resource = new AudioResource();
        resource.setTitle("Radio");
        resource.setEventId("g1");
        resource.setMediaUrl("https://radio.example/stream");
        resource.setAudioStartTime(1000);
        resource.setAudioEndTime(5000);
        resource.setState(AudioState.Today);

        // The class is given explicitly, so Parceler uses AudioResource's own wrapper.
        AudioResource back = Parcels.unwrap(throughParcel(Parcels.wrap(AudioResource.class, resource)));

        // Equality alone would pass on the media URL, since AppModelTest shows it ignores state,
        // so the fields the player shows are checked one by one.
        assertEquals(resource, back);
        assertEquals("Radio", back.getTitle());
        assertEquals("g1", back.getEventId());
        assertEquals(1000, back.getAudioStartTime());
        assertEquals(5000, back.getAudioEndTime());
        assertEquals(AudioState.Today, back.getState());
    }
}
