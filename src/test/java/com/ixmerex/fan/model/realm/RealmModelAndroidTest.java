/*
 * Reads one DfpConfiguration from JSON with a phone, a tablet and a schedule ad server, then asks
 * it for servers with the app running as a phone and as a tablet under Robolectric qualifiers. A
 * separate test sends a list of PeriodStat through Parceler and a real Parcel and checks that the
 * scores come back.
 */
package com.ixmerex.fan.model.realm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The model rules that need Android: ad servers by screen size, period scores through a Bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmModelAndroidTest {

    /**
     * Shared by all tests, since they only read from it.
     */
    private static final DfpConfiguration DFP = new Gson().fromJson("{\"defaultDfpServer\":\"/1/phone\","
            + "\"defaultDfpServerTablet\":\"/1/tablet\",\"eventScheduleDfpServer\":\"/1/schedule\"}",
            DfpConfiguration.class);

    @Test
    public void phonesGetThePhoneAdServer() {
        Context context = RuntimeEnvironment.getApplication();
        // With the default qualifiers the app counts as a phone, so the default server is the
        // phone one.
        assertEquals("/1/phone", DFP.getDefaultDfpServer(context));
        assertEquals("/1/schedule", DFP.getEventScheduleDfpServer(context));
    }

    @Test
    public void tabletsGetTheTabletAdServerWhenThereIsOne() {
        // A smallest width of 600dp makes the default server the tablet one, while the schedule
        // server stays the same on both sizes.
        RuntimeEnvironment.setQualifiers("sw600dp");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("/1/tablet", DFP.getDefaultDfpServer(context));
        assertEquals("/1/schedule", DFP.getEventScheduleDfpServer(context));
    }

    @Test
    public void periodScoresSurviveParceling() {
        ArrayList<PeriodStat> periods = new Gson().fromJson("[{\"period\":\"1\",\"homeScore\":25,\"awayScore\":20},"
                + "{\"period\":\"2\",\"homeScore\":18,\"awayScore\":25}]",
                new TypeToken<ArrayList<PeriodStat>>() {}.getType());
        Parcel parcel = Parcel.obtain();
        // The whole ArrayList is wrapped, so the list and its elements travel as one parcelable.
        parcel.writeParcelable(Parcels.wrap(periods), 0);
        parcel.setDataPosition(0);

        ArrayList<PeriodStat> back = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
        // The parcel is recycled only after unwrapping, once the objects have been read out of its
        // data.
        parcel.recycle();

        // The second period is checked so that a mix-up of list order or of home and away scores
        // would show.
        assertEquals(Arrays.asList("2", "18", "25"), Arrays.asList(back.get(1).getPeriod(),
                String.valueOf(back.get(1).getHomeScore()), String.valueOf(back.get(1).getAwayScore())));
    }
}
