/*
 * Builds one Gson set up with the profile serializer, lenient number adapters and Realm list
 * adapters, and runs backend-style JSON through it in both directions. Tests write their JSON with
 * single quotes. The from helpers turn those into double quotes before parsing, and serialized
 * output is turned back the same way before it is compared. The model tests then call methods on
 * the parsed objects, such as publishing state, full name and unread count, to check the rules
 * those models apply to server data.
 */
package com.ixmerex.fan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.ixmerex.fan.model.realm.RealmString;
import com.ixmerex.fan.model.rewards.fragments.RewardsMembershipSegment;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfo;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfoNonRewards;
import com.ixmerex.fan.service.aws.AccountProfileSerializer;
import com.ixmerex.fan.service.aws.AwsMeta;
import com.ixmerex.fan.service.aws.AwsResponse;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.Arrays;

import io.realm.RealmList;

/**
 * The rules of the backend JSON: lenient numbers, value lists, the profile update body, item meta and
 * the per-type ids of a response; and the small rules the user and trivia models carry.
 */
public class ModelJsonTest {
    /**
     * The TypeToken keeps the generic argument, so the adapter registered under this type is
     * picked only for RealmList of RealmInteger and not for other lists.
     */
    private static final Type INTS = new TypeToken<RealmList<RealmInteger>>() {}.getType();
    private static final Type STRINGS = new TypeToken<RealmList<RealmString>>() {}.getType();
    /**
     * Gson looks up int and Integer (and the other pairs) separately, so each adapter is
     * registered for both the primitive and the boxed class; otherwise one of the Numbers fields
     * would get Gson's strict parsing.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(AccountProfile.class, new AccountProfileSerializer())
            .registerTypeAdapter(int.class, new IntTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntTypeAdapter())
            .registerTypeAdapter(long.class, new LongTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(INTS, new RealmIntegerListAdapter())
            .registerTypeAdapter(STRINGS, new RealmStringListAdapter())
            .create();

    /**
     * Mixes boxed and primitive fields so a test can tell a null read apart from a primitive left
     * alone; primitive starts at -1 so an untouched field differs from a parsed zero.
     */
    static class Numbers {
        Integer boxed;
        int primitive = -1;
        long epoch;
        Double ratio;
    }

    /**
     * The Type overload serves the generic list types and the Class overload below serves plain
     * models; every apostrophe is replaced, so test values must not contain one.
     */
    private static <T> T from(String json, Type type) {
        return GSON.fromJson(json.replace('\'', '"'), type);
    }

    private static <T> T from(String json, Class<T> type) {
        return GSON.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void numbersMayComeAsNumericStrings() {
        Numbers n = from("{'boxed':'12','primitive':'7','epoch':'1700000000','ratio':'0.5'}", Numbers.class);
        assertEquals(Integer.valueOf(12), n.boxed);
        assertEquals(7, n.primitive);
        assertEquals(1700000000L, n.epoch);
        assertEquals(0.5, n.ratio, 0);
    }

    @Test
    public void blankOrNonNumericReadsAsNullAndPrimitivesKeepTheirDefault() {
        // With primitive null, Gson leaves the field at its initializer of -1, while a blank
        // string and 'n/a' both give null for the boxed fields instead of throwing.
        Numbers n = from("{'boxed':'','primitive':null,'ratio':'n/a'}", Numbers.class);
        assertNull(n.boxed);
        assertEquals(-1, n.primitive);
        assertNull(n.ratio);
    }

    @Test
    public void decimalsReadIntoWholeNumbersLoseTheirFraction() {
        assertEquals(Integer.valueOf(3), from("{'boxed':3.0}", Numbers.class).boxed);
        // Both the number 3.0 and the string '3.7' give 3, so the fraction is cut off, not
        // rounded.
        assertEquals(Integer.valueOf(3), from("{'boxed':'3.7'}", Numbers.class).boxed);
    }

    @Test
    public void integerArraysBecomeRealmIntegersAndGoBackAsPlainArrays() {
        // The quoted '2' is read as a number, and the null element is not dropped:
        // ModelUtil.toList returns it as a null entry.
        RealmList<RealmInteger> list = from("[1,'2',null]", INTS);
        assertEquals(Arrays.asList(1, 2, null), ModelUtil.toList(list));
        // Serializing goes back to a bare array of numbers rather than an array of wrapper
        // objects.
        assertEquals("[1,2]", GSON.toJson(new RealmList<>(new RealmInteger(1), new RealmInteger(2)), INTS));
    }

    @Test
    public void stringArraysBecomeRealmStringsAndGoBackAsPlainArrays() {
        RealmList<RealmString> list = from("['a','b']", STRINGS);
        assertEquals("b", list.get(1).getValue());
        assertEquals("[\"a\",\"b\"]", GSON.toJson(list, STRINGS));
        // A JSON null reads as a null list, not an empty one.
        assertNull(from("null", STRINGS));
    }

    @Test
    public void profileUpdateSendsOnlyTheEditableFieldsThatAreSet() {
        // id and schoolId are set but missing from the expected body, so the serializer writes
        // only the editable fields, and fields left unset are omitted rather than written as null.
        AccountProfile profile = new AccountProfile();
        profile.setId("user-1");
        profile.setSchoolId("school-1");
        profile.setFirstname("Ann");
        profile.setPhoneNumber("5551234");
        RewardsMembershipSegment segment = new RewardsMembershipSegment();
        segment.setRewardsMembershipCategoryId("year");
        segment.setRewardsMembershipGroupId("senior");
        profile.setRewardsMemberships(new RealmList<>(segment));
        // The comparison is on the whole string, so it also fixes the order firstname,
        // phoneNumber, rewardsMemberships; reordering the writes breaks it even if the content is
        // the same.
        assertEquals("{'firstname':'Ann','phoneNumber':'5551234','rewardsMemberships':"
                + "[{'rewardsMembershipCategoryId':'year','rewardsMembershipGroupId':'senior'}]}",
                GSON.toJson(profile).replace('"', '\''));
    }

    @Test
    public void onlyPublishedItemsThatHaveNotExpiredArePublished() {
        // Expiration is in epoch seconds; the 60-second margins on each side of now keep the test
        // clear of the boundary.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(from("{'published':true}", AwsMeta.class).isPublished());
        assertTrue(from("{'published':true,'expiration':" + (now + 60) + "}", AwsMeta.class).isPublished());
        assertFalse(from("{'published':true,'expiration':" + (now - 60) + "}", AwsMeta.class).isPublished());
        assertFalse(from("{'published':false}", AwsMeta.class).isPublished());
        // A missing published flag counts as unpublished, while a missing expiration counts as
        // never expiring.
        assertFalse(from("{}", AwsMeta.class).isPublished());
    }

    @Test
    public void responseKeepsTheStoredIdsAndCountsPerType() {
        // Ids are kept per type in the order they were added, and a type that was never counted
        // returns 0 instead of failing.
        AwsResponse response = new AwsResponse();
        response.addResponseDocumentId("EVENT", "e1");
        response.incrementResultCount("EVENT");
        response.addResponseDocumentId("EVENT", "e2");
        response.incrementResultCount("EVENT");
        response.addResponseDocumentId("TEAM", "t1");
        response.incrementResultCount("TEAM");
        assertEquals(Arrays.asList("e1", "e2"), response.getIdMap().get("EVENT"));
        assertEquals(Arrays.asList("t1"), response.getIdMap().get("TEAM"));
        assertEquals(2, response.getResultCount("EVENT"));
        assertEquals(0, response.getResultCount("ACT"));
    }

    @Test
    public void inningProgressIsNamedInAnyCaseAndBreaksAreWords() {
        // Lookup ignores case, and null or an unknown name gives null.
        assertEquals(InningProgress.BOTTOM, InningProgress.getValue("bottom"));
        assertEquals(InningProgress.TOP, InningProgress.getValue("TOP"));
        assertNull(InningProgress.getValue(null));
        assertNull(InningProgress.getValue("7th"));
        assertEquals("Middle", InningProgress.MIDDLE.getValue());
        assertEquals("End", InningProgress.END.getValue());
    }

    @Test
    public void ssoUserFullNameLeavesOutMissingPartsAndUnreadCountDefaultsToZero() {
        // Missing name parts are left out along with their space, so a single part comes back
        // alone; a missing unread count reads as 0.
        assertEquals("Ann Lee", from("{'firstName':'Ann','lastName':'Lee'}", SnapSSOUser.class).getFullName());
        assertEquals("Lee", from("{'lastName':'Lee'}", SnapSSOUser.class).getFullName());
        SnapSSOUser user = from("{'firstName':'Ann'}", SnapSSOUser.class);
        assertEquals("Ann", user.getFullName());
        assertEquals(0, user.getMessagesUnreadCountWithDefault());
        assertEquals(3, from("{'messagesUnreadCount':3}", SnapSSOUser.class).getMessagesUnreadCountWithDefault());
    }

    @Test
    public void triviaSubmissionIsSentAsAPlainBody() {
        // The wrapper is built from the stored info, so its answers serialize as the bare array
        // [2,0] next to the game id.
        TriviaSubmissionInfo info = new TriviaSubmissionInfo();
        info.setTriviaGameId("quiz-1");
        info.setAnswers(new RealmList<>(new RealmInteger(2), new RealmInteger(0)));
        assertEquals("{'triviaGameId':'quiz-1','answers':[2,0]}",
                GSON.toJson(new TriviaSubmissionInfoNonRewards(info)).replace('"', '\''));
    }
}
