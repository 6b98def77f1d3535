/*
 * Builds credit and debit transactions and adds them to the history adapter, first through its
 * list method and then its single-item method. It then creates and binds a new view holder for
 * each position and reads back the points and title texts. The order of the two adds fixes the
 * positions: the debit sits at 0 and the credit at 1.
 */
package com.ixmerex.fan.app.adapter.rewards;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.rewards.RewardsCreditDebit;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The history list shows credits as gained points and debits as spent points, titled by their source. */
@RunWith(RobolectricTestRunner.class)
public class RewardsProfileHistoryAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The type string decides the sign the adapter shows, and the source title travels on a
     * Relationship set as the points source.
     */
    private static RewardsCreditDebit transaction(String type, int points, String source) {
        RewardsCreditDebit item = new RewardsCreditDebit();
        item.setType(type);
        item.setPoints(points);
        Relationship relationship = new Relationship();
        relationship.setTitle(source);
        item.setPointsSource(relationship);
        return item;
    }

    /**
     * Each call makes a new holder on a throwaway FrameLayout parent with view type 0, so every
     * lookup binds on its own and no earlier binding leaves text behind.
     */
    private TextView bound(RewardsProfileHistoryAdapter adapter, int position, int id) {
        RewardsProfileHistoryAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void creditsAreAddedAndDebitsSubtracted() {
        // Starting from an empty list means the count of 2 below comes only from the two adds.
        RewardsProfileHistoryAdapter adapter = new RewardsProfileHistoryAdapter(context, new ArrayList<>());
        ArrayList<RewardsCreditDebit> more = new ArrayList<>();
        more.add(transaction("REWARDS_DEBIT", 20, "T-shirt"));
        adapter.addItems(more);
        adapter.addItem(transaction("REWARDS_CREDIT", 50, "Home game"));

        assertEquals(2, adapter.getItemCount());
        // Position 1 is the credit added last, so its 50 points show with a plus sign; the debit
        // at position 0 shows as -20.
        assertEquals("+50", bound(adapter, 1, R.id.history_points).getText().toString());
        assertEquals("Home game", bound(adapter, 1, R.id.history_title).getText().toString());
        assertEquals("-20", bound(adapter, 0, R.id.history_points).getText().toString());
    }
}
