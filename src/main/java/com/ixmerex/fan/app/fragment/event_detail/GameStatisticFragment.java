/*
 * Shows a game's statistics in up to three recycler lists: a vertical list of game stats, a
 * horizontal line-score list of period stats, and a horizontal game-score strip used only for
 * volleyball, baseball and softball. The three lists come in through the arguments built by
 * newInstance and are written to the saved instance state under separate keys, from which they are
 * read back when the view is recreated. The Game itself is read from the parent
 * EventDetailFragment, so this fragment must be hosted as that fragment's child. updateData
 * replaces the list contents in place and then either refreshes an existing adapter or builds the
 * list on its first usable data.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.adapter.BaseGameScoreAdapter;
import com.ixmerex.fan.app.adapter.BasePeriodStatAdapter;
import com.ixmerex.fan.app.adapter.GameScoreAdapterFactory;
import com.ixmerex.fan.app.adapter.GameStatAdapter;
import com.ixmerex.fan.app.adapter.PeriodStatAdapterFactory;
import com.ixmerex.fan.app.databinding.FragmentGamestatisticBinding;
import com.ixmerex.fan.app.model.GameStat;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.widget.DividerItemDecoration;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.PeriodStat;

import java.util.ArrayList;

import org.parceler.Parcels;

public class GameStatisticFragment extends Fragment {
    /**
     * Keys for the saved instance state; they differ from the argument keys below, so onCreateView
     * reads from whichever bundle matches the case.
     */
    private static final String GAME_STAT_LIST_KEY = "gameStatListKey";
    private static final String PERIOD_STAT_LIST_KEY = "periodStatListKey";
    private static final String GAME_SCORE_LIST_KEY = "gameScoreListKey";
    private static final String STAT_LIST = "statList";
    private static final String PERIOD_STAT_LIST = "periodStatList";
    private static final String GAME_SCORE_LIST = "gameScoreList";
    /**
     * Left margin handed to the divider decoration of the game-score strip.
     */
    private static final int GAME_SCORE_MARGIN_LEFT = 32;
    private FragmentGamestatisticBinding binding;
    private GameStatAdapter gameStatAdapter;
    private BasePeriodStatAdapter periodStatAdapter;
    private BaseGameScoreAdapter gameScoreAdapter;
    private ArrayList<GameStat> gameStatList;
    private ArrayList<PeriodStat> periodStatList;
    private ArrayList<PeriodStat> gameScoreList;

    /**
     * Each list is wrapped with Parceler so the list of model objects can travel in the argument
     * bundle.
     */
    public static GameStatisticFragment newInstance(final ArrayList<GameStat> gameStatList, final ArrayList<PeriodStat> periodStatList, final ArrayList<PeriodStat> gameScoreList) {
        final GameStatisticFragment gameStatisticFragment = new GameStatisticFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(STAT_LIST, Parcels.wrap(gameStatList));
        bundle.putParcelable(PERIOD_STAT_LIST, Parcels.wrap(periodStatList));
        bundle.putParcelable(GAME_SCORE_LIST, Parcels.wrap(gameScoreList));
        gameStatisticFragment.setArguments(bundle);
        return gameStatisticFragment;
    }

    /**
     * Reached only from setupLineScores for volleyball, baseball or softball; the factory picks
     * the adapter class for the sport.
     */
    private void setupGameScores(final Game game, final SportEnum sportEnum) {
        final LinearLayoutManager gameScoreLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        gameScoreAdapter = (new GameScoreAdapterFactory(gameScoreList, game)).getAdapter(sportEnum);
        binding.gameScoreList.setLayoutManager(gameScoreLayoutManager);
        binding.gameScoreList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.game_score_divider,
                false, false, GAME_SCORE_MARGIN_LEFT, true));
        binding.gameScoreList.setAdapter(gameScoreAdapter);
        binding.gameScoreList.setHasFixedSize(true);
    }

    /**
     * An empty or null list leaves gameStatAdapter null, which is what lets updateData build the
     * list later instead of only refreshing it.
     */
    private void setupGameStats() {
        if (gameStatList != null && !gameStatList.isEmpty()) {
            // The cast requires the parent to be an EventDetailFragment; any other parent throws
            // ClassCastException, and no parent gives a NullPointerException on the next line.
            final EventDetailFragment eventDetailFragment = (EventDetailFragment) getParentFragment();
            final Game game = eventDetailFragment.getGame();
            gameStatAdapter = new GameStatAdapter(gameStatList, game);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.gameStatList.setLayoutManager(layoutManager);
            binding.gameStatList.setAdapter(gameStatAdapter);
        }
    }

    /**
     * Period stats gate both horizontal lists: the game-score strip is only set up once period
     * stats exist.
     */
    private void setupLineScores() {
        if (periodStatList != null && !periodStatList.isEmpty()) {
            final EventDetailFragment eventDetailFragment = (EventDetailFragment) getParentFragment();
            final Game game = eventDetailFragment.getGame();
            final SportEnum sportEnum = SportEnum.getSport(game.getSport());
            setupPeriodStats(game, sportEnum);
            if (sportEnum.isVolleyball() || sportEnum.isBaseball() || sportEnum.isSoftball()) {
                setupGameScores(game, sportEnum);
                binding.gameScoreContainer.setVisibility(View.VISIBLE);
            } else {
                binding.gameScoreContainer.setVisibility(View.GONE);
            }
        } else {
            // With no period stats the line-score list is hidden, and the game-score container is
            // left as it is.
            binding.periodStatList.setVisibility(View.GONE);
        }
    }

    private void setupPeriodStats(final Game game, final SportEnum sportEnum) {
        final LinearLayoutManager periodStatLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        periodStatAdapter = (new PeriodStatAdapterFactory(periodStatList, game, getActivity())).getAdapter(sportEnum);
        binding.periodStatList.setLayoutManager(periodStatLayoutManager);
        binding.periodStatList.setHasFixedSize(true);
        binding.periodStatList.setAdapter(periodStatAdapter);
        binding.periodStatList.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated without a parent container; the binding is kept in a field because updateData
        // changes visibility on it later.
        binding = FragmentGamestatisticBinding.inflate(layoutInflater);

        // A null bundle means a first creation, so the lists come from the arguments; otherwise
        // they come from what onSaveInstanceState stored.
        if (bundle == null) {
            gameStatList = Parcels.unwrap(getArguments().getParcelable(STAT_LIST));
            periodStatList = Parcels.unwrap(getArguments().getParcelable(PERIOD_STAT_LIST));
            gameScoreList = Parcels.unwrap(getArguments().getParcelable(GAME_SCORE_LIST));
        } else {
            gameStatList = Parcels.unwrap(bundle.getParcelable(GAME_STAT_LIST_KEY));
            periodStatList = Parcels.unwrap(bundle.getParcelable(PERIOD_STAT_LIST_KEY));
            gameScoreList = Parcels.unwrap(bundle.getParcelable(GAME_SCORE_LIST_KEY));
        }
        setupGameStats();
        setupLineScores();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // Saved under the *_KEY names that onCreateView reads back when it is given a bundle.
        bundle.putParcelable(GAME_STAT_LIST_KEY, Parcels.wrap(gameStatList));
        bundle.putParcelable(PERIOD_STAT_LIST_KEY, Parcels.wrap(periodStatList));
        bundle.putParcelable(GAME_SCORE_LIST_KEY, Parcels.wrap(gameScoreList));
        super.onSaveInstanceState(bundle);
    }

    /**
     * Each list is updated only when its field is non-null. The incoming lists must not be null,
     * because ArrayList.addAll throws on a null collection. The fields are changed in place rather
     * than replaced, so they keep the same list object.
     */
    void updateData(final ArrayList<GameStat> gameStatList, final ArrayList<PeriodStat> periodStatList, final ArrayList<PeriodStat> gameScoreList) {
        if (this.gameStatList != null) {
            this.gameStatList.clear();
            this.gameStatList.addAll(gameStatList);
            if (gameStatAdapter != null) {
                gameStatAdapter.notifyDataSetChanged();
            } else {
                // The first non-empty data after an empty start builds the adapter here.
                setupGameStats();
            }
            if (binding.gameStatList.getVisibility() == View.GONE) {
                binding.gameStatList.setVisibility(View.VISIBLE);
            }
        }
        if (this.periodStatList != null) {
            this.periodStatList.clear();
            this.periodStatList.addAll(periodStatList);
            if (periodStatAdapter != null) {
                // For example, an update with zero periods hides the line-score list, and a later
                // update with four periods shows it again and refreshes the adapter.
                if (this.periodStatList.size() > 0) {
                    if (binding.periodStatList.getVisibility() == View.GONE) {
                        binding.periodStatList.setVisibility(View.VISIBLE);
                    }
                    periodStatAdapter.notifyDataSetChanged();
                } else {
                    binding.periodStatList.setVisibility(View.GONE);
                }
            } else {
                // The game-score block runs after this one, so a score adapter created here is
                // then refreshed with the new scores in that block.
                setupLineScores();
            }
        }
        if (this.gameScoreList != null) {
            this.gameScoreList.clear();
            this.gameScoreList.addAll(gameScoreList);
            // No adapter exists when the sport has no score strip or there have been no period stats
            // yet, so nothing is shown even if scores arrive.
            if (gameScoreAdapter != null) {
                // An empty score list hides the whole container, including any header inside it;
                // scores arriving later bring it back.
                if (this.gameScoreList.size() > 0) {
                    if (binding.gameScoreContainer.getVisibility() == View.GONE) {
                        binding.gameScoreContainer.setVisibility(View.VISIBLE);
                    }
                    gameScoreAdapter.notifyDataSetChanged();
                } else {
                    binding.gameScoreContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
