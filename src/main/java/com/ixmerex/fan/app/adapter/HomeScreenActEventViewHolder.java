/*
 * Fills one home-screen card for an Act: date and time labels, name, location, team title and
 * icon, background, sport logo, and a row of round buttons for audio, video, tickets, social,
 * check-in and third-party content. bind() first calls reset() to clear the labels, then refills
 * them. It stores an EventTag on itemView; both the card's click listener and the social button
 * later read that tag back to build an AppContext and open EventDetailActivity. setupHomeRoundies
 * picks each button's target from the Act's own media first and the team's defaults second. The
 * team is fetched from App.dataService() separately by the roundies and by the title.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.activity.YouTubeFragment;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.databinding.HomeScreenSliceActBinding;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.EventViewModel;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AudioUtil;
import com.ixmerex.fan.app.utils.HomeScreenRoundiesUtils;
import com.ixmerex.fan.app.utils.YouTubeUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.realm.Video;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.common.base.Strings;

import java.util.LinkedHashMap;

/**
 * Holder for Act events only, since bind() casts every incoming Event to Act.
 */
public class HomeScreenActEventViewHolder extends EventViewHolder {
    private HomeScreenSliceActBinding viewBinding;
    private Context context;
    /**
     * Maps full sport names to short names, pairing the two string arrays by index.
     */
    private LinkedHashMap<String, String> sportToShortNameMap;
    private boolean debounce = false;

    public HomeScreenActEventViewHolder(Context context, ViewGroup parent, HomeScreenSliceActBinding viewBinding, EventAdapter adapter) {
        super(viewBinding.getRoot(), adapter);
        this.context = context;
        this.viewBinding = viewBinding;
        String[] fullSportNameArray = context.getResources().getStringArray(R.array.sports_full_names);
        String[] shortSportNameArray = context.getResources().getStringArray(R.array.sports_short_names);
        sportToShortNameMap = new LinkedHashMap<>();
        // Stops at the shorter array, so extra entries in the longer one are dropped; a repeated
        // full name keeps the short name from its last index.
        for (int i = 0; i < Math.min(fullSportNameArray.length, shortSportNameArray.length); i++) {
            sportToShortNameMap.put(fullSportNameArray[i], shortSportNameArray[i]);
        }
    }

    /**
     * Shows or hides each round button and wires its click. GONE removes the whole row from the
     * layout when roundies are off or the screen is not home; INVISIBLE keeps its space for past
     * events.
     */
    private void setupHomeRoundies(Act act) {
        // Do not display if roundies are disabled or not on the home screen
        if (!context.getResources().getBoolean(R.bool.enable_roundies) || adapter.getScreen() != RemoteLogger.Screen.home) {
            viewBinding.buttonContainer.setVisibility(View.GONE);
            return;
        }

        Team team = null;
        if (act.getTeamId() != null) {
            team = App.dataService().fetchTeam(act.getTeamId());
        }

        // If the event started and ended before today, hide home roundy section
        long today = ModelUtil.todayAtMidnightEpoch();
        // Both start and end must be before today's midnight. For example, an act that started
        // yesterday and ends today still gets its buttons.
        if (act.getEpoch() < today && act.getEndEpoch() < today) {
            viewBinding.buttonContainer.setVisibility(View.INVISIBLE);
            return;
        } else {
            viewBinding.buttonContainer.setVisibility(View.VISIBLE);
        }

        // Audio
        if (act.getAudioDisabled() != null && act.getAudioDisabled()) {
            viewBinding.audioHomeRoundy.setVisibility(View.GONE);
        } else {
            // Get proper audio resource
            Audio audioResource = null;
            // The act's first audio entry wins over the team default, which is used only when the
            // act has none.
            if (act.getAudio() != null && act.getAudio().size() > 0) {
                audioResource = act.getAudio().first();
            } else if (team != null && team.getDefaultAudio() != null) {
                audioResource = team.getDefaultAudio();
            }

            if (audioResource != null) {
                viewBinding.audioHomeRoundy.setVisibility(View.VISIBLE);
                // Special consideration for streaming
                final Audio finalAudioResource = audioResource;
                viewBinding.audioHomeRoundy.setOnClickListener(v -> {
                    // Source types are matched ignoring case; any type other than streaming or
                    // browser leaves the button visible with a click that does nothing.
                    if (finalAudioResource.getSourceType().equalsIgnoreCase("streaming")) {
                        RemoteLogger.logHomeRoundyAudioTap();
                        AudioPlayer.OpenAudioPlayer(context, createAudioResource(act, finalAudioResource, v.getContext()));
                    } else if (finalAudioResource.getSourceType().equalsIgnoreCase("BROWSER")) {
                        UiUtil.openInternalWebview(context, finalAudioResource.getUrl());
                    }
                });
                viewBinding.audioHomeRoundy.setContentDescription(context.getString(R.string.roundy_audio_content_description));
            } else {
                viewBinding.audioHomeRoundy.setVisibility(View.GONE);
            }
        }

        // Video
        if (act.getVideoDisabled() != null && act.getVideoDisabled()) {
            viewBinding.videoHomeRoundy.setVisibility(View.GONE);
        } else {
            Video videoResource = null;
            if (act.getVideo() != null && act.getVideo().size() > 0) {
                videoResource = act.getVideo().get(0);
            } else if (team != null && team.getDefaultVideo() != null) {
                videoResource = team.getDefaultVideo();
            }
            if (videoResource != null) {
                // The sponsor image and URL each fall back to the team's default video
                // independently, even when the video itself came from the act.
                Attachment sponsorImage = act.getVideoDetailPromoImage();
                if (sponsorImage == null && team != null && team.getDefaultVideo() != null) {
                    sponsorImage = team.getDefaultVideo().getSponsorImage();
                }
                String sponsorUrl = videoResource.getSponsorExternalUrl();
                if (Strings.isNullOrEmpty(sponsorUrl) && team != null && team.getDefaultVideo() != null) {
                    sponsorUrl = team.getDefaultVideo().getSponsorExternalUrl();
                }
                viewBinding.videoHomeRoundy.setVisibility(View.VISIBLE);
                // Only YouTube and browser sources get a click handler; for YouTube the video id
                // is pulled from the URL before launch.
                if (videoResource.getSourceType().equalsIgnoreCase("YOUTUBE")) {
                    final Video finalVideoResource = videoResource;
                    final Attachment finalSponsorImage = sponsorImage;
                    final String finalSponsorUrl = sponsorUrl;
                    viewBinding.videoHomeRoundy.setOnClickListener(v -> {
                        RemoteLogger.logHomeRoundyVideoTap();
                        YouTubeFragment.launch(v.getContext(), YouTubeUtil.getVideoId(finalVideoResource.getUrl()),
                                finalVideoResource.getTitle(), finalVideoResource.getSubtitle(),
                                finalSponsorImage, finalSponsorUrl);
                    });
                } else if (videoResource.getSourceType().equalsIgnoreCase("BROWSER")) {
                    final Video finalVideoResource1 = videoResource;
                    viewBinding.videoHomeRoundy.setOnClickListener(v -> {
                        RemoteLogger.logHomeRoundyVideoTap();
                        UiUtil.openInternalWebview(context, finalVideoResource1.getUrl());
                    });
                }
                viewBinding.videoHomeRoundy.setContentDescription(context.getString(R.string.roundy_video_content_description));
            } else {
                viewBinding.videoHomeRoundy.setVisibility(View.GONE);
            }
        }

        // Tickets
        long currentEpoch = System.currentTimeMillis() / 1000;
        // Tickets show only while the act's end epoch is after the current time in seconds. With
        // end 1000 and now 999 the URL is used; at 1000 it becomes "" and the button is hidden.
        String ticketUrl = act.getEndEpoch() > currentEpoch ? act.getTicketsUrl() : "";
        if (!Strings.isNullOrEmpty(ticketUrl)) {
            viewBinding.ticketsHomeRoundy.setVisibility(View.VISIBLE);
            final String finalTicketUrl = ticketUrl;
            viewBinding.ticketsHomeRoundy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtil.openInternalWebview(v.getContext(), finalTicketUrl);
                }
            });
            viewBinding.ticketsHomeRoundy.setContentDescription(context.getString(R.string.roundy_tickets_content_description));
        } else {
            viewBinding.ticketsHomeRoundy.setVisibility(View.GONE);
        }

        // Social
        viewBinding.socialHomeRoundy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteLogger.logHomeRoundySocialTap();
                onGotoDetailRequested(HomeScreenActEventViewHolder.this, itemView, "SOCIAL");
            }
        });
        viewBinding.socialHomeRoundy.setContentDescription(context.getString(R.string.roundy_social_content_description));
        viewBinding.socialHomeRoundy.setVisibility(View.VISIBLE);
    }

    /**
     * Without a team id the title is the upper-cased product name. With a team that has a name,
     * the title is the team name and its sport icon loads with a placeholder. If the team or its
     * name is missing, the views are not touched.
     */
    private void setupTitle(Act event) {
        if (Strings.isNullOrEmpty(event.getTeamId())) {
            viewBinding.eventTypeTitle.setText(context.getText(R.string.product_name).toString().toUpperCase());
        } else {
            Team team = App.dataService().fetchTeam(event.getTeamId());

            if (team != null && team.getName() != null) {
                // Setup title text
                viewBinding.eventTypeTitle.setText(team.getName());

                // Setup small logo image
                if (team.getSportIconImage() != null) {
                    // Clears any tint so the loaded icon keeps its own colours.
                    viewBinding.eventTypeIcon.setColorFilter(null);

                    ImageUriLoaderFactory
                            .configure()
                            .source(team.getSportIconImage())
                            .placeholder(R.drawable.kotlogo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(viewBinding.eventTypeIcon);
                }
            }
        }
    }

    /**
     * Builds the audio player input through AudioUtil from the act and the chosen audio entry.
     */
    private AudioResource createAudioResource(Act act, Audio audio, Context context) {
        AudioUtil utills = new AudioUtil(act, audio, context);
        return utills.generateAudioResource();
    }

    /**
     * Forwards to the holder's private click handler with the sub-tab to open.
     */
    static void onGotoDetailRequested(HomeScreenActEventViewHolder viewHolder, View view, String ActiveSubTab) {
        viewHolder.handleGotoDetailClick(view, ActiveSubTab);
    }

    /**
     * Reads back the EventTag that bind() set on the view and opens the act's detail screen with
     * team parent, sport and sub-tab set. The tag is cast again for logging.
     */
    private void handleGotoDetailClick(View view, String ActiveSubTab) {
        EventTag eventTag = (EventTag) view.getTag();
        AppContext appContext = new AppContext(ViewType.ACT, eventTag.getId(), Act.class.getName());
        appContext.setParentId(eventTag.getTeamId());
        appContext.setSport(eventTag.getSport());
        appContext.setActiveSubTab(ActiveSubTab);
        EventDetailActivity.launch(adapter.getContext(), appContext);
        RemoteLogger.logEventTappedEvent((EventTag) view.getTag(), adapter.getScreen(), true);
    }

    @Override
    public View.OnClickListener newOnClickListener() {
        // clickTooSoon() drops taps that come too quickly. Unlike the social path, no sport or
        // sub-tab is set, so the detail screen opens on its default tab.
        return view -> {
            if (adapter.clickTooSoon()) {
                return;
            }
            EventTag eventTag = (EventTag) view.getTag();
            AppContext appContext = new AppContext(ViewType.ACT, eventTag.getId(), Act.class.getName());
            appContext.setParentId(eventTag.getTeamId());
            EventDetailActivity.launch(adapter.getContext(), appContext);
            RemoteLogger.logEventTappedEvent((EventTag) view.getTag(), adapter.getScreen(), true);
        };
    }

    /**
     * Hides the date, time, name and location labels and removes the card listener, so bind()
     * starts from a blank card and only reshows the labels it fills.
     */
    @Override
    public void reset() {
        viewBinding.eventDay.setVisibility(View.GONE);
        viewBinding.eventToday.setVisibility(View.GONE);
        viewBinding.eventDate.setVisibility(View.GONE);
        viewBinding.eventTime.setVisibility(View.GONE);
        viewBinding.name.setVisibility(View.GONE);
        viewBinding.locationName.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
    }

    @Override
    protected void bind(Event newEvent, Binding binding) {
        Act event = (Act) newEvent;
        if (event != null) {
            // Must run before the labels are set again, because reset() hides them all.
            reset();
            // Set card itemview OnClickListener
            itemView.setOnClickListener(getOnClickListener());
            itemView.setTag(new EventTag(event));
            UiUtil.RelativeDate relativeDate = UiUtil.dateRelativeToToday(event.getEpoch());
            DisplayableDate displayDate = UiUtil.getDate(event.getEpoch());

            // Always setup the time
            setVisibility(viewBinding.eventTime, displayDate.getTime(event.isTbd()));

            String timeValue = event.getEventTimeNotice();
            // There are three cases: a TBD date shows only the TBD day label; a time notice shows
            // the date plus a status word; otherwise the normal day and date are shown. For
            // example, a future event with notice "Postponed" shows its weekday, its date and the
            // postponed text in the time slot.
            if (event.getDateIsTBD() != null && event.getDateIsTBD()) {
                setVisibility(viewBinding.eventDate, false);
                setVisibility(viewBinding.eventDay, context.getString(R.string.tbd));
                setVisibility(viewBinding.eventTime, false);
            } else if (timeValue != null) {
                if (UiUtil.RelativeDate.TODAY.equals(relativeDate)){
                    setVisibility(viewBinding.eventToday, adapter.getContext().getString(R.string.today));
                } else {
                    if (UiUtil.RelativeDate.FUTURE.equals(relativeDate)) {
                        if (viewBinding.eventDay != null) {
                            setVisibility(viewBinding.eventDay, UiUtil.getDayOfWeek(event.getEpoch()));
                        }
                    }
                    setVisibility(viewBinding.eventDate, displayDate.getDate());
                }
                // Known notices are matched ignoring case; any other non-null notice falls through
                // to the special label.
                if (timeValue.equalsIgnoreCase("tbd")) {
                    setVisibility(viewBinding.eventTime, context.getString(R.string.tbd_uppercase));
                } else {
                    if (timeValue.equalsIgnoreCase("canceled")) {
                        setVisibility(viewBinding.eventTime, context.getString(R.string.canceled));
                    } else if (timeValue.equalsIgnoreCase("postponed")) {
                        setVisibility(viewBinding.eventTime, context.getString(R.string.postponed));
                    } else if (timeValue.equalsIgnoreCase("delayed")) {
                        setVisibility(viewBinding.eventTime, context.getString(R.string.delayed));
                    } else if (timeValue.equalsIgnoreCase("suspended")) {
                        setVisibility(viewBinding.eventTime, context.getString(R.string.suspended));
                    } else {
                        setVisibility(viewBinding.eventTime, context.getString(R.string.special));
                    }
                }
            } else {
                if (UiUtil.RelativeDate.TODAY.equals(relativeDate)) {
                    viewBinding.eventToday.setVisibility(View.VISIBLE);

                    // Hide the following views
                    viewBinding.eventDate.setVisibility(View.GONE);
                    viewBinding.eventDay.setVisibility(View.GONE);
                } else {
                    viewBinding.eventToday.setVisibility(View.GONE);

                    // Day of week
                    if (viewBinding.eventDay != null) {
                        setVisibility(viewBinding.eventDay,  UiUtil.getDayOfWeek(event.getEpoch()));
                    }

                    // Date
                    setVisibility(viewBinding.eventDate, displayDate.getDate());
                }
            }

            // Name
            setVisibility(viewBinding.name, event.getName());

            // Location
            String location = null;
            // Location precedence is the arena's name if the arena is found and named, then the
            // event's own location name, else an empty string.
            Arena arena = !Strings.isNullOrEmpty(event.getArenaId()) ? App.dataService().fetchArenaById(event.getArenaId()) : null;
            if (arena != null && !Strings.isNullOrEmpty(arena.getName())) {
                location = arena.getName();
            } else if (!Strings.isNullOrEmpty(event.getLocationName())){
                location = event.getLocationName();
            } else {
                location = "";
            }
            setVisibility(viewBinding.locationName, location);
            EventViewModel eventViewModel = new EventViewModel(event);

            // Check-in is handled after the other buttons, and is hidden when the view model
            // disables rewards.
            setupHomeRoundies(event);

            if (eventViewModel.getDisableRewards() != null && eventViewModel.getDisableRewards()) {
                viewBinding.checkInHomeRoundy.setVisibility(View.GONE);
            } else {
                HomeScreenRoundiesUtils.setupCheckInButton(viewBinding.checkInHomeRoundy, context, eventViewModel);
            }

            setupTitle(event);
            HomeScreenRoundiesUtils.setupThirdParty(eventViewModel, viewBinding.thirdPartyContainer, viewBinding.thirdPartyAudioContainer,
                                                    viewBinding.thirdPartyAudioText, viewBinding.thirdPartyVideoContainer,
                                                    viewBinding.thirdPartyVideoText);

            // Set background
            NeutralGameHolder.setupBackground(viewBinding.backgroundImage, event);


            // Setup sport logo
            if (!Strings.isNullOrEmpty(event.getTeamId())) {
                // The sport logo is set only for team acts.
                NeutralGameHolder.setupSportLogo(event, viewBinding.arenaLogo);
            }
            // Records the bound model's id and timestamp on the holder.
            setModelId(event.getId());
            setModelTimeStamp(event.get_ts());
        }
    }
}
