/*
 * Base view holder for event rows, plus the shared row-type codes and a small value object of
 * per-row binding flags. Subclasses implement bind, reset and newOnClickListener, and the adapter
 * calls bind with an Event and a Binding on each bind. The holder can keep a model id and
 * timestamp, creates its click listener on first use, and offers static helpers that show or hide
 * views and set label text and colour.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Team;
import com.google.common.base.Strings;

abstract public class EventViewHolder extends RecyclerView.ViewHolder {
    /**
     * Immutable per-bind flags: whether all events are shown, whether this is the next event, an
     * event count and the row position.
     */
    public static final class Binding {
        public final boolean showingAllEvents;
        public final boolean nextEvent;
        public final int eventCount;
        public final int position;

        public Binding(boolean showingAllEvents, boolean nextEvent, int eventCount, int position) {
            this.showingAllEvents = showingAllEvents;
            this.nextEvent = nextEvent;
            this.eventCount = eventCount;
            this.position = position;
        }
    }

    /**
     * Codes returned by EventAdapter.getItemViewType and switched on in onCreateViewHolder;
     * NEUTRAL_GAME and UNKNOWN have no holder there.
     */
    public static final class EventTypes {
        public final static int UNKNOWN = -1;
        public final static int ACT = 0;
        public final static int GAME = 1;
        public final static int NEUTRAL_GAME = 2;
        public final static int DFP_AD = 3;
        public final static int NEUTRAL_GAME_BASKETBALL = 4;
        public final static int NEUTRAL_GAME_FOOTBALL = 5;
        public final static int NEUTRAL_GAME_BASEBALL_SOFTBALL = 6;
        public final static int NEUTRAL_GAME_VOLLEYBALL = 7;
        public final static int NEUTRAL_GENERIC = 8;
    }

    protected EventAdapter adapter;
    private long timeStamp = 0L;
    private String id;
    private View.OnClickListener onClickListener;

    public EventViewHolder(View itemView, EventAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    abstract protected void bind(Event event, Binding binding);
    public String getModelId() { return id; }
    public long getModelTimeStamp() { return timeStamp; }
    /**
     * Built once on first call and reused, so a recycled holder keeps the same listener object.
     */
    protected View.OnClickListener getOnClickListener() {
        if (onClickListener == null)
            onClickListener = newOnClickListener();

        return onClickListener;
    }
    /**
     * Returns null without a lookup when the id is null or empty.
     */
    protected Team getTeam(String teamId) {
        if (!Strings.isNullOrEmpty(teamId)) {
            return App.dataService().fetchTeam(teamId);
        }

        return null;
    }
    protected static void setVisibility(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    /**
     * Text is written only when the view is visible and the text is non-empty, so an empty text
     * leaves the old text in place. The colour changes only for the two home labels or the
     * ntf_intro_txt view; other views keep whatever colour they last had.
     */
    protected static void setVisibility(TextView textView, boolean isVisible, CharSequence text, int invisibleVisibility) {
        textView.setVisibility(isVisible ? View.VISIBLE : invisibleVisibility);

        if (isVisible && !TextUtils.isEmpty(text)) {
            textView.setText(text);

            if (textView.getContext().getString(R.string.str_home).contentEquals(text) ||
                textView.getContext().getString(R.string.str_game_home).contentEquals(text))
            {
                textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.colorTextPrimary)));
            } else if (textView.getId() == R.id.ntf_intro_txt) {
                textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.blue_link)));
            }
        }
    }
    /**
     * Empty or null text hides the view with GONE.
     */
    protected static void setVisibility(TextView textView, CharSequence text) {
        boolean isVisible = !TextUtils.isEmpty(text);
        setVisibility(textView, isVisible, text, View.GONE);
    }
    protected static void setVisibility(TextView textView, CharSequence text, int invisibleVisibility) {
        boolean isVisible = !TextUtils.isEmpty(text);
        setVisibility(textView, isVisible, text, View.INVISIBLE);
    }
    /**
     * Passes null text, so only visibility changes and the text and colour stay as they were.
     */
    protected void setVisibility(TextView textView, boolean isVisible, int invisibleVisibility) {
        setVisibility(textView, isVisible, null, invisibleVisibility);
    }
    protected abstract View.OnClickListener newOnClickListener();
    protected abstract void reset();
    /**
     * The button is shown and wired only when the URL is non-empty and both button and context are
     * non-null; otherwise it is left untouched, not hidden.
     */
    public void handleTicketmasterTicketButton(String ticket_url, ImageButton ticket_btn, Context context) {
        if (!Strings.isNullOrEmpty(ticket_url) && ticket_btn != null && context != null) {
            ticket_btn.setVisibility(View.VISIBLE);
            ticket_btn.setOnClickListener(view -> UiUtil.openInternalWebview(context, ticket_url));
        }
    }


    public void setModelId(String id) { this.id = id; }
    public void setModelTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
}
